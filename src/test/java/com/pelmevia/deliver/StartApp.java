/*
 * Drives one run of the app. It resolves the launcher activity through the package manager and
 * launches it. It then advances the main looper three seconds of simulated time so that screen can
 * start the next one, and launches that intent too. Each screen's visible text tree is printed to
 * standard output. The inherited setup starts and reseeds the server before start runs.
 */
package com.pelmevia.deliver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Starts the delivery server stand-in, launches the
 * manifest's launcher activity (App runs first), follows the screens it opens and prints each
 * one with the texts it shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; if the manifest declares no launcher, get(0) throws and the run
        // fails.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        System.out.println("delivery server stand-in: " + server.baseUrl());
        print(launch(main));
        // Advancing the looper clock fires the first screen's delayed posts; waitForStarted then
        // fails after ten seconds if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print(launch(waitForStarted()));
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // A hidden view hides its whole subtree, so a GONE or INVISIBLE view's children are
        // skipped along with it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Prints the text followed by the hint in brackets and leaves out a view with neither;
            // for example, an empty field hinted "phone" prints "   (phone)".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "";
            String hint = text.getHint() != null ? " (" + text.getHint() + ")" : "";
            if (!(shown + hint).isEmpty()) {
                System.out.println("   " + shown + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
