package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The sensor listener of n: hands accelerometer readings to n.q and orientation readings to n.r,
 * counts every reading in n.v, and sets n.Q (heading usable) once the orientation sensor has
 * given a reading that is not all zeros among its last n.N.
 */
class o implements SensorEventListener {

    private final n detector;

    o(n detector) {
        this.detector = detector;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // A fresh array each time: n.l() copies q in one go on the timer thread.
                this.detector.q = new float[]{event.values[0], event.values[1], event.values[2]};
                break;
            case Sensor.TYPE_ORIENTATION:
                this.detector.r = new double[]{event.values[0], event.values[1], event.values[2]};
                // P is a ring of the last N readings' sizes; n.i() holds once any is non-zero.
                this.detector.P[this.detector.O] = Math.abs(event.values[0]) + Math.abs(event.values[1]) + Math.abs(event.values[2]);
                this.detector.O = (this.detector.O + 1) % this.detector.N;
                this.detector.Q = this.detector.i();
                break;
            default:
                return;
        }
        synchronized (this.detector) {
            ++this.detector.v;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
