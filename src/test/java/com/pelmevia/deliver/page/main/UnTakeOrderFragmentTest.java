/*
 * Tests of the hall tab (tab 0) cover paging ten orders a page, refreshing, grabbing, the
 * 30-second redraw of remaining times and the handling of pushes by status. They also cover a grab
 * that loses to another rider. The helpers in MainScreens drive the screen, and takeOnServer
 * changes the server behind its back.
 */
package com.pelmevia.deliver.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.PullOrderBean;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UnTakeOrderFragmentTest extends MainScreens {

    @Test
    public void pagesRefreshesGrabsAndRedrawsEvery30Seconds() {
        signIn();
        assertEquals(10, orders(0).size());
        loadMoreOffline(0); // a failed load more keeps the rows and asks for page 2 again
        assertTrue(list(0).isShown());
        refresh(0).autoLoadMore();
        idleFor(2);
        // The hall has 12 open orders (01..11 and 18), so page 2 holds the last two.
        waitFor(() -> orders(0).size() == 12);
        assertEquals(NO + "11", orders(0).get(10));
        takeOnServer("1002", "05");
        idleFor(2); // the list closes its footer
        refresh(0).autoRefresh();
        idleFor(2);
        // A refresh reloads page 1 only: 10 rows drawn from the 11 still open, without order 05
        // taken by rider 1002.
        waitFor(() -> orders(0).size() == 10 && !orders(0).contains(NO + "05"));

        card(0, 0).findViewById(R.id.order_status).performClick();
        waitFor(() -> !orders(0).contains(NO + "01"));
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // A won grab moves the order to the top of my deliveries.
        assertEquals(NO + "01", orders(1).get(0));

        int[] redraws = {0};
        list(0).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        idleFor(60);
        // Two redraws in 60 seconds means one every 30 seconds.
        assertEquals(2, redraws[0]);
        String left = ((TextView) card(0, 0).findViewById(R.id.remaining_time)).getText().toString();
        // Either value is accepted because the remaining minutes depend on how the elapsed time
        // rounds.
        assertTrue(left, left.equals("29分钟") || left.equals("30分钟"));
    }

    @Test
    public void pushesRemoveOn124AndAddOn3Once() {
        signIn();
        push("1", NO + "01", "");
        push("2", NO + "02", "");
        push("4", NO + "03", "1002");
        // Statuses 1, 2 and 4 each remove the order from the hall; status 4 here names another
        // rider, 1002.
        assertFalse(orders(0).contains(NO + "01") || orders(0).contains(NO + "02") || orders(0).contains(NO + "03"));
        // Status "3" adds the order on top and plays grab_order.
        push("3", NO + "11", "");
        assertPlayed(1, "grab_order");
        assertEquals(NO + "11", orders(0).get(0));
        push("3", NO + "11", "");
        push("3", NO + "04", "");
        // Count 3 includes the repeated push for 11, so a repeat still sounds but adds no second
        // row.
        assertPlayed(3, "grab_order");
        assertEquals(Arrays.asList("11", "04", "05", "06", "07", "08", "09", "10"),
                orders(0).stream().map(number -> number.substring(NO.length())).collect(Collectors.toList()));
    }

    @Test
    public void anOrderGrabbedElsewhereIsDropped() {
        signIn();
        refresh(0).autoLoadMore();
        idleFor(2);
        waitFor(() -> orders(0).size() == 12);
        takeOnServer("1002", "18");
        // Row 11 is order 18, already taken by rider 1002, so this grab must fail.
        card(0, 11).findViewById(R.id.order_status).performClick();
        // before the answer, a push takes the first row away: the lost order is found by its number
        BusProvider.getBusInstance().post(new OrderMessage.Message(
                JSON.parseObject("{\"status\":\"1\",\"order_no\":\"" + NO + "01\"}", PullOrderBean.class)));
        waitFor(() -> "手慢了，订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !orders(0).contains(NO + "18") && orders(0).size() == 10); // page 1 again, no page 2 twice
        // The lost order never reaches my deliveries.
        assertFalse(orders(1).contains(NO + "18"));
    }
}
