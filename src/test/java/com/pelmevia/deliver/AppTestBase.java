package com.pelmevia.deliver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.login.SignInActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.DeliveryServer;

/**
 * Runs the app under Robolectric against the delivery server stand-in, started once in this
 * process (RetrofitClient keeps the first base URL) and reseeded before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static DeliveryServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = DeliveryServer.start(0);
            RetrofitClient.baseUrl = server.baseUrl();
        }
        server.reset();
    }

    /** Destroys the activities a test opened, so none stays on the app's event bus for the next test. */
    @After
    public void closeActivities() {
        for (ActivityController<?> activity : opened) {
            activity.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Idles the main looper until the condition holds (network replies come from another thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that the intent names, as Android would, and keeps it to close after the test. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
            opened.add(activity);
            return activity.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens sign-in with the storage and location permissions it asks for already granted. */
    protected static SignInActivity openSignIn(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return launch(intent);
    }

    /** Signs a seeded rider (password 123456) in on the sign-in page; returns the intent of the page it starts. */
    protected static Intent signIn(String phone) {
        SignInActivity page = openSignIn(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        ((EditText) page.findViewById(R.id.activity_login_account_edt)).setText(phone);
        ((EditText) page.findViewById(R.id.activity_login_password_edt)).setText("123456");
        tap(page.findViewById(R.id.activity_login_login_btn));
        return waitForStarted();
    }

    /** Takes the device's network away, or gives back the one it had. */
    protected static void setOnline(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!online) {
            network = connectivity.getActiveNetworkInfo();
        }
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private static NetworkInfo network;

    /** Puts a GPS fix (WGS-84) on the device's location manager. */
    protected static void setFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
    }

    /** A rider's tap, after the last one has settled (bound clicks drop a second tap in the same frame). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
