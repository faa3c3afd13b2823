/*
 * Fills one nested row per time entry with its time, count, price and total, each read straight
 * from the bean into its own text view; BusinessDetailAdapter creates one of these for every
 * business row it binds.
 */
package com.pelmevia.deliver.page.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.BusinessBean;

public class BusinessTimesAdapter extends BaseQuickAdapter<BusinessBean.ValueBean, BaseViewHolder> {
    public BusinessTimesAdapter() {
        super(R.layout.item_business_times);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BusinessBean.ValueBean bean) {
        baseViewHolder.setText(R.id.itme_times,bean.getTime());
        baseViewHolder.setText(R.id.itme_count,bean.getNumber());
        baseViewHolder.setText(R.id.itme_price,bean.getPrice());
        baseViewHolder.setText(R.id.itme_total,bean.getTotal_price());
    }
}
