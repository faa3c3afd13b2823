/*
 * Binds each bank card to the bank-info layout, showing its number as text and loading its logo
 * into the image view through Glide, which fetches it asynchronously using the adapter's context.
 */
package com.pelmevia.deliver.page.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.BankInfoBean;

public class SelectCardAdapter extends BaseQuickAdapter<BankInfoBean, BaseViewHolder> {
    public SelectCardAdapter() {
        super(R.layout.include_bank_info);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankInfoBean bean) {
        baseViewHolder.setText(R.id.bank_number_tv, bean.getNumber());
        Glide.with(mContext).load(bean.getBank_logo()).into((ImageView) baseViewHolder.getView(R.id.bank_logo_iv));
    }
}
