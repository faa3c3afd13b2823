package com.pelmevia.deliver.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

public class TipHelper {
    public TipHelper() {
    }

    /**
     * 震动
     *
     * @param context
     * @param milliseconds 震动时长
     */
    public static void Vibrate(Context context, long milliseconds) {
        // The service is used without a null check.
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 震动
     *
     * @param context
     * @param pattern  [停止 开启 停止 开启]
     * @param isRepeat 设置是否重复震动(true 重复，false 不重复)
     */
    public static void vibrate(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        // Repeat index 1 loops from pattern[1], skipping the first delay. -1 plays the pattern
        // once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
