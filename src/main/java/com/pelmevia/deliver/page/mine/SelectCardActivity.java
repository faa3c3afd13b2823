/*
 * Lists the user's bank cards and hands the tapped one to whoever listens on the event bus.
 * onCreate builds the list and toolbar, then getCard loads the cards from the server into both the
 * adapter and bankInfos. A CardEvent reloads them. Tapping a row posts the matching BankInfoBean
 * and closes the screen, and the toolbar's add icon opens the add-card screen.
 */
package com.pelmevia.deliver.page.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.event.CardEvent;
import com.pelmevia.deliver.model.BankInfoBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.page.mine.adapter.SelectCardAdapter;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import java.util.List;

public class SelectCardActivity extends BaseActivity {
    SelectCardAdapter adapter;
    /**
     * The same list the adapter shows. The item click reads from it by position, so it must be
     * replaced together with the adapter data.
     */
    List<BankInfoBean> bankInfos;

    @BindView(R.id.select_card_rc)
    RecyclerView selectCardRc;

    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_card);
        initView();
        getCard();
    }

    @Subscribe
    public void refesh(CardEvent cardEvent) {
        getCard();
    }

    private void getCard() {
        RestHelper.getInstance().subscribe(RetrofitClient.getInstance(this.mActivity).getApiService().getCardList(getUserInfo().getUser_id()), new BaseSubscriber<List<BankInfoBean>>(this.mActivity) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                SelectCardActivity.this.toast(responseThrowable.message);
            }

            @Override
            public void onSuccess(List<BankInfoBean> list, int count) {
                if (list != null) {
                    SelectCardActivity.this.bankInfos = list;
                    // Clearing before adding keeps a reload from doubling the rows.
                    SelectCardActivity.this.adapter.getData().clear();
                    SelectCardActivity.this.adapter.addData(list);
                } else {
                    // A null list leaves bankInfos and the existing rows as they were and only
                    // sets the empty view.
                    SelectCardActivity.this.adapter.setEmptyView(SelectCardActivity.this.getLayoutInflater().inflate(R.layout.empty_view, null));
                }
                SelectCardActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        this.toolBar.setTitle("选择银行卡");
        this.toolBar.addMenu(0, R.mipmap.icon_add);
        // The menu has a single item, so the id is not checked.
        this.toolBar.setOnMenuClickListener(new SQToolBar.OnMenuClickListener() {
            @Override
            public void onClick(View view, int id) {
                ActivityLauncher.toAddCardActivity(SelectCardActivity.this.mActivity);
            }
        });
        this.adapter = new SelectCardAdapter();
        this.selectCardRc.setAdapter(this.adapter);
        this.selectCardRc.setLayoutManager(new LinearLayoutManager(this.mActivity));
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The bean itself is the event, so receivers subscribe to BankInfoBean.
                BusProvider.getBusInstance().post(SelectCardActivity.this.bankInfos.get(position));
                SelectCardActivity.this.finish();
            }
        });
    }
}
