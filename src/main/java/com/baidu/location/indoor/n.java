package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * Detects steps and heading from the accelerometer and orientation sensors, and passes each
 * detected step to the listener a.
 */
public class n {

    /**
     * Until v reaches 20, l() returns at once, c() reports 1 and d() reports -1.
     */
    int v;
    int w;
    private final long j = 30L;
    private int f;
    boolean k = true;
    private boolean l;
    private boolean m;
    volatile int n = 1;
	private int o = 1;
    SensorManager d;
    // accelerometer (type 1)
    private Sensor g;
    // gyroscope (type 4)
    private Sensor i;
    // orientation sensor (type 3)
    Sensor h;
    // low-pass filtered gravity estimate
    private float[] p = new float[3];
    private a c;
    Timer a;
    boolean Q;
    private boolean e;
    // latest accelerometer values
    float[] q = new float[]{0.0F, 0.0F, 0.0F};
    // latest orientation values
    double[] r = new double[]{0.0, 0.0, 0.0};
    /**
     * Stays -1 until the first step. After that it holds the last heading passed on, in 0..360.
     */
    private double R;
    private double F;
    private double G;
    private double E;
    private double I;
    private double J;
    private double H;
    private double K;
    private int D;
    private long B;
    private int C;
    private int A;
    private double z;
    private double[] x;
    private int y;
    private double[] t;
    private int s;
    private int u;
    private float M;
    private int L;
    int N;
    int O;
    double[] P;
    private String S;

    public SensorEventListener b;

    /**
     * Delay 1 is SensorManager.SENSOR_DELAY_GAME.
     */
    public n(Context context, a listener) {
        this(context, 1);
        this.c = listener;
    }

    private n(Context context, int delay) {
        this.v = 0;
        this.l = false;
        this.m = false;
        // t holds 31 acceleration magnitudes. Each full pass of u over it triggers one variance
        // check.
        this.s = 31;
        this.t = new double[this.s];
        this.u = 0;
        this.x = new double[6];
        this.y = 0;
        this.B = 0L;
        this.C = 0;
        this.D = 0;
        this.E = 0.0D;
        this.F = 0.0D;
        this.G = 100.0D;
        this.H = 0.5D;
        this.I = this.H;
        this.J = 0.85D;
        this.K = 0.42D;
        this.L = -1;
        this.M = 0.0F;
        this.N = 20;
        this.O = 0;
        this.P = new double[this.N];
        this.Q = false;
        this.R = -1.0D;
        this.S = null;
        this.b = new o(this);
        this.z = 1.6D;
        this.A = 440;

        // Any failure here is swallowed, and sensors fetched before the failure are kept.
        try {
            this.d = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            this.f = delay;
            this.g = this.d.getDefaultSensor(1);
            this.h = this.d.getDefaultSensor(3);
            // The gyroscope is fetched only when a_2.b() holds.
            if (a_2.b()) {
                this.i = this.d.getDefaultSensor(4);
            }

            this.j();
        } catch (Exception e) {
        }

    }

    /**
     * Moves fraction of the way from one angle to the other along the shorter arc. Example: 350 to
     * 10 gives diff -340, turned into +20. A fraction of 0.5 yields 360, which is not wrapped.
     */
    private double a(double from, double to, double fraction) {
        double diff = to - from;
        if (diff < -180.0D) {
            diff += 360.0D;
        } else if (diff > 180.0D) {
            diff -= 360.0D;
        }

        return from + fraction * diff;
    }

    // sample variance
    private double a(double[] values) {
        int length = values.length;
        double mean = 0.0D;

        int idx;
        for(idx = 0; idx < length; ++idx) {
            mean += values[idx];
        }

        mean /= length;
        double sum = 0.0D;

        for(idx = 0; idx < length; ++idx) {
            sum += (values[idx] - mean) * (values[idx] - mean);
        }

        // Divides by n-1, so it needs at least two values.
        sum /= length - 1;
        return sum;
    }

    /**
     * Six-slot ring buffer. y always ends in 0..5 and points at the slot written next.
     */
    private void a(double value) {
        this.x[this.y % 6] = value;
        ++this.y;
        this.y %= 6;
    }

    private synchronized void a(int flag) {
		this.o |= flag;
    }

    // strips the gravity component from the accelerometer values
    private float[] a(float valueX, float valueY, float valueZ) {
        // Gravity is low-passed with factor 0.8 and the rest is returned. Example: a steady 9.8 on
        // z from p=0 gives p=1.96 and a result of 7.84 on the first call.
        float smoothing = 0.8F;
        float weight = 0.19999999F;
        float[] result = new float[3];
        this.p[0] = this.p[0] * smoothing + valueX * weight;
        this.p[1] = this.p[1] * smoothing + valueY * weight;
        this.p[2] = this.p[2] * smoothing + valueZ * weight;
        result[0] = valueX - this.p[0];
        result[1] = valueY - this.p[1];
        result[2] = valueZ - this.p[2];
        return result;
    }

    /**
     * True when any of the five older magnitudes exceeds the newest by more than threshold. Adding
     * 12 keeps indexes positive: with y=2 and offset 5, (2-1-5+12)%6 = 2.
     */
    private boolean b(double threshold) {
        for(int offset = 1; offset <= 5; ++offset) {
            if (this.x[(this.y - 1 - offset + 6 + 6) % 6] - this.x[(this.y - 1 + 6) % 6] > threshold) {
                return true;
            }
        }

        return false;
    }

    /**
     * True once any of the N (20) entries in P exceeds 1e-7.
     */
    final boolean i() {
        for(int idx = 0; idx < this.N; ++idx) {
            if (this.P[idx] > 1.0E-7D) {
                return true;
            }
        }

        return false;
    }

    // builds a '0'/'1' string marking which sensor types are present
    private void j() {
        try {
            List sensors = this.d.getSensorList(-1);
            HashMap typeIndex = new HashMap();
            typeIndex.put(1, 0);
            typeIndex.put(10, 1);
            typeIndex.put(9, 2);
            typeIndex.put(4, 3);
            typeIndex.put(2, 4);
            typeIndex.put(11, 5);
            typeIndex.put(6, 6);
            // Types 14 and 16 are added only on API 18 and up, so the string has 7 or 9
            // characters.
            if (Build.VERSION.SDK_INT >= 18) {
                typeIndex.put(14, 7);
                typeIndex.put(16, 8);
            }

            int size = typeIndex.size();
            char[] mask = new char[size];

            for(int idx = 0; idx < size; ++idx) {
                // 48 and 49 are the characters '0' and '1'.
                mask[idx] = 48;
            }

            Iterator iterator = sensors.iterator();

            while(iterator.hasNext()) {
                Sensor sensor = (Sensor)iterator.next();
                int type = sensor.getType();
                // Sensor types not in the map are skipped.
                if (typeIndex.get(type) != null) {
                    type = (Integer)typeIndex.get(type);
                    if (type < size) {
                        mask[type] = 49;
                    }
                }
            }

            this.S = new String(mask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void k() {
        this.k = false;
    }

    /**
     * One detection pass over the latest values. It does nothing until v reaches 20 and a() has
     * started sensing.
     */
    final void l() {
        if (this.v < 20) {
            return;
        }

        if(!this.e) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        float[] accel = new float[3];
        // Copied so this pass works on one fixed set of values even if q and r are replaced
        // meanwhile.
        System.arraycopy(this.q, 0, accel, 0, 3);
        double[] orientation = new double[3];
        System.arraycopy(this.r, 0, orientation, 0, 3);
        double magnitude = Math.sqrt((double)(accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2]));
        this.t[this.u] = magnitude;
        this.a(magnitude);
        ++this.D;
        if (magnitude > this.F) {
            this.F = magnitude;
        } else if (magnitude < this.G) {
            this.G = magnitude;
        }

        ++this.u;
        if (this.u == this.s) {
            this.u = 0;
            double variance = this.a(this.t);
            if (variance < 0.3D) {
                this.a(0);
                this.n = 0;
            } else {
                this.a(1);
                this.n = 1;
            }
        }

        // A step counts only if more than A (440) ms have passed since the last one and the
        // magnitude just dropped by more than z (1.6).
        if (currentTime - this.B > (long)this.A && this.b(this.z)) {
            ++this.C;
            this.B = currentTime;
            double value = orientation[0];
            double rawHeading = orientation[0];
            boolean fromIndoor = false;
            // The heading from a_2.c() is used only when k, l and a_2.b() all hold. A NaN or
            // negative value falls back to the orientation sensor, yet fromIndoor is still set.
            if (this.k && this.l && a_2.b()) {
                double indoor = a_2.c()[0];
                if (!Double.isNaN(indoor) && indoor >= 0.0D) {
                    value = indoor;
                } else {
                    value = orientation[0];
                }
                fromIndoor = true;
            }

            double result;
            // Step length is the fourth root of the magnitude swing since the last step times
            // 0.42, kept within 0.5..0.85. After 40 or more samples it is 0.5. Example: a swing of
            // 4 gives 1.414*0.42 ≈ 0.59.
            if (this.D < 40 && this.D > 0) {
                result = (this.F - this.G);
                this.I = Math.sqrt(Math.sqrt(result)) * this.K;
                if (this.I > this.J) {
                    this.I = this.J;
                } else if (this.I < this.H) {
                    this.I = this.H;
                }
            } else {
                this.I = this.H;
            }

            // Adds M, then wraps once into 0..360. This holds only for sums within -360..720.
            double declinationValue = (double)this.M;
            result = value + declinationValue;
            if (result > 360.0D) {
                result -= 360.0D;
            }

            if (result < 0.0D) {
                result += 360.0D;
            }

            // Restarts the per-step counters from the current sample.
            this.D = 1;
            this.F = magnitude;
            this.G = magnitude;
            this.R = result;

            // The listener is told only when Q is set or the indoor heading path ran.
            if (this.Q || fromIndoor) {
                this.c.a(this.I, rawHeading, result, currentTime);
            }
        }
    }

    /**
     * Repeat calls do nothing once e is set. e and the timer are set only when an accelerometer
     * exists, and the orientation sensor is registered only then, as b() unregisters only when e
     * is set. A failed registration clears k, but the timer still starts.
     */
    public void a() {
        Timer timer;
        if (!this.e) {
            if (this.g != null) {
                try {
                    this.d.registerListener(this.b, this.g, this.f);
                } catch (Exception e) {
                    this.k = false;
                }

                timer = new Timer("UpdateData", false);
                p task = new p(this);
                // p first runs after 500 ms, then every 30 ms.
                timer.schedule(task, 500L, 30L);
                this.a = timer;
                this.e = true;
            }

            if (this.e && this.h != null) {
                try {
                    this.d.registerListener(this.b, this.h, this.f);
                } catch (Exception e) {
                    this.k = false;
                }
            }
        }

    }

    /**
     * k is cleared only on the first enabling after a start. b() resets m, so the next enabling
     * clears it again.
     */
    public void a(boolean enabled) {
        this.l = enabled;
        if (enabled && !this.m) {
            this.k();
            this.m = true;
        }

    }

    /**
     * Does nothing unless started. Otherwise it unregisters, cancels the timer and drops it.
     */
    public void b() {
        if (this.e) {
            this.e = false;

            try {
                this.d.unregisterListener(this.b);
            } catch (Exception e) {
            }

            this.a.cancel();
            this.a.purge();
            this.a = null;
            this.m = false;
            if (a_2.b()) {
                a_2.a();
            }
        }

    }

    public synchronized int c() {
        return this.v < 20 ? 1 : this.o;
    }

    public synchronized int d() {
        return this.v < 20 ? -1 : this.C;
    }

    public double e() {
        return this.R;
    }

    public synchronized void f() {
		// Resets o to 0.
		this.o = 0;
    }

    public boolean g() {
        return this.l;
    }

    protected String h() {
        return this.S;
    }

    /**
     * Receives each step: step length, sensor heading, adjusted heading in 0..360, and time in
     * milliseconds.
     */
    public interface a {
        void a(double stepLength, double rawHeading, double heading, long time);
    }
}
