/*
 * Shows an agreement or policy text fetched from the server. onCreate reads the "title" and "type"
 * extras, and getRequestData picks one of two API calls by type. On success, initView sets the
 * toolbar title and renders the returned HTML content into a TextView. The title is applied only
 * when a response arrives, so on an error the toolbar keeps its default and the user only sees a
 * toast.
 */
package com.pelmevia.deliver.page.web;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.PolicyResult;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import io.reactivex.Flowable;

/**
 * h5页面
 */
public class InfoActivity extends BaseActivity {

    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    /**
     * Read from the launching intent in onCreate but applied to the toolbar only after the content
     * request succeeds.
     */
    private String title;
    private String type;
    @BindView(R.id.activity_web_webview)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the request starts so that its views exist when the success
        // callback fills them.
        setContentView(R.layout.activity_web);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        getRequestData();
    }

    private void getRequestData(){
        // Only the exact value "delivery" selects the agreement endpoint; any other type falls
        // through to the policy endpoint.
        if(type.equals("delivery")){
            Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().getAgreementContent();
            RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<PolicyResult>(mActivity) {
                @Override
                public void onSuccess(PolicyResult policy, int code) {
                    initView(policy.getContent());
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable t) {
                    toast(t.message);
                }
            });
        }else{
            Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().getPolicyContent();
            RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<PolicyResult>(mActivity) {
                @Override
                public void onSuccess(PolicyResult policy, int code) {
                    initView(policy.getContent());
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable t) {
                    toast(t.message);
                }
            });
        }
    }

    private void initView(String content){
        toolBar.setTitle(title);
        // Html.fromHtml turns the server's HTML markup into styled text, so tags render as
        // formatting instead of appearing literally in the TextView.
        tvContent.setText(Html.fromHtml(content));
    }
}
