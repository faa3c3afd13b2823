package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The step detector n on the real clock, fed through the sensor listener it registers. */
@RunWith(RobolectricTestRunner.class)
public class StepDetectorTest {

    private SensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    /** Each step the listener hears: length, sensor heading, heading. */
    private final List<double[]> heard = new ArrayList<>();

    @Before
    public void deviceWithSensors() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(orientation);
    }

    private n detector() {
        return new n(RuntimeEnvironment.getApplication(), (length, raw, heading, time) -> heard.add(new double[]{length, raw, heading}));
    }

    private void send(Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /**
     * Sends readings for ms milliseconds: the acceleration swings between 14 and 8 every
     * halfSwing ms (0: held at 14, standing still), the phone pointing at heading.
     */
    private void readings(long ms, long halfSwing, float heading) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long t; (t = System.currentTimeMillis() - start) < ms; Thread.sleep(5)) {
            send(orientation, heading, 0f, 0f);
            send(accelerometer, 0f, 0f, halfSwing > 0 && (t / halfSwing) % 2 == 1 ? 8f : 14f);
        }
    }

    @Test
    public void walkingCountsStepsWithHeadingUntilStopped() throws InterruptedException {
        n steps = detector();
        steps.a();
        assertTrue(shadowOf(sensors).hasListener(steps.b, orientation));
        readings(3000, 300, 90f);
        int counted = steps.d();
        assertTrue("steps " + counted, counted >= 2);
        assertEquals(counted, heard.size());
        assertEquals(90.0, steps.e(), 0);
        for (double[] step : heard) {
            assertEquals(90.0, step[2], 0);
            assertTrue(step[0] >= 0.5 && step[0] <= 0.85);
        }

        steps.b();
        assertFalse(shadowOf(sensors).hasListener(steps.b));
        readings(1000, 300, 90f);
        assertEquals(counted, steps.d());
    }

    @Test
    public void stepsNeedTwentyReadingsASwingAndTheirSpacing() throws InterruptedException {
        n steps = detector();
        steps.a();
        for (int i = 0; i < 19; i++) {
            send(accelerometer, 0f, 0f, i % 2 == 0 ? 14f : 8f);
        }
        assertEquals(-1, steps.d()); // no count before 20 readings
        send(accelerometer, 0f, 0f, 14f);
        assertEquals(0, steps.d());
        assertEquals(-1.0, steps.e(), 0);
        readings(1000, 0, 0f); // standing still
        assertEquals(0, steps.d());
        steps.f();
        readings(2000, 0, 0f); // still windows leave the motion flag clear
        assertEquals(0, steps.c());
        readings(2000, 50, 0f); // a swing every 100 ms, yet steps stay over 440 ms apart
        assertEquals(1, steps.c());
        int counted = steps.d();
        steps.b();
        assertTrue("steps " + counted, counted >= 1 && counted <= 5);
        assertTrue(heard.isEmpty()); // orientation all zeros: steps counted, none told
    }
}
