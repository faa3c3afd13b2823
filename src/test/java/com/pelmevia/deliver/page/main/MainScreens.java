package com.pelmevia.deliver.page.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderBean;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.main.adapter.OrderRushAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Signs the seeded rider in as the app does, opens the main screen sign-in starts, sends pushes as
 * the push service would and listens for the sounds AudioPlayer plays.
 */
public abstract class MainScreens extends AppTestBase {
    /** The seeded orders' sub numbers end in 01..18: 01..11 and 18 open in the hall, 12 the rider's at step 2. */
    protected static final String NO = "SD2024051200000001";
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    protected MainActivity main;

    @Before
    public void listenForSounds() {
        for (String sound : new String[]{"grab_order", "sure_order", "click_sure_order"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(app.getCacheDir(), sound).getPath()),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Signs in as rider 13800000001 and opens the screen sign-in starts, once the hall is loaded. */
    protected MainActivity signIn() {
        main = launch(signIn("13800000001"));
        waitFor(() -> !orders(0).isEmpty());
        return main;
    }

    /** The list under tab 0 (hall) or 1 (my deliveries). */
    protected RecyclerView list(int tab) {
        return main.getSupportFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.order_recycler);
    }

    /** Sub order numbers listed under the tab, top first. */
    protected List<String> orders(int tab) {
        List<String> numbers = new ArrayList<>();
        for (OrderBean order : ((OrderRushAdapter) list(tab).getAdapter()).getData()) {
            numbers.add(order.getOrder_sub_no());
        }
        return numbers;
    }

    protected RefreshLayout refresh(int tab) {
        return main.getSupportFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.order_fragment_refresh);
    }

    /** Loads more under the tab with the network gone, until the list has given up; then the network is back. */
    protected void loadMoreOffline(int tab) {
        setOnline(false);
        refresh(tab).autoLoadMore();
        idleFor(2);
        waitFor(() -> {
            idleFor(1);
            return refresh(tab).getState() == RefreshState.None;
        });
        setOnline(true);
    }

    /** The rider takes the order on the server (as his other phone, or a dispatcher, would). */
    protected void takeOnServer(String rider, String number) {
        RetrofitClient.getInstance(app).getApiService().deliverGrab(rider, NO + number).blockingFirst();
    }

    /** The card at the position under the tab, scrolled into view. */
    protected View card(int tab, int position) {
        RecyclerView list = list(tab);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A push message with its extras JSON, as the push service broadcasts it to the app. */
    protected void push(String status, String orderNo, String deliverId) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"status\":\"" + status + "\",\"order_no\":\"" + orderNo
                        + "\",\"deliver_id\":\"" + deliverId + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits, letting time pass, until the count-th sound of the test plays, checks it is the named raw
     * sound, then lets it end (AudioPlayer plays the next one only then).
     */
    protected void assertPlayed(int count, String sound) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return players.size() >= count && players.get(count - 1).getState() == ShadowMediaPlayer.State.STARTED;
        });
        assertEquals(DataSource.toDataSource(new File(app.getCacheDir(), sound).getPath()), players.get(count - 1).getDataSource());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return players.get(count - 1).getState() == ShadowMediaPlayer.State.END;
        });
    }

    /** Lets the time pass. */
    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
