/*
 * Binds each goods line of an order into an item_order_product row, showing its name, its count
 * with a 件 suffix, and its weight. OrderRushAdapter builds one of these for every order card.
 */
package com.pelmevia.deliver.page.main.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderGoodsBean;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public OrderProductAdapter(@Nullable List<OrderGoodsBean> data) {
        // Each element of data becomes one row of the card's nested list.
        super(R.layout.item_order_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        TextView nameTv = helper.getView(R.id.goods_name);
        nameTv.setText(item.getName());
        TextView numberTv = helper.getView(R.id.goods_number);
        numberTv.setText(item.getNumber() + "件");
        TextView weightTv = helper.getView(R.id.goods_weight);
        weightTv.setText(item.getWeight());
    }
}
