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
    private final long updatePeriod = 30L;
    private int sensorDelay;
    boolean k = true;
    private boolean enabled;
    private boolean enabledSinceStart;
    volatile int n = 1;
	private int motion = 1;
    SensorManager d;
    // accelerometer (type 1)
    private Sensor accelerometer;
    // gyroscope (type 4)
    private Sensor gyroscope;
    // orientation sensor (type 3)
    Sensor h;
    // low-pass filtered gravity estimate
    private float[] gravity = new float[3];
    private a listener;
    Timer a;
    boolean Q;
    private boolean started;
    // latest accelerometer values
    float[] q = new float[]{0.0F, 0.0F, 0.0F};
    // latest orientation values
    double[] r = new double[]{0.0, 0.0, 0.0};
    /**
     * Stays -1 until the first step. After that it holds the last heading passed on, in 0..360.
     */
    private double heading;
    private double maxMagnitude;
    private double minMagnitude;
    private double E;
    private double stepLength;
    private double maxStepLength;
    private double minStepLength;
    private double stepLengthFactor;
    private int samplesSinceStep;
    private long lastStepTime;
    private int stepCount;
    private int minStepInterval;
    private double minStepDrop;
    private double[] recentMagnitudes;
    private int recentIndex;
    private double[] magnitudeWindow;
    private int windowSize;
    private int windowIndex;
    private float declination;
    private int L;
    int N;
    int O;
    double[] P;
    private String sensorMask;

    public SensorEventListener b;

    public n(Context context, a listener) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        this.listener = listener;
    }

    private n(Context context, int delay) {
        this.v = 0;
        this.enabled = false;
        this.enabledSinceStart = false;
        // The window holds 31 acceleration magnitudes. Each full pass of windowIndex over it
        // triggers one variance check.
        this.windowSize = 31;
        this.magnitudeWindow = new double[this.windowSize];
        this.windowIndex = 0;
        this.recentMagnitudes = new double[6];
        this.recentIndex = 0;
        this.lastStepTime = 0L;
        this.stepCount = 0;
        this.samplesSinceStep = 0;
        this.E = 0.0D;
        this.maxMagnitude = 0.0D;
        this.minMagnitude = 100.0D;
        this.minStepLength = 0.5D;
        this.stepLength = this.minStepLength;
        this.maxStepLength = 0.85D;
        this.stepLengthFactor = 0.42D;
        this.L = -1;
        this.declination = 0.0F;
        this.N = 20;
        this.O = 0;
        this.P = new double[this.N];
        this.Q = false;
        this.heading = -1.0D;
        this.sensorMask = null;
        this.b = new o(this);
        this.minStepDrop = 1.6D;
        this.minStepInterval = 440;

        // Any failure here is swallowed, and sensors fetched before the failure are kept.
        try {
            this.d = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            this.sensorDelay = delay;
            this.accelerometer = this.d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.h = this.d.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // The gyroscope is fetched only when a_2.b() holds.
            if (a_2.b()) {
                this.gyroscope = this.d.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }

            this.buildSensorMask();
        } catch (Exception e) {
        }

    }

    /**
     * Moves fraction of the way from one angle to the other along the shorter arc. Example: 350 to
     * 10 gives diff -340, turned into +20. A fraction of 0.5 yields 360, which is not wrapped.
     */
    private double interpolateAngle(double from, double to, double fraction) {
        double diff = to - from;
        if (diff < -180.0D) {
            diff += 360.0D;
        } else if (diff > 180.0D) {
            diff -= 360.0D;
        }

        return from + fraction * diff;
    }

    // sample variance
    private double variance(double[] values) {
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
     * Six-slot ring buffer. recentIndex always ends in 0..5 and points at the slot written next.
     */
    private void addRecentMagnitude(double value) {
        this.recentMagnitudes[this.recentIndex % 6] = value;
        ++this.recentIndex;
        this.recentIndex %= 6;
    }

    private synchronized void markMotion(int flag) {
		this.motion |= flag;
    }

    // strips the gravity component from the accelerometer values
    private float[] removeGravity(float valueX, float valueY, float valueZ) {
        // Gravity is low-passed with factor 0.8 and the rest is returned. Example: a steady 9.8 on
        // z from gravity=0 gives gravity=1.96 and a result of 7.84 on the first call.
        float smoothing = 0.8F;
        float weight = 0.19999999F;
        float[] result = new float[3];
        this.gravity[0] = this.gravity[0] * smoothing + valueX * weight;
        this.gravity[1] = this.gravity[1] * smoothing + valueY * weight;
        this.gravity[2] = this.gravity[2] * smoothing + valueZ * weight;
        result[0] = valueX - this.gravity[0];
        result[1] = valueY - this.gravity[1];
        result[2] = valueZ - this.gravity[2];
        return result;
    }

    /**
     * True when any of the five older magnitudes exceeds the newest by more than threshold. Adding
     * 12 keeps indexes positive: with recentIndex=2 and offset 5, (2-1-5+12)%6 = 2.
     */
    private boolean droppedBy(double threshold) {
        for(int offset = 1; offset <= 5; ++offset) {
            if (this.recentMagnitudes[(this.recentIndex - 1 - offset + 6 + 6) % 6] - this.recentMagnitudes[(this.recentIndex - 1 + 6) % 6] > threshold) {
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
    private void buildSensorMask() {
        try {
            List<Sensor> sensors = this.d.getSensorList(Sensor.TYPE_ALL);
            HashMap<Integer, Integer> typeIndex = new HashMap<>();
            typeIndex.put(Sensor.TYPE_ACCELEROMETER, 0);
            typeIndex.put(Sensor.TYPE_LINEAR_ACCELERATION, 1);
            typeIndex.put(Sensor.TYPE_GRAVITY, 2);
            typeIndex.put(Sensor.TYPE_GYROSCOPE, 3);
            typeIndex.put(Sensor.TYPE_MAGNETIC_FIELD, 4);
            typeIndex.put(Sensor.TYPE_ROTATION_VECTOR, 5);
            typeIndex.put(Sensor.TYPE_PRESSURE, 6);
            // The two uncalibrated types are added only on API 18 and up, so the string has 7 or 9
            // characters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                typeIndex.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
                typeIndex.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 8);
            }

            int size = typeIndex.size();
            char[] mask = new char[size];

            for(int idx = 0; idx < size; ++idx) {
                mask[idx] = '0';
            }

            Iterator<Sensor> iterator = sensors.iterator();

            while(iterator.hasNext()) {
                Sensor sensor = iterator.next();
                int type = sensor.getType();
                // Sensor types not in the map are skipped.
                if (typeIndex.get(type) != null) {
                    int index = typeIndex.get(type);
                    if (index < size) {
                        mask[index] = '1';
                    }
                }
            }

            this.sensorMask = new String(mask);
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

        if(!this.started) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        float[] accel = new float[3];
        // Copied so this pass works on one fixed set of values even if q and r are replaced
        // meanwhile.
        System.arraycopy(this.q, 0, accel, 0, 3);
        double[] orientation = new double[3];
        System.arraycopy(this.r, 0, orientation, 0, 3);
        double magnitude = Math.sqrt(accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2]);
        this.magnitudeWindow[this.windowIndex] = magnitude;
        this.addRecentMagnitude(magnitude);
        ++this.samplesSinceStep;
        if (magnitude > this.maxMagnitude) {
            this.maxMagnitude = magnitude;
        } else if (magnitude < this.minMagnitude) {
            this.minMagnitude = magnitude;
        }

        ++this.windowIndex;
        if (this.windowIndex == this.windowSize) {
            this.windowIndex = 0;
            double variance = this.variance(this.magnitudeWindow);
            if (variance < 0.3D) {
                this.markMotion(0);
                this.n = 0;
            } else {
                this.markMotion(1);
                this.n = 1;
            }
        }

        // A step counts only if more than minStepInterval (440) ms have passed since the last one
        // and the magnitude just dropped by more than minStepDrop (1.6).
        if (currentTime - this.lastStepTime > this.minStepInterval && this.droppedBy(this.minStepDrop)) {
            ++this.stepCount;
            this.lastStepTime = currentTime;
            double baseHeading = orientation[0];
            double rawHeading = orientation[0];
            boolean fromIndoor = false;
            // The heading from a_2.c() is used only when k, enabled and a_2.b() all hold. A NaN or
            // negative value falls back to the orientation sensor, yet fromIndoor is still set.
            if (this.k && this.enabled && a_2.b()) {
                double indoor = a_2.c()[0];
                if (!Double.isNaN(indoor) && indoor >= 0.0D) {
                    baseHeading = indoor;
                } else {
                    baseHeading = orientation[0];
                }
                fromIndoor = true;
            }

            double stepHeading;
            // Step length is the fourth root of the magnitude swing since the last step times
            // 0.42, kept within 0.5..0.85. After 40 or more samples it is 0.5. Example: a swing of
            // 4 gives 1.414*0.42 ≈ 0.59.
            if (this.samplesSinceStep < 40 && this.samplesSinceStep > 0) {
                this.stepLength = Math.sqrt(Math.sqrt(this.maxMagnitude - this.minMagnitude)) * this.stepLengthFactor;
                if (this.stepLength > this.maxStepLength) {
                    this.stepLength = this.maxStepLength;
                } else if (this.stepLength < this.minStepLength) {
                    this.stepLength = this.minStepLength;
                }
            } else {
                this.stepLength = this.minStepLength;
            }

            // Adds the declination, then wraps once into 0..360. This holds only for sums within
            // -360..720.
            stepHeading = baseHeading + this.declination;
            if (stepHeading > 360.0D) {
                stepHeading -= 360.0D;
            }

            if (stepHeading < 0.0D) {
                stepHeading += 360.0D;
            }

            // Restarts the per-step counters from the current sample.
            this.samplesSinceStep = 1;
            this.maxMagnitude = magnitude;
            this.minMagnitude = magnitude;
            this.heading = stepHeading;

            // The listener is told only when Q is set or the indoor heading path ran.
            if (this.Q || fromIndoor) {
                this.listener.a(this.stepLength, rawHeading, stepHeading, currentTime);
            }
        }
    }

    /**
     * Repeat calls do nothing once started is set. started and the timer are set only when an
     * accelerometer exists, and the orientation sensor is registered only then, as b()
     * unregisters only when started is set. A failed registration clears k, but the timer still
     * starts.
     */
    public void a() {
        if (!this.started) {
            if (this.accelerometer != null) {
                try {
                    this.d.registerListener(this.b, this.accelerometer, this.sensorDelay);
                } catch (Exception e) {
                    this.k = false;
                }

                this.a = new Timer("UpdateData", false);
                // p first runs after 500 ms, then every 30 ms.
                this.a.schedule(new p(this), 500L, this.updatePeriod);
                this.started = true;
            }

            if (this.started && this.h != null) {
                try {
                    this.d.registerListener(this.b, this.h, this.sensorDelay);
                } catch (Exception e) {
                    this.k = false;
                }
            }
        }

    }

    /**
     * k is cleared only on the first enabling after a start. b() resets enabledSinceStart, so the next enabling
     * clears it again.
     */
    public void a(boolean enabled) {
        this.enabled = enabled;
        if (enabled && !this.enabledSinceStart) {
            this.k();
            this.enabledSinceStart = true;
        }

    }

    /**
     * Does nothing unless started. Otherwise it unregisters, cancels the timer and drops it.
     */
    public void b() {
        if (this.started) {
            this.started = false;

            try {
                this.d.unregisterListener(this.b);
            } catch (Exception e) {
            }

            this.a.cancel();
            this.a.purge();
            this.a = null;
            this.enabledSinceStart = false;
            if (a_2.b()) {
                a_2.a();
            }
        }

    }

    public synchronized int c() {
        return this.v < 20 ? 1 : this.motion;
    }

    public synchronized int d() {
        return this.v < 20 ? -1 : this.stepCount;
    }

    public double e() {
        return this.heading;
    }

    public synchronized void f() {
		// Resets motion to 0.
		this.motion = 0;
    }

    public boolean g() {
        return this.enabled;
    }

    protected String h() {
        return this.sensorMask;
    }

    /**
     * Receives each step: step length, sensor heading, adjusted heading in 0..360, and time in
     * milliseconds.
     */
    public interface a {
        void a(double stepLength, double rawHeading, double heading, long time);
    }
}
