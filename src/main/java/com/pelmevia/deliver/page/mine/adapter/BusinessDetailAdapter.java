/*
 * Binds each business entry to a row that shows its name with a fixed suffix and a nested vertical
 * list of its time entries. Every bind builds a fresh BusinessTimesAdapter for the nested
 * RecyclerView, so a recycled row never keeps the previous entry's times.
 */
package com.pelmevia.deliver.page.mine.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.BusinessBean;

public class BusinessDetailAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {
    public BusinessDetailAdapter() {
        super(R.layout.itme_business_detail);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BusinessBean bean) {
        baseViewHolder.setText(R.id.order_list_name,bean.getName()+"单");
        RecyclerView times = baseViewHolder.getView(R.id.order_detail_rc);
        // A new adapter starts empty, so an entry whose value list is null shows an empty nested
        // list.
        BusinessTimesAdapter timesAdapter = new BusinessTimesAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        times.setLayoutManager(layoutManager);
        times.setAdapter(timesAdapter);
        if (bean.getValue()!=null)timesAdapter.addData(bean.getValue());
        timesAdapter.notifyDataSetChanged();
    }
}
