/*
 * Drives the range page that Mine opens, under Robolectric. openRange signs a rider in and waits
 * for Mine's ranking to fill. It then taps the location entry, launches the intent that tap starts
 * and waits for the address line. The tests check the read-only layout for the first seeded rider,
 * an edited and saved radius for the second (read back through the API client), and a direct
 * launch with extras whose centre the geocoder cannot name.
 */
package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.MineBean;
import com.pelmevia.deliver.net.RetrofitClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The range page opened from Mine, read-only for a full-time rider, editable otherwise. */
public class RangeDetailActivityTest extends AppTestBase {

    /** Signs the rider in, opens Mine and its range entry, and returns the range page. */
    private static Activity openRange(String phone) {
        signIn(phone);
        Activity mine = launch(new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        // The ranking text filling shows Mine has bound its reply, so the range entry is tapped
        // only after that.
        waitFor(() -> ((TextView) mine.findViewById(R.id.ranking)).getText().length() > 0);
        mine.findViewById(R.id.mine_location).performClick();
        Activity range = launch(waitForStarted());
        // The page is returned only once its address line holds more than four characters, so
        // every test starts from a loaded centre.
        waitFor(() -> ((TextView) range.findViewById(R.id.agent_area_selection_address_tv)).getText().length() > 4);
        return range;
    }

    @Test
    public void fullTimeRiderSeesRangeReadOnly() {
        Activity range = openRange("13800000001");
        // For this rider the save button is hidden and the radius box takes no focus, so nothing
        // can be edited.
        assertEquals(View.GONE, range.findViewById(R.id.edit_peisong).getVisibility());
        assertFalse(range.findViewById(R.id.et_range).isFocusable());
        // The radius box shows kilometres, so "5" here is the rider's stored radius in km.
        assertEquals("5", ((TextView) range.findViewById(R.id.et_range)).getText().toString());
    }

    @Test
    public void partTimeRiderEditsRadius() {
        Activity range = openRange("13800000002");
        EditText radius = range.findViewById(R.id.et_range);
        // This rider's stored radius is shown as 3 km before any edit.
        assertEquals("3", radius.getText().toString());
        radius.setText("0");
        range.findViewById(R.id.edit_peisong).performClick();
        // A zero radius is refused with a toast and the page stays open.
        assertEquals("配送距离不能为空或者为零", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the bound click takes one tap a frame
        radius.setText("4");
        radius.onEditorAction(EditorInfo.IME_ACTION_DONE);
        radius.setText("6"); // saved as typed, without Done
        range.findViewById(R.id.edit_peisong).performClick();
        // A valid save closes the page, which is the sign the request has gone through.
        waitFor(range::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads rider 1002 back from the API: the 6 typed as km is stored as 6 × 1000 = "6000"
        // metres, and an area name has been saved with it.
        MineBean saved = RetrofitClient.getInstance(range).getApiService().deliverMyInfo("1002").blockingFirst().getResult();
        assertEquals("6000", saved.getRadius());
        assertTrue(saved.getArea_name(), saved.getArea_name().length() > 0);
    }

    @Test
    public void aCentreWithNoAddressStillOpens() {
        // a centre in Nanjing, where the geocoder knows no address
        Activity range = launch(new Intent(RuntimeEnvironment.getApplication(), RangeDetailActivity.class)
                .putExtra("latitude", 32.0603).putExtra("longitude", 118.7969).putExtra("range", "南京市玄武区").putExtra("radius", 3000));
        // Runs the queued main-thread work, including the geocoder's empty answer, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // With no geocoded address the "range" extra is shown as given, and the radius extra of
        // 3000 metres appears as 3 km.
        assertEquals("南京市玄武区", ((TextView) range.findViewById(R.id.agent_area_selection_address_tv)).getText().toString());
        assertEquals("3", ((TextView) range.findViewById(R.id.et_range)).getText().toString());
    }
}
