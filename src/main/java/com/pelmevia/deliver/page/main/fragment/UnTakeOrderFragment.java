/*
 * Shows the list of unclaimed orders for the current user, loaded page by page from the server
 * with pull-to-refresh and load-more. Server responses, pushed OrderMessage.Message events and
 * OrderMessage.Grab events received through Otto all edit the same adapter rows. After each such
 * change, orderList posts an UnTakeOrder event saying whether any rows remain. A successful
 * first-page load also restarts a timer that redraws every row every 30 seconds until the view is
 * destroyed. A successful grab removes the row and posts the returned order as an UnDeliveryOrder
 * event.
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

public class UnTakeOrderFragment extends BaseFragment {
    @BindView(R.id.status_layout)
    MultipleStatusView statusView;
    @BindView(R.id.order_fragment_refresh)
    RefreshLayout refresh;
    @BindView(R.id.order_recycler)
    RecyclerView recyclerView;
    /**
     * Built over orderList with type; every later read and edit of the rows goes through
     * adapter.getData().
     */
    private OrderRushAdapter adapter;
    /**
     * Page sent with the next request: reset to FIRST_PAGE on refresh, raised by one on load more,
     * and lowered again when a load-more request fails.
     */
    private int page = FIRST_PAGE;
    /**
     * Passed unchanged to OrderRushAdapter; nothing else in this class reads it.
     */
    private int type = 1;
    private List<OrderBean> orderList = new ArrayList<>();

    /**
     * Delay between row redraws, in milliseconds: 30 * 1000 = 30000.
     */
    private int NOTIFY_TIME = 30 * 1000;//时间间隔
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; runnable touches the adapter from there.
     */
    private Handler handler = new Handler();
    /**
     * Redraws every row, then reschedules itself, so once started it keeps repeating every 30
     * seconds until the view is destroyed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            handler.postDelayed(this, NOTIFY_TIME);
        }
    };

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.order_fragment);
        initView();
    }

    /**
     * Retries the current page without resetting it, so a retry after a failed load more asks for
     * the same page that was rolled back in onError.
     */
    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            statusView.showLoading();
            getOrderList();
        }
    };

    /**
     * The first request starts before the refresh listeners are attached; its callback only needs
     * statusView, refresh and the adapter, which are all set up by then.
     */
    private void initView() {
        statusView.setOnRetryClickListener(mRetryClickListener);
        adapter = new OrderRushAdapter(orderList, type);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // The divider is 8 dp converted to pixels for the current screen, in a light grey colour.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#f2f3f4"), ItemUtils.dip2px(mActivity, 8), 0, 0);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        statusView.showLoading();
        getOrderList();
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onError lowers it
                // again so the next attempt asks for the same page.
                page += 1;
                getOrderList();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = FIRST_PAGE;
                getOrderList();

            }
        });
    }

    /**
     * Requests the current page. Page 1 replaces all rows and restarts the redraw timer; later
     * pages append. Orders without an old time are stamped with the current epoch milliseconds as
     * a decimal string.
     */
    private void getOrderList() {
        Flowable orderListFlowable = RetrofitClient.getInstance(mActivity).getApiService().getGrabHall(getUser().getUser_id(), page, 1);
        RestHelper.getInstance().subscribe(orderListFlowable, new BaseSubscriber<List<OrderBean>>(mActivity) {
            @Override
            public void onSuccess(List<OrderBean> orderBeans, int code) {
                // Content is shown first; the empty check below can switch straight back to the
                // empty view when page 1 returns nothing.
                statusView.showContent();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (page == FIRST_PAGE) {
                    // Clearing before addData makes a first-page result replace the list instead
                    // of adding duplicates of rows already shown.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if (orderBeans.size() == 0) {
                        statusView.showEmpty();
                    }
                    // Removing before posting keeps at most one pending redraw, so repeated
                    // refreshes do not stack timers that each fire every 30 seconds.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, NOTIFY_TIME);
                }
                for (OrderBean orderBean : orderBeans) {
                    long time = System.currentTimeMillis();
                    // An existing old time is kept, so only orders that arrive without one get the
                    // time of this load.
                    if (TextUtils.isEmpty(orderBean.getOldTime())) {
                        orderBean.setOldTime(time + "");
                    }
                }
                adapter.addData(orderBeans);
                // Runs on every successful page, including an empty one, so listeners learn when
                // the list has become empty.
                orderList();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed load more asks for the same page next time; the empty view shows only
                // when no rows are loaded.
                if (page > FIRST_PAGE) {
                    page -= 1;
                }
                if (adapter.getData().size() == 0) {
                    statusView.showEmpty();
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Without this, the self-rescheduling runnable would keep calling notifyDataSetChanged on
        // an adapter whose view is gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    /**
     * 订单推送
     * 状态1、2、4：从列表移除该订单
     * 状态3：添加订单
     */
    @Subscribe
    public void orderMessage(OrderMessage.Message orderMessage) {
        // Statuses 1, 2 and 4 remove the row whose order_sub_no equals the pushed order_no; status
        // 3 fetches the order and may insert it; any other status is ignored.
        PullOrderBean orderBean = orderMessage.pullOrderBean;
        if (orderBean.getStatus().equals("1") || orderBean.getStatus().equals("4") || orderBean.getStatus().equals("2")) {
            List<OrderBean> data = adapter.getData();
            // Returning right after remove(i) means the index shift caused by the removal never
            // matters, and only the first matching row is removed.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getOrder_sub_no().equals(orderBean.getOrder_no())) {
                    adapter.remove(i);
                    if (adapter.getData().size() == 0) {
                        statusView.showEmpty();
                        // When the last row is pushed away, the list reloads from page 1 so that
                        // orders still on the server can fill it.
                        page = FIRST_PAGE;
                        getOrderList();
                    }
                    return;
                }
            }
        } else if (orderBean.getStatus().equals("3")) {//添加订单
            // The literal "3" tells orderDetail that this fetch came from a new-order push, which
            // can play the alert sound.
            orderDetail(orderBean.getOrder_no(), "3");
        }
    }

    @Subscribe
    public void grabEvent(OrderMessage.Grab orderNo) {
        // The dialog is dismissed in both callbacks, so it never outlives the request.
        showProgressDialog("抢单中");
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().deliverGrab(getUser().getUser_id(), orderNo.orderNO);
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<OrderBean>(mActivity) {
            @Override
            public void onSuccess(OrderBean orderBean, int code) {
                dismissProgressDialog();
                toast("抢单成功");
                // Stops at the first row whose order_sub_no matches the grabbed number; if none
                // matches, the rows are unchanged.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getOrder_sub_no().equals(orderNo.orderNO)) {
                        adapter.remove(i);
                        break;
                    }
                }
                if (adapter.getData().size() == 0) {
                    statusView.showEmpty();
                }
                // Hands the grabbed order to whatever subscribes to UnDeliveryOrder, then
                // refreshes the has-orders flag.
                BusProvider.getBusInstance().post(new OrderMessage.UnDeliveryOrder(orderBean));
                orderList();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                dismissProgressDialog();
                toast(e.message);
                // Code 102 removes the row by order number, as rows may have moved since the tap,
                // then reloads from page 1.
                if (e.code == 102) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getOrder_sub_no().equals(orderNo.orderNO)) {
                            adapter.remove(i);
                            break;
                        }
                    }
                    if (adapter.getData().size() == 0) {
                        statusView.showEmpty();
                    }
                    page = FIRST_PAGE;
                    getOrderList();
                }
            }
        });
    }


    /**
     * 获取订单详情
     *
     * @param orderNo 订单编号
     */
    private void orderDetail(String orderNo, final String status) {
        // Inserts the fetched order at the top only when its deliver_send_status is "0" and no row
        // has the same order_sub_no. This keeps a repeated push, or an order already loaded by a
        // page, from appearing twice. The alert sound depends only on the status argument and the
        // user's grab status, not on whether a row was added.
        Flowable orderBeanFlowable = RetrofitClient.getInstance(mActivity).getApiService().getOrderDetail(getUser().getUser_id(), orderNo);
        RestHelper.getInstance().subscribe(orderBeanFlowable, new BaseSubscriber<OrderBean>(mActivity) {
            @Override
            public void onSuccess(OrderBean orderBean, int code) {
                if (orderBean.getDeliver_send_status().equals("0")) {
                    boolean flag = false;
                    for (OrderBean datum : adapter.getData()) {
                        if (datum.getOrder_sub_no().equals(orderBean.getOrder_sub_no())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        long time = System.currentTimeMillis();
                        if (TextUtils.isEmpty(orderBean.getOldTime())) {
                            orderBean.setOldTime(time + "");
                        }
                        // Index 0 puts the newest pushed order above the loaded pages.
                        adapter.addData(0, orderBean);
                        adapter.notifyDataSetChanged();
                    }
                    if (adapter.getData().size() > 0) {
                        statusView.showContent();
                    }
                }
                if (status.equals("3") && getUser().getGrab_status().equals("1")) {
                    //播放抢单提示音
                    AudioPlayer.getInstance().startPlay(mActivity, R.raw.grab_order);
                }
                orderList();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // On failure the rows and the has-orders flag are left as they were.
                toast(e.message);
            }
        });
    }

    /**
     * 通知是否有待抢订单
     */
    private void orderList() {
        // Posts UnTakeOrder(true) when at least one row is shown and UnTakeOrder(false) when none
        // are.
        if (adapter.getData().size() > 0) {
            BusProvider.getBusInstance().post(new OrderMessage.UnTakeOrder(true));
        } else {
            BusProvider.getBusInstance().post(new OrderMessage.UnTakeOrder(false));
        }
    }
}
