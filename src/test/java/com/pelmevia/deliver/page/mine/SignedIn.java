package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.login.SignInActivity;
import com.pelmevia.deliver.page.main.MainActivity;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Not a test: signs the seeded rider in through the sign-in page before each test. */
public abstract class SignedIn extends AppTestBase {
    private static final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void signInRider() {
        signIn("13800000001");
    }

    /** Closes the pages a test opened, so none stays on the app's event bus for the next test. */
    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        pages.clear();
    }

    /** Starts the page the intent names, as Android would, and keeps it to close after the test. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            ActivityController<T> page = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            pages.add(page);
            return page.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void signIn(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignInActivity page = launch(intent(SignInActivity.class));
        ((EditText) page.findViewById(R.id.activity_login_account_edt)).setText(phone);
        ((EditText) page.findViewById(R.id.activity_login_password_edt)).setText("123456");
        page.findViewById(R.id.activity_login_login_btn).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    protected static Intent intent(Class<? extends Activity> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    /** A rider's tap: after the last one has settled (bound clicks drop a second tap in the same frame). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps a view and returns the intent of the page it starts. */
    protected static Intent open(View view) {
        tap(view);
        return waitForStarted();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The item view of a list row, once the reply has filled the list. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first item a page added to its toolbar. */
    protected static View menuItem(SQToolBar bar) {
        return ((ViewGroup) bar.getChildAt(2)).getChildAt(0);
    }

    protected static void assertText(String expected, View parent, int id) {
        assertEquals(expected, ((android.widget.TextView) parent.findViewById(id)).getText().toString());
    }
}
