/*
 * Shows the courier's orders in progress, loading them page by page from getGrabHall into an
 * OrderRushAdapter in mode 2 and redrawing every 30 seconds so remaining times stay current. Otto
 * @Subscribe methods keep that same list in step with bus events. A new order is added at the top,
 * and a progress step is sent to the server and then advanced locally. A pushed message either
 * fetches and adds an order or marks one as dispatched, and a cancel removes a card. After each
 * change, orderList posts UnDeliverOrder saying whether any orders remain.
 */
package com.pelmevia.deliver.page.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderBean;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.PullOrderBean;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseFragment;
import com.pelmevia.deliver.page.main.adapter.OrderRushAdapter;
import com.pelmevia.deliver.utils.playvioce.AudioPlayer;
import com.pelmevia.deliver.widget.DividerDecoration;
import com.pelmevia.deliver.widget.ItemUtils;
import com.pelmevia.deliver.widget.multiplestatus.MultipleStatusView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class UnDeliveryOrderFragment extends BaseFragment {
    @BindView(R.id.status_layout)
    MultipleStatusView statusView;
    @BindView(R.id.order_fragment_refresh)
    RefreshLayout refresh;
    @BindView(R.id.order_recycler)
    RecyclerView recyclerView;
    /**
     * Page to request next. Load more increments it before the call, and a failed call steps it
     * back, so after a failure it names the last page that loaded.
     */
    private int page = FIRST_PAGE;
    private OrderRushAdapter adapter;
    /**
     * Mode passed to the adapter; 2 turns on the bottom bar and the three progress buttons.
     */
    private int type = 2;
    /**
     * Initial list handed to the adapter. Later code reads and changes the data through
     * adapter.getData().
     */
    private List<OrderBean> orderList = new ArrayList<>();
    /**
     * Redraw interval: 30 × 1000 = 30,000 ms.
     */
    private int NOTIFY_TIME = 30 * 1000;
    private Handler handler = new Handler();

    /**
     * The runnable re-posts itself, so callers must removeCallbacks before posting again;
     * otherwise two loops would run. Destroying the view removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // periodically redraw the list so the remaining time stays current
            adapter.notifyDataSetChanged();
            handler.postDelayed(runnable, NOTIFY_TIME);
        }
    };

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.order_fragment);
        initView();
    }

    @Override
    public void onDestroyView() {
        // Stops the redraw loop so it no longer calls the adapter once the view is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }



    /**
     * Retry from the status view shows loading again and requests whatever page currently holds.
     */
    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            statusView.showLoading();
            getOrderList();
        }
    };


    private void initView() {
        statusView.setOnRetryClickListener(mRetryClickListener);

        // One adapter is created here and reused for every page and every bus event.
        adapter = new OrderRushAdapter(orderList, type);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f2f3f4"), ItemUtils.dip2px(mActivity, 8.0F), 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        statusView.showLoading();
        getOrderList();

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError undoes it if the request fails.
                page++;
                getOrderList();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh returns to the first page, whose result replaces the whole list.
                page = FIRST_PAGE;
                getOrderList();
            }
        });
    }

    private void getOrderList() {
        // Requests the current page for the signed-in user. RestHelper subscribes to the Flowable
        // and reports through onSuccess or onError.
        Flowable orderListFlowable = RetrofitClient.getInstance(mActivity).getApiService().getGrabHall(getUser().getUser_id(), page, 2);

        RestHelper.getInstance().subscribe(orderListFlowable, new BaseSubscriber<List<OrderBean>>(mActivity) {
            @Override
            public void onSuccess(List<OrderBean> data, int code) {
                statusView.showContent();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A first-page result clears the list and restarts the redraw timer. Removing
                // before posting keeps a single loop even after repeated refreshes. When no orders
                // came back, showEmpty here overrides the showContent above.
                if (page == FIRST_PAGE) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if (data.size() == 0) {
                        statusView.showEmpty();
                    }
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, NOTIFY_TIME);
                }

                // Orders without oldTime get the current time, so their remaining time counts from
                // when this device first loaded them.
                for (OrderBean item : data) {
                    long time = System.currentTimeMillis();
                    String oldTime = item.getOldTime();
                    if (TextUtils.isEmpty(oldTime)) {
                        item.setOldTime(time + "");
                    }
                }
                // Appends after earlier pages, then announces whether the list holds orders.
                adapter.addData(data);
                orderList();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                // A failed load more asks for the same page next time; the empty view shows only
                // when no orders are loaded.
                if (page > FIRST_PAGE) {
                    page--;
                }
                if (adapter.getData().size() == 0) {
                    statusView.showEmpty();
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }


    /**
     * Handles an order pushed as OrderMessage.UnDeliveryOrder. It stamps oldTime if missing,
     * inserts the order at the top unless it is already listed, shows the content and announces
     * the state.
     */
    @Subscribe
    public void deliveryOrder(OrderMessage.UnDeliveryOrder event) {
        //接收抢单广播
        long time = System.currentTimeMillis();
        String oldTime = event.grab.getOldTime();
        if (TextUtils.isEmpty(oldTime)) {
            event.grab.setOldTime(time + "");
        }

        // Orders are matched by order_sub_no only, so a repeated event does not add a second card.
        boolean isHave = false;
        for (OrderBean item : adapter.getData()) {
            if (item.getOrder_sub_no().equals(event.grab.getOrder_sub_no())) {
                isHave = true;
                break;
            }
        }

        if (!isHave) {
            adapter.addData(0, event.grab);
            adapter.notifyDataSetChanged();
        }

        if (adapter.getData().size() > 0) {
            statusView.showContent();
        }
        orderList();
    }

    /**
     * Sends event.status to modifyStatus behind a progress dialog and, on success, advances the
     * local copy instead of reloading. Example: the first button sends 1, and the card's
     * deliver_send_status becomes "2", which enables the second button. Sending 3 gives 4, which
     * removes the card.
     */
    @Subscribe
    public void modifyOrder(final OrderMessage.ModifyOrderStatus event) {
        showProgressDialog("");
        Flowable modifyOrderFlowable = RetrofitClient.getInstance(
                mActivity).getApiService().modifyStatus(getUser().getUser_id(), event.orderBean.getOrder_sub_no(), event.status);
        RestHelper.getInstance().subscribe(modifyOrderFlowable, new BaseSubscriber<Result>(mActivity) {
            @Override
            public void onSuccess(Result data, int code) {
                dismissProgressDialog();
                int status = event.status + 1;
                // The card's position now: cards may have been added or removed since the click,
                // and a refresh may have replaced it (-1).
                int position = adapter.getData().indexOf(event.orderBean);
                if (status <= 3) {//设置完状态还可以继续改变
                    event.orderBean.setDeliver_send_status(status + "");
                    if (position >= 0) {
                        adapter.setData(position, event.orderBean);
                    }
                    adapter.notifyDataSetChanged();
                } else {//订单完成
                    toast("订单配送完成");
                    if (position >= 0) {
                        adapter.remove(position);
                    }
                    // When the last card is removed, the first page is reloaded to pick up any
                    // orders the server still has.
                    if (adapter.getData().size() == 0) {
                        statusView.showEmpty();
                        page = FIRST_PAGE;
                        getOrderList();
                    }
                    adapter.notifyDataSetChanged();
                    orderList();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                dismissProgressDialog();
                toast(ex.message);
            }
        });

    }

    /**
     * Status 4 addressed to this user's id fetches that order and adds it. Status 2 sets the
     * matching card's is_status to 7, which the adapter shows as the cancel view with the cancel
     * tip. Other statuses, and status 4 for another courier, are ignored.
     */
    @Subscribe
    public void orderMessage(OrderMessage.Message event) {
        PullOrderBean pullOrderBean = event.pullOrderBean;
        if (pullOrderBean.getStatus().equals("4") && event.pullOrderBean.getDeliver_id().equals(getUser().getUser_id())) {
            orderDetail(pullOrderBean.getOrder_no(), pullOrderBean.getStatus());
        } else if (pullOrderBean.getStatus().equals("2")) {//订单派单成功  修改状态
            List<OrderBean> orderBeanList = adapter.getData();
            for (int i = 0; i < orderBeanList.size(); i++) {
                if (orderBeanList.get(i).getOrder_sub_no().equals(event.pullOrderBean.getOrder_no())) {
                    orderBeanList.get(i).setIs_status("7");
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void orderDetail(String orderNo, final String status) {
        Flowable orderBeanFlowable = RetrofitClient.getInstance(mActivity).getApiService().getOrderDetail(getUser().getUser_id(), orderNo);

        RestHelper.getInstance().subscribe(orderBeanFlowable, new BaseSubscriber<OrderBean>(mActivity) {
            @Override
            public void onSuccess(OrderBean data, int code) {
                // Adds the fetched order at the top unless its order_sub_no is already listed,
                // stamping oldTime as the other entry points do.
                boolean isHave = false;
                for (OrderBean item : adapter.getData()) {
                    if (item.getOrder_sub_no().equals(data.getOrder_sub_no())) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    long time = System.currentTimeMillis();
                    String oldTime = data.getOldTime();
                    if (TextUtils.isEmpty(oldTime)) {
                        data.setOldTime(time + "");
                    }
                    adapter.addData(0, data);
                }

                // The sound depends only on the status and the user's paidan_status, so it plays
                // even when the order was already listed.
                if (status.equals("4") && getUser().getPaidan_status().equals("1")) {
                    //起派单声音提示
                    AudioPlayer.getInstance().startPlay(mActivity, R.raw.sure_order);
                }

                if (adapter.getData().size() > 0) {
                    statusView.showContent();
                }
                orderList();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                toast(ex.message);
            }
        });

    }


    /**
     * Posts OrderMessage.UnDeliverOrder, a different class from the UnDeliveryOrder event handled
     * above, with true when at least one order is listed.
     */
    private void orderList() {
        if (adapter.getData().size() > 0) {
            BusProvider.getBusInstance().post(new OrderMessage.UnDeliverOrder(true));
        } else {
            BusProvider.getBusInstance().post(new OrderMessage.UnDeliverOrder(false));
        }
    }

    /**
     * Removes the first card with a matching order number; nothing happens if none matches. An
     * emptied list shows the empty view and is announced.
     */
    @Subscribe
    public void cancelOrder(OrderMessage.CancelOrder event) {
        List<OrderBean> orderBeanList = adapter.getData();
        for (int i = 0; i < orderBeanList.size(); i++) {
            if (orderBeanList.get(i).getOrder_sub_no().equals(event.orderBean.getOrder_sub_no())) {
                adapter.remove(i);
                break;
            }
        }
        // orderBeanList is the list returned by adapter.getData(), checked after the removal.
        if (orderBeanList.isEmpty()) {
            statusView.showEmpty();
        }
        orderList();
    }
}
