/*
 * Shows the strength of the magnetic field measured by the device's default magnetometer. onCreate
 * loads a banner ad, sets up the progress bar and gauge, and registers this activity for sensor
 * updates at normal delay. Each reading's vector magnitude is written as an integer to the text
 * view. Readings up to 800 drive the gauge and a progress bar coloured by their share of 800. The
 * listener is removed in onDestroy. The MediaPlayer callbacks do nothing.
 */
package com.gartavo.detector.magnetometer;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ntt.customgaugeview.library.GaugeView;

public class MainActivity extends Activity implements SensorEventListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {


    TextView result;

    SensorManager sensorManager;

    Sensor sensor;

    RoundCornerProgressBar progress1;
    GaugeView gaugeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progress1 = findViewById(R.id.progress_1);
        progress1.setProgressColor(getResources().getColor(R.color.green));
        progress1.setMax(100f);
        progress1.setRadius(20);

        gaugeView = findViewById(R.id.gauge_view);
        gaugeView.setShowRangeValues(true);
        gaugeView.setTargetValue(0f);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        result = findViewById(R.id.result_text);

        // Without a magnetometer no listener is registered, so the display stays at its initial
        // values and only a toast appears.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {

            Toast.makeText(getApplicationContext(), "Magnetometer Sensor naot Available!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this listener from every sensor it was registered for, so no readings arrive
        // after the activity is gone.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        if (sensorEvent != null) {

            float axisX = sensorEvent.values[0];
            float axisY = sensorEvent.values[1];
            float axisZ = sensorEvent.values[2];

            // Euclidean length of the field vector; for example, axes (30, 40, 0) give 50.
            double magnitude = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
            // The cast truncates, so 49.9 is shown as 49.
            int roundedMagnitude = (int) magnitude;

            result.setText(String.valueOf(roundedMagnitude));

            if(magnitude<=800){
                gaugeView.setTargetValue((float) magnitude);
                // Multiplying before dividing keeps integer precision: 300 gives 300*100/800 = 37.
                // Because magnitude is at most 800, the result stays between 0 and 100.
                int progress = roundedMagnitude*100/800;
                Log.d("Percentage",progress+"");
                int color = getResources().getColor(R.color.green);
                // Below 35 is green, 35 to 64 is orange and 65 to 100 is red; for example, 37 is
                // orange.
                if(progress<35){
                    color = getResources().getColor(R.color.green);
                }else if(progress>=35 && progress<65){
                    color = getResources().getColor(R.color.orange);
                }else if(progress>=65 && progress<=100){
                    color = getResources().getColor(R.color.red);
                }
                progress1.setProgressColor(color);
                progress1.setProgress(progress);
            }else {
                // Above 800, the bar is pinned at red 98 and the gauge at 799, while the text
                // still shows the real value.
                getResources().getColor(R.color.green);
                progress1.setProgressColor(getResources().getColor(R.color.red));
                progress1.setProgress(98);
                gaugeView.setTargetValue(799);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
