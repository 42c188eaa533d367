/*
 * Robolectric tests of MainActivity's magnetometer screen. startWithMagnetometer adds a fake
 * magnetic-field sensor to the shadow SensorManager, then builds the activity. The tests check the
 * views bound to fields, that the listener is registered and then removed on destroy, how a
 * reading is displayed, and the no-sensor path. Readings are pushed through the shadow manager.
 * assertReading then checks the text, the gauge's private target value and the progress bar.
 */
package com.gartavo.detector.magnetometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.ntt.customgaugeview.library.GaugeView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> startWithMagnetometer() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The sensor must exist before setup() drives the lifecycle. Without it the activity takes
        // the no-sensor path tested below.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void opensWithItsViewsAndListensToTheMagnetometer() {
        ActivityController<MainActivity> controller = startWithMagnetometer();
        MainActivity activity = controller.get();

        assertNotNull(activity.findViewById(R.id.adView));
        assertEquals(activity.result, activity.findViewById(R.id.result_text));
        assertEquals(activity.gaugeView, activity.findViewById(R.id.gauge_view));
        assertEquals(activity.progress1, activity.findViewById(R.id.progress_1));
        // The listener is registered for that exact sensor, and destroying the activity must
        // unregister it.
        assertTrue(shadowOf(activity.sensorManager).hasListener(activity, activity.sensor));
        controller.destroy();
        assertFalse(shadowOf(activity.sensorManager).hasListener(activity));
    }

    @Test
    public void readingShowsMagnitudeOnTextGaugeAndColouredBar() throws Exception {
        MainActivity activity = startWithMagnetometer().get();

        // The vector lengths are 50, 500, 600 and 900 (two 3-4-5 triangles and two single axes),
        // shown as whole numbers. The gauge is expected to hold the reading, except that 900 gives
        // 799. The bar shows 6, 62, 75 and 98 and turns from green to orange to red.
        assertReading(activity, 30, 40, 0, "50", 50f, 6, R.color.green);
        assertReading(activity, 300, 400, 0, "500", 500f, 62, R.color.orange);
        assertReading(activity, 0, 600, 0, "600", 600f, 75, R.color.red);
        assertReading(activity, 0, 0, 900, "900", 799f, 98, R.color.red);
    }

    @Test
    public void withoutMagnetometerToastsAndRegistersNoListener() {
        // No sensor is added here, so the activity finds no magnetometer.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The assertion compares this exact text, so the activity's toast message must match it
        // character for character.
        assertEquals("Magnetometer Sensor naot Available!", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity.sensorManager).hasListener(activity));
    }

    private static void assertReading(MainActivity activity, float x, float y, float z, String text,
            float gauge, int progress, int colorId) throws Exception {
        // The event goes straight to the registered listeners, so the checks can follow without
        // idling a looper.
        shadowOf(activity.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(activity.sensor).setValues(new float[] {x, y, z}).build());

        assertEquals(text, ((TextView) activity.findViewById(R.id.result_text)).getText().toString());
        // targetValue is private, so reflection reads it. Renaming that field in GaugeView breaks
        // this lookup.
        Field target = GaugeView.class.getDeclaredField("targetValue");
        target.setAccessible(true);
        assertEquals(gauge, target.getFloat(activity.gaugeView), 0.001f);
        assertEquals(progress, activity.progress1.getProgress(), 0f);
        // getColor resolves the resource to an ARGB int, which is compared with the bar's current
        // colour.
        assertEquals(activity.getResources().getColor(colorId), activity.progress1.getProgressColor());
    }
}
