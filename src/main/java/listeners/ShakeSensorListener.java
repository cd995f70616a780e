package listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;

/**
 * Accelerometer listener: a shake toggles pause/play through the visible one of the two buttons,
 * so the buttons swap exactly as on a tap.
 */
public class ShakeSensorListener implements SensorEventListener {
    // m/s^2 beyond gravity that counts as a shake, and the gap before the next one counts.
    public static final float SHAKE_THRESHOLD = 12f;
    public static final long SHAKE_GAP_MS = 1000;

    public final HDMXPlayerPlayer activity;
    public long lastShakeTime;

    public ShakeSensorListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float acceleration = (float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (acceleration > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_GAP_MS) {
            lastShakeTime = now;
            if (activity.pauseButton.getVisibility() == View.VISIBLE) {
                activity.pauseButton.performClick();
            } else {
                activity.playButton.performClick();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
