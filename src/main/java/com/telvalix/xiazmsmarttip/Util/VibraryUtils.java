/*
 * Vibrates the device once through the system vibrator service, picking the call by platform
 * level; when the service is absent it returns without vibrating.
 */
package com.telvalix.xiazmsmarttip.Util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibraryUtils {

    /**
     * Vibrates once for milliseconds. Needs the VIBRATE permission; failures are only logged.
     */
    public static void onlyVibrate(Context context, long milliseconds) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            // From API 26 the duration goes through a one-shot VibrationEffect at the default
            // amplitude; older levels use the plain duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
