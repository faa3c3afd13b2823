/*
 * Tests of the my-deliveries tab (tab 1) cover its paging, the pushes that add a dispatched order
 * or mark one cancelled, and each card's three progress buttons. showMyDeliveries signs in and
 * waits until the tab lists only order 12, the rider's one order at the start. Orders are put on
 * the server with takeOnServer or deliverGrab, and the screen is expected to follow by push, bus
 * message or reload.
 */
package com.pelmevia.deliver.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderBean;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.net.RetrofitClient;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UnDeliveryOrderFragmentTest extends MainScreens {
    /**
     * The button ids in step order; STEPS[step - 1] is the one that should be the only enabled
     * button at that step.
     */
    private static final int[] STEPS = {R.id.confirm_order, R.id.processed, R.id.delivered};

    private void showMyDeliveries() {
        signIn();
        main.findViewById(R.id.main_tab_delivery).performClick();
        // The exact single-element list guards against a stale or partly loaded list.
        waitFor(() -> orders(1).equals(Collections.singletonList(NO + "12")));
    }

    @Test
    public void pagesMyDeliveries() {
        for (int i = 1; i <= 10; i++) {
            // With order 12 already his, the rider ends up with 11 orders: one full page of 10
            // plus one on page 2.
            takeOnServer("1001", String.format("%02d", i));
        }
        signIn();
        main.findViewById(R.id.main_tab_delivery).performClick();
        waitFor(() -> orders(1).size() == 10);
        loadMoreOffline(1); // a failed load more keeps the orders and asks for page 2 again
        assertTrue(list(1).isShown());
        refresh(1).autoLoadMore();
        idleFor(2);
        // The second page brings only order 12, appended after the ten of page 1.
        waitFor(() -> orders(1).size() == 11 && orders(1).get(10).equals(NO + "12"));
    }

    @Test
    public void takesDispatchedOrdersAndDismissesCancelledOnes() {
        showMyDeliveries();
        // the server gives order 05 to the rider, then pushes it to him
        takeOnServer("1001", "05");
        // Status "4" with this rider's own id adds the order to his list, on top, and plays the
        // sure_order sound.
        push("4", NO + "05", "1001");
        assertPlayed(1, "sure_order");
        assertEquals(Arrays.asList(NO + "05", NO + "12"), orders(1));
        assertFalse(orders(0).contains(NO + "05"));

        // Status "2" marks order 12 cancelled; its card stays, showing the cancel layout instead
        // of the step buttons, until tv_sure is tapped.
        push("2", NO + "12", "");
        View cancelled = card(1, 1);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.cancel_order_layout).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.main_botttom).getVisibility());
        cancelled.findViewById(R.id.tv_sure).performClick();
        assertEquals(Collections.singletonList(NO + "05"), orders(1));
    }

    @Test
    public void aStepReachesItsOwnCardWhenAnotherArrivesFirst() {
        showMyDeliveries();
        // Grabbing through the API directly yields the OrderBean the bus message needs.
        OrderBean grabbed = RetrofitClient.getInstance(app).getApiService().deliverGrab("1001", NO + "05").blockingFirst().getResult();
        // The step-2 button belongs to order 12, at position 0 at the moment of the tap.
        card(1, 0).findViewById(R.id.processed).performClick();
        // before the answer, the hall hands on an order it grabbed: it goes on top
        BusProvider.getBusInstance().post(new OrderMessage.UnDeliveryOrder(grabbed));
        // Order 12 has moved to position 1, so its enabled delivered button shows the answer found
        // the right card and not whichever card is at position 0.
        waitFor(() -> card(1, 1).findViewById(R.id.delivered).isEnabled());
        assertEquals(Arrays.asList(NO + "05", NO + "12"), orders(1));
        // Order 05, which arrived meanwhile, is untouched and still at step 1.
        assertTrue(card(1, 0).findViewById(R.id.confirm_order).isEnabled());
    }

    @Test
    public void stepsOneTwoThreeUntilDelivered() {
        showMyDeliveries();
        main.findViewById(R.id.main_tab_hall).performClick();
        // Grabbing the first hall order (01) puts it on top of my deliveries, above order 12.
        card(0, 0).findViewById(R.id.order_status).performClick();
        main.findViewById(R.id.main_tab_delivery).performClick();
        waitFor(() -> orders(1).equals(Arrays.asList(NO + "01", NO + "12")));
        for (int step = 1; step <= 3; step++) {
            View card = card(1, 0);
            for (int button = 1; button <= 3; button++) {
                assertEquals(button == step, card.findViewById(STEPS[button - 1]).isEnabled());
            }
            card.findViewById(STEPS[step - 1]).performClick();
            // The step is copied into an effectively final variable so the lambda below can read
            // it.
            int next = step;
            // After step 3 the order leaves the list; otherwise the next button must become
            // enabled.
            waitFor(() -> next == 3 ? orders(1).size() == 1 : card(1, 0).findViewById(STEPS[next]).isEnabled());
        }
        assertEquals("订单配送完成", ShadowToast.getTextOfLatestToast());
        assertEquals("4", RetrofitClient.getInstance(app).getApiService().getOrderDetail("1001", NO + "01")
                .blockingFirst().getResult().getDeliver_send_status());

        // Order 12 starts at step 2, so its processed button is the enabled one.
        card(1, 0).findViewById(R.id.processed).performClick();
        waitFor(() -> card(1, 0).findViewById(R.id.delivered).isEnabled());
        card(1, 0).findViewById(R.id.delivered).performClick();
        waitFor(() -> orders(1).isEmpty());
        // With no deliveries left the delivery tab's mark is hidden, while the hall's mark shows.
        assertEquals(View.GONE, main.findViewById(R.id.main_tab_delivery_mark).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_hall_mark).getVisibility());
    }
}
