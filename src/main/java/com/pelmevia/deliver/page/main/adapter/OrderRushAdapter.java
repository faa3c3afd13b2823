/*
 * Renders one order card per OrderBean, showing remaining time, delivery fee, a split order
 * number, shop and customer details, a remark and a nested goods list. The type passed in picks
 * the mode. Mode 1 shows the grab button and hides the bottom bar. Mode 2 shows the bottom bar and
 * enables one of three progress buttons. Every button only posts an OrderMessage event on the
 * shared bus from BusProvider, so a subscriber such as UnDeliveryOrderFragment changes the data
 * and redraws. Visibility is set in steps, and later steps override earlier ones.
 */
package com.pelmevia.deliver.page.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderBean;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.utils.DateSdfUtils;

import java.util.Date;
import java.util.List;

public class OrderRushAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Mode read on every bind. Only 1 and 2 are tested below; any other value shows the bottom bar
     * but leaves the progress buttons uncoloured.
     */
    int type = 1;
    public OrderRushAdapter(@Nullable List<OrderBean> data, int type) {
        super(R.layout.item_order_detail, data);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean item) {
        TextView remainingTimer = helper.getView(R.id.remaining_time);


        TextView money = helper.getView(R.id.distribution_money);
        TextView orderStatusTransfer = helper.getView(R.id.order_status);

        TextView shopName = helper.getView(R.id.shop_name);
        TextView shopAddress = helper.getView(R.id.shop_address);
        TextView shopPhone = helper.getView(R.id.shop_phone);

        TextView customerName = helper.getView(R.id.customer_name);
        TextView customerAddress = helper.getView(R.id.customer_address);
        TextView customerPhone = helper.getView(R.id.customer_phone);

        TextView orderIdLeft = helper.getView(R.id.order_id_first);
        TextView orderIdRight = helper.getView(R.id.order_id_end);

        TextView customerRemark = helper.getView(R.id.customer_message);

        TextView toDeliver = helper.getView(R.id.confirm_order);
        TextView processed = helper.getView(R.id.processed);
        TextView delivered = helper.getView(R.id.delivered);

        View remarkLayout = helper.getView(R.id.remark_layout);

        RecyclerView productRecycler = helper.getView(R.id.order_product_recycler);
        View bottom = helper.getView(R.id.main_botttom);

        View orderTake = helper.getView(R.id.order_take);
        View orderSystem = helper.getView(R.id.order_system);
        View orderCancel = helper.getView(R.id.order_cancel);
        View cancelTipLayout = helper.getView(R.id.cancel_order_layout);

        View downOrder = helper.getView(R.id.tv_sure);

        ImageView navigation = helper.getView(R.id.btn_navigation);

        // Remaining minutes are measured from the order's oldTime, which the fragment stamps with
        // the first-seen time when the server sends none, plus valid_time in minutes;
        // parseInt/parseLong throw if valid_time or oldTime is not numeric.
        long time = System.currentTimeMillis();
        int allTime = Integer.parseInt(item.getValid_time());//有效时间
        // Example: valid_time "30" and oldTime "1000000" give an expiry of 1,000,000 + 30 × 60 ×
        // 1000 = 2,800,000 ms.
        Date dateMin = new Date(allTime * 60 * 1000L + Long.parseLong(item.getOldTime()));
        int mm = DateSdfUtils.getOffsetMinutes(dateMin.getTime(), time);

        // The minute count comes from DateSdfUtils.getOffsetMinutes; a result of zero or less is
        // shown as 0 rather than as a negative number.
        if (mm <= 0) {
            remainingTimer.setText("0" + "分钟");
        } else {
            remainingTimer.setText(mm + "分钟");
        }

        money.setText(item.getDeliver_price() + "元");

        String orderSubNo = item.getOrder_sub_no();
        // The last 13 characters of the order number go to the right view after a dash, followed
        // by after_phone; the rest goes to the left view. With 20 characters, indices 0–6 go left
        // and 7–19 go right. A number shorter than 13 characters makes substring throw.
        String EndNo = orderSubNo.substring(orderSubNo.length() - 13, orderSubNo.length());

        orderIdLeft.setText(item.getOrder_sub_no().substring(0, item.getOrder_sub_no().length() - 13));
        orderIdRight.setText("-" + EndNo + "-" + item.getAfter_phone());

        shopName.setText(item.getShop_uame());
        shopAddress.setText(item.getShop_address());
        shopPhone.setText("电话：" + item.getShop_phone());

        customerAddress.setText(item.getUser_address());
        customerName.setText(item.getUser_phone());
        customerPhone.setText("电话：" + item.getUser_phone());

        if (TextUtils.isEmpty(item.getRemark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            customerRemark.setText(item.getRemark());
        }

        // A new goods adapter and layout manager are set on every bind, because the row view may
        // be recycled from another order.
        OrderProductAdapter goodsAdapter = new OrderProductAdapter(item.getGoods_list());
        productRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        productRecycler.setAdapter(goodsAdapter);

        // Mode 1 shows the grab button and hides the bottom bar; other modes show the bottom bar.
        // The is_status block below can override both.
        if (type == 1) {
            orderStatusTransfer.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }

        // In mode 2, one of the three progress buttons is coloured and enabled for
        // deliver_send_status 1, 2 or 3. Each button posts ModifyOrderStatus with its own number,
        // so only the current step can be sent. Any other status value leaves these three buttons
        // as they were.
        if (type == 2) {
            if (item.getDeliver_send_status().equals("1")) {
                toDeliver.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                toDeliver.setEnabled(true);
                toDeliver.setClickable(true);

                processed.setTextColor(mContext.getResources().getColor(R.color.gray1));
                processed.setEnabled(false);
                processed.setClickable(false);

                delivered.setTextColor(mContext.getResources().getColor(R.color.gray1));
                delivered.setEnabled(false);
                delivered.setClickable(false);
            } else if (item.getDeliver_send_status().equals("2")) {
                toDeliver.setTextColor(mContext.getResources().getColor(R.color.gray1));
                toDeliver.setEnabled(false);
                toDeliver.setClickable(false);

                processed.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                processed.setEnabled(true);
                processed.setClickable(true);

                delivered.setTextColor(mContext.getResources().getColor(R.color.gray1));
                delivered.setEnabled(false);
                delivered.setClickable(false);
            } else if (item.getDeliver_send_status().equals("3")) {
                toDeliver.setTextColor(mContext.getResources().getColor(R.color.gray1));
                toDeliver.setEnabled(false);
                toDeliver.setClickable(false);

                processed.setTextColor(mContext.getResources().getColor(R.color.gray1));
                processed.setEnabled(false);
                processed.setClickable(false);

                delivered.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                delivered.setEnabled(true);
                delivered.setClickable(true);
            }
        }

        // This runs in every mode and wins over the type checks above. For is_status 7 or 8 it
        // hides the take, system, grab and bottom views and shows only the cancel view. A null
        // is_status throws here.
        if (item.getIs_status().equals("7") || item.getIs_status().equals("8")) {//已派单
            orderTake.setVisibility(View.GONE);
            orderSystem.setVisibility(View.GONE);
            orderCancel.setVisibility(View.VISIBLE);
            orderStatusTransfer.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);

        } else {
            // Throws NumberFormatException if deliver_send_status is not numeric. Status 1 shows
            // the system view with the bottom bar. Status 2 or 3 shows the take view with the
            // bottom bar. Any other number, such as 0, shows the grab button without the bottom
            // bar.
            int status = Integer.parseInt(item.getDeliver_send_status());

            if (status == 1) {//已抢单 未联系商家取单
                orderCancel.setVisibility(View.GONE);
                orderSystem.setVisibility(View.VISIBLE);
                orderTake.setVisibility(View.GONE);
                orderStatusTransfer.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
            } else if (status == 2 || status == 3) {//已取单  订单配送中
                orderCancel.setVisibility(View.GONE);
                orderSystem.setVisibility(View.GONE);
                orderTake.setVisibility(View.VISIBLE);
                orderStatusTransfer.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
            }else {//订单等待抢单
                orderCancel.setVisibility(View.GONE);
                orderSystem.setVisibility(View.GONE);
                orderTake.setVisibility(View.GONE);
                orderStatusTransfer.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.GONE);
            }
        }

        // Only is_status 7 shows the cancel tip, so 8 shows the cancel view without it.
        // UnDeliveryOrderFragment sets 7 when a pushed message reports status 2 for this order.
        if (item.getIs_status().equals("7")) {
            cancelTipLayout.setVisibility(View.VISIBLE);
        } else {
            cancelTipLayout.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind so they capture this item, not the one the recycled
        // view showed last.
        downOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OrderMessage.CancelOrder(item));
            }
        });

        toDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number sent is the step being confirmed. The fragment sends it to the server
                // and, on success, sets deliver_send_status to that number plus one.
                // getAdapterPosition is read at click time.
                BusProvider.getBusInstance().post(new OrderMessage.ModifyOrderStatus(1, helper.getAdapterPosition(), item));
            }
        });

        processed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OrderMessage.ModifyOrderStatus(2, helper.getAdapterPosition(), item));
            }
        });

        delivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OrderMessage.ModifyOrderStatus(3, helper.getAdapterPosition(), item));
            }
        });

        orderStatusTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries only the order number and the position at click time.
                BusProvider.getBusInstance().post(new OrderMessage.Grab(item.getOrder_sub_no(), helper.getAdapterPosition()));
            }
        });

        customerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both phone views post CallPhone with the bare number, without the 电话： prefix
                // shown on screen.
                BusProvider.getBusInstance().post(new OrderMessage.CallPhone(item.getUser_phone()));
            }
        });


        shopPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OrderMessage.CallPhone(item.getShop_phone()));
            }
        });

        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 or 1 navigates to the shop's coordinates and name. Any other status,
                // including 2 and 3, navigates to the customer's address coordinates.
                if (item.getDeliver_send_status().equals("1") || item.getDeliver_send_status().equals("0")) {
                    BusProvider.getBusInstance().post(new OrderMessage.Navigation(item.getLongitude(), item.getLatitude(), item.getShop_uame()));
                } else {
                    BusProvider.getBusInstance().post(new OrderMessage.Navigation(item.getUser_address_longitude(), item.getUser_address_latitude(), item.getUser_address()));
                }
            }
        });
    }
}
