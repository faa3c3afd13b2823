// Stand-in for RxTool's RxTool (the library is not served): keeps the application context.
package com.vondear.rxtool;

import android.content.Context;

public class RxTool {
    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
