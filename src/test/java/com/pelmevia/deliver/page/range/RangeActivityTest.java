/*
 * Exercises the map range picker. Each test fakes a device fix, opens the page, changes the centre
 * or radius, taps the save text and checks what the page posted on the bus. A Saved subscriber is
 * registered before each test and unregistered after it. It parses each OrderMessage.RangeData
 * into a RangeSubmitResult, so ranges.get(n) is the test's n-th save. Further tests cover a point
 * the geocoder cannot name, a radius typed before the first fix, and the type 1 launch that closes
 * when its saved radius cannot load offline.
 */
package com.pelmevia.deliver.page.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.RangeSubmitResult;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The range chosen on the map from the device's fix, saved as JSON on the bus. */
public class RangeActivityTest extends AppTestBase {

    /** Stands where the résumé listens for the saved range. */
    public static class Saved {
        /**
         * Holds the saved ranges in the order the bus delivered them.
         */
        final List<RangeSubmitResult> ranges = new ArrayList<>();

        @Subscribe
        public void range(OrderMessage.RangeData data) {
            // The posted range is JSON text; fastjson turns it into the result's string fields.
            ranges.add(JSON.parseObject(data.range, RangeSubmitResult.class));
        }
    }

    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty list.
     */
    private final Saved saved = new Saved();

    @Before
    public void deviceFixNearTheEastStation() {
        // The fix is set before any launch so the page's first location is near the east station.
        setFix(30.2885, 120.2130);
        BusProvider.getBusInstance().register(saved);
    }

    @After
    public void stopListening() {
        // Unregistering stops the shared bus from delivering to this test's list after it ends.
        BusProvider.getBusInstance().unregister(saved);
    }

    /** Opens the page as the part-time résumé does (type 0) and waits for the fix's address. */
    private static Activity open() {
        // Type 0 starts from the device fix rather than a saved range.
        Activity range = launch(new Intent(RuntimeEnvironment.getApplication(), RangeActivity.class).putExtra("type", 0));
        waitFor(() -> ((TextView) range.findViewById(R.id.agent_area_selection_address_tv)).length() > 0);
        return range;
    }

    private static void save(Activity range) {
        ArrayList<View> found = new ArrayList<>();
        // The save action is found by its text and the first match is clicked.
        range.getWindow().getDecorView().findViewsWithText(found, "保存", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Saving posts the range and closes the page at once, so the bus list is filled when this
        // returns.
        assertTrue(range.isFinishing());
    }

    @Test
    public void suggestedPlaceBecomesTheSavedCentre() {
        Activity range = open();
        TextView address = range.findViewById(R.id.agent_area_selection_address_tv);
        // The fix's reverse-geocoded address is shown as the first centre, and the range settings
        // are visible.
        assertEquals("浙江省杭州市上城区天城路1号", address.getText().toString());
        assertEquals(View.VISIBLE, range.findViewById(R.id.range_setting).getVisibility());
        ((EditText) range.findViewById(R.id.agent_area_selection_input_edt)).setText("体育中心");
        RecyclerView list = range.findViewById(R.id.agent_area_selection_rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The keyword yields exactly one suggestion.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the suggestion moves the centre; the wait holds until its own address has been
        // geocoded.
        waitFor(() -> address.getText().toString().equals("浙江省杭州市西湖区黄龙路1号"));
        save(range);
        RangeSubmitResult result = saved.ranges.get(0);
        // The saved name is the district of the new centre, and the radius is the untouched 5 km
        // default written as metres.
        assertEquals("西湖区", result.getName());
        assertEquals("5000", result.getRadius());
        // Coordinates travel as strings and are compared to within 1e-6 degrees.
        assertEquals(30.271856, Double.parseDouble(result.getLatitude()), 1e-6);
        assertEquals(120.148224, Double.parseDouble(result.getLongitude()), 1e-6);
    }

    @Test
    public void radiusInKilometresIsSavedInMetres() {
        Activity range = open();
        EditText km = range.findViewById(R.id.et_range);
        // Done with "3" applies 3 km; the later Done on an empty box keeps that 3 km and leaves
        // the box empty.
        km.setText("3");
        km.onEditorAction(EditorInfo.IME_ACTION_DONE);
        km.setText("");
        km.onEditorAction(EditorInfo.IME_ACTION_DONE); // Done on an empty box changes nothing
        assertEquals("", km.getText().toString());
        save(range);
        // 3 km is saved as 3 × 1000 = "3000" metres.
        assertEquals("3000", saved.ranges.get(0).getRadius());

        Activity other = open();
        km = other.findViewById(R.id.et_range);
        km.setText("3");
        km.onEditorAction(EditorInfo.IME_ACTION_DONE);
        km.onEditorAction(EditorInfo.IME_ACTION_NEXT); // any other action puts back 5 km
        assertEquals("5", km.getText().toString());
        save(other);
        // The second page's save is the list's second entry, because the same Saved instance heard
        // both pages.
        assertEquals("5000", saved.ranges.get(1).getRadius());
    }

    @Test
    public void aPointWithNoAddressKeepsTheLastCentre() {
        Activity range = open();
        // the rider drags the map to Nanjing, where the geocoder knows no address
        ((MapView) range.findViewById(R.id.agent_area_selection_map_view)).getMap()
                .animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(32.0603, 118.7969)));
        // Idling runs the map move and its geocode, which finds no address.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省杭州市上城区天城路1号", ((TextView) range.findViewById(R.id.agent_area_selection_address_tv)).getText().toString());
        save(range);
        // The saved name is still that of the fix's district.
        assertEquals("上城区", saved.ranges.get(0).getName());
    }

    @Test
    public void radiusTypedBeforeTheFirstFixIsKept() {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // A null last known location means the page opens with no fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null); // no fix yet
        Activity range = launch(new Intent(RuntimeEnvironment.getApplication(), RangeActivity.class).putExtra("type", 0));
        EditText km = range.findViewById(R.id.et_range);
        km.setText("3");
        km.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The fix arrives only after the radius was applied; a place is then searched and picked
        // to set the centre.
        setFix(30.2885, 120.2130);
        ((EditText) range.findViewById(R.id.agent_area_selection_input_edt)).setText("杭州东站");
        RecyclerView list = range.findViewById(R.id.agent_area_selection_rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ((TextView) range.findViewById(R.id.agent_area_selection_address_tv)).length() > 0);
        save(range);
        // The 3 km typed before the fix survives the fix and the new centre.
        assertEquals("3000", saved.ranges.get(0).getRadius());
    }

    @Test
    public void savedRadiusThatCannotLoadClosesThePage() {
        // Offline, the type 1 page cannot load the saved radius, so it shows the network toast and
        // finishes.
        setOnline(false);
        Activity range = launch(new Intent(RuntimeEnvironment.getApplication(), RangeActivity.class).putExtra("type", 1));
        waitFor(range::isFinishing);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
