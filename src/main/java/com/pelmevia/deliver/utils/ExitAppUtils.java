package com.pelmevia.deliver.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of the app's activities, each added as it is created. The references are weak,
 * so a finished activity is not held here.
 */
public class ExitAppUtils {

    private static final ExitAppUtils INSTANCE = new ExitAppUtils();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ExitAppUtils() {
    }

    public static ExitAppUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
