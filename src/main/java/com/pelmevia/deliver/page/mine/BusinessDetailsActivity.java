/*
 * Shows the business detail entries for the time string passed in the intent extra "time".
 * onCreate builds the list first and then reads the extra and starts the request, in that order. A
 * progress dialog covers the request and is dismissed in both callbacks. A null result or an error
 * puts the empty layout in the adapter; otherwise the entries are appended.
 */
package com.pelmevia.deliver.page.mine;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.BusinessBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.page.mine.adapter.BusinessDetailAdapter;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import io.reactivex.Flowable;

import java.util.List;

public class BusinessDetailsActivity extends BaseActivity {
    @BindView(R.id.business_rc)
    RecyclerView businessRc;
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    BusinessDetailAdapter adapter;
    /**
     * Replaced by the "time" extra in initData; getStringExtra gives null when the intent has no
     * such extra, and that value is sent as is.
     */
    String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        initView();
        // initData reads the extra and starts the request, so it runs after initView has created
        // the adapter that the callback fills.
        initData();
    }

    private void initView() {
        adapter = new BusinessDetailAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        businessRc.setLayoutManager(manager);
        businessRc.setAdapter(adapter);
    }

    private void initData() {
        toolBar.setTitle("业务明细");
        time = getIntent().getStringExtra("time");
        getInfo();
    }

    private void getInfo() {
        showProgressDialog("");
        // The user id comes from SQLDbService.getUserInfo, and the stored time string is passed
        // unchanged as the second argument.
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().deliverBusinessDetails(SQLDbService.getUserInfo().getUser_id(), time);
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<List<BusinessBean>>(mActivity) {
            @Override
            public void onSuccess(List<BusinessBean> beans, int code) {
                dismissProgressDialog();
                if (beans != null) {
                    adapter.addData(beans);
                } else {
                    // The empty layout is inflated with no parent and handed to the adapter, which
                    // decides when to show it.
                    adapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null));
                }
                // Called after either branch, so the list redraws whether entries were added or
                // the empty view was set.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                dismissProgressDialog();
                // A failure shows the same empty layout as a null result and no message, so the
                // two cases look alike to the user.
                adapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null));
                adapter.notifyDataSetChanged();
            }
        });
    }


}
