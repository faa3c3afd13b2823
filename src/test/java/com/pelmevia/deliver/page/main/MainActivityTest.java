/*
 * Tests of the main screen, built on MainScreens' sign-in helper, cover several things. They check
 * that only one order list (hall or my deliveries) shows at a time and that tapping a customer's
 * phone dials it. They follow the rider's GPS fixes as they reach the server's shop distance and
 * the map apps' routes. They also check that closing the screen leaves nothing scheduled.
 * navigateWith installs a map package so the navigation dialog can offer it, then picks that
 * dialog item by index.
 */
package com.pelmevia.deliver.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.mine.MineActivity;
import com.pelmevia.deliver.utils.LocationMapUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends MainScreens {

    @Test
    public void showsOneListAtATimeDialsAndOpensMine() {
        signIn();
        assertTrue(list(0).isShown());
        assertFalse(list(1).isShown());
        main.findViewById(R.id.main_tab_delivery).performClick();
        // The wait covers both the visibility swap and the first page of deliveries, since the
        // card tapped next must exist.
        waitFor(() -> list(1).isShown() && !list(0).isShown() && !orders(1).isEmpty());

        card(1, 0).findViewById(R.id.customer_phone).performClick();
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The intent is ACTION_DIAL, which opens the dialer with the number rather than placing
        // the call.
        assertEquals("tel:13911110002", dial.getDataString());

        // The "我的" entry has no id here, so withText searches the toolbar's view tree for its
        // text.
        withText(main.findViewById(R.id.sq_toolbar), "我的").performClick();
        assertEquals(MineActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void reportsTheRidersFixesAndNavigatesFromThem() {
        signIn();
        // a GPS fix that is, in Baidu's coordinates, at the shop of order 01 (39.9087, 116.4705)
        setFix(39.9014, 116.4578);
        // Five seconds of looper time let the periodic location report run and reach the server.
        idleFor(5);
        // A distance of "0.0" shows that the fix was converted to Baidu coordinates before being
        // sent, since the raw GPS point is about 0.007 degrees of latitude from the shop.
        waitFor(() -> "0.0".equals(RetrofitClient.getInstance(app).getApiService()
                .getOrderDetail("1001", NO + "01").blockingFirst().getResult().getTo_shop_distance()));

        Uri route = navigateWith("com.baidu.BaiduMap", 1);
        assertEquals("baidumap", route.getScheme());
        assertEquals("39.9087,116.4705", route.getQueryParameter("destination"));
        // The origin is the converted fix, so it is compared with a 0.001 tolerance instead of
        // exactly.
        String[] origin = route.getQueryParameter("origin").split(",");
        assertEquals(39.9087, Double.parseDouble(origin[0]), 0.001);
        assertEquals(116.4705, Double.parseDouble(origin[1]), 0.001);

        // Tencent takes GCJ-02: the shop's BD-09 point less Baidu's offset
        String[] to = navigateWith("com.tencent.map", 2).getQueryParameter("tocoord").split(",");
        // Worked offset: 39.9087 − 39.90304 = 0.00566 and 116.4705 − 116.46389 = 0.00661, checked
        // to within 0.00005.
        assertEquals(39.90304, Double.parseDouble(to[0]), 0.00005);
        assertEquals(116.46389, Double.parseDouble(to[1]), 0.00005);
    }

    @Test
    public void closingTheScreenStopsItsRedrawsAndFixes() {
        signIn();
        // A one-slot array lets the anonymous observer increment a count that the lambda-free test
        // body can still read.
        int[] redraws = {0};
        RecyclerView.AdapterDataObserver counter = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        };
        waitFor(() -> !orders(1).isEmpty()); // a first page that lands after closing starts the redraws again
        list(0).getAdapter().registerAdapterDataObserver(counter);
        list(1).getAdapter().registerAdapterDataObserver(counter);
        closeActivities();
        // Sixty seconds spans two of the 30-second hall redraws seen in UnTakeOrderFragmentTest,
        // so any surviving timer would have fired.
        idleFor(60);
        assertEquals(0, redraws[0]);
        // A zero next-task time means the main looper's queue is empty: no redraw or location
        // report is still scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void tencentRouteKeepsAnAddressWithHashAndAmpersand() {
        PackageInfo map = new PackageInfo();
        map.packageName = "com.tencent.map";
        shadowOf(app.getPackageManager()).installPackage(map);
        // Called directly on a bare activity, with no main screen, to test only how the route URI
        // is built.
        LocationMapUtil.tencentMap(Robolectric.buildActivity(Activity.class).setup().get(), "com.tencent.map", "39.9087", "116.4705", "39.9152", "116.4580", "光华路12号#3&4");
        Uri route = waitForStarted().getData();
        // The '#' and '&' survive as part of one "to" parameter, so the address is encoded rather
        // than cutting the URI into a fragment or an extra parameter.
        assertEquals("光华路12号#3&4", route.getQueryParameter("to"));
        // tocoord still has exactly two comma-separated parts.
        assertEquals(2, route.getQueryParameter("tocoord").split(",").length);
    }

    /** Installs the map app, taps navigation on the first hall order, picks the app's item; returns the route sent. */
    private Uri navigateWith(String mapPackage, int item) {
        PackageInfo map = new PackageInfo();
        map.packageName = mapPackage;
        shadowOf(app.getPackageManager()).installPackage(map);
        // Navigation always uses the first hall order (tab 0, position 0), whose shop is the
        // destination asserted by the callers.
        card(0, 0).findViewById(R.id.btn_navigation).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return waitForStarted().getData();
    }
}
