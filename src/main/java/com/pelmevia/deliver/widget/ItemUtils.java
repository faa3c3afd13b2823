package com.pelmevia.deliver.widget;

import android.content.Context;

/**
 * Size conversions for list items.
 */
public class ItemUtils {

    /**
     * Converts dp to whole pixels, rounded to nearest.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
