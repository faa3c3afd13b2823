package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.page.main.MainActivity;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Not a test: signs the seeded rider in through the sign-in page before each test. */
public abstract class SignedIn extends AppTestBase {
    @Before
    public void signInRider() {
        signInToMain("13800000001");
    }

    protected static void signInToMain(String phone) {
        assertEquals(MainActivity.class.getName(), signIn(phone).getComponent().getClassName());
    }

    protected static Intent intent(Class<? extends Activity> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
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
