/*
 * Shows a month's figures: finished count, exception count and money amount, with links to
 * withdrawal and detail screens. currentTime holds the month as yyyy-MM. getInfo fills it with
 * this month on first use and requests the figures. Picking a month in the time picker stores it
 * and calls getInfo again. A CashEvent also reruns getInfo, so a change on another screen
 * refreshes the figures.
 */
package com.pelmevia.deliver.page.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.event.CashEvent;
import com.pelmevia.deliver.model.StatisticsBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.views.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatisticsActivity extends BaseActivity {
    /**
     * Empty means no month has been chosen yet; getInfo replaces it with the current month before
     * the request.
     */
    String currentTime = "";

    @BindView(R.id.activity_detail)
    TextView activityDetail;

    @BindView(R.id.btn_month)
    ImageView btnMonth;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.order_cancel)
    TextView orderCancel;

    @BindView(R.id.order_finish)
    TextView orderFinish;

    @BindView(R.id.time_tx)
    TextView timeTx;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_statistics);
        initData();
    }

    private void initData() {
        getInfo();
    }

    private void getInfo() {
        // Both callbacks dismiss the dialog, so it closes whether the request fails or succeeds.
        // Failures show no message.
        showProgressDialog("");
        if (this.currentTime.equals("")) {
            this.currentTime = new SimpleDateFormat("yyyy-MM").format(new Date());
        }
        RestHelper.getInstance().subscribe(RetrofitClient.getInstance(this.mActivity).getApiService().deliverBusinessStatistics(SQLDbService.getUserInfo().getUser_id(), this.currentTime), new BaseSubscriber<StatisticsBean>(this.mActivity) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                StatisticsActivity.this.dismissProgressDialog();
            }

            @Override
            public void onSuccess(StatisticsBean statisticsBean, int count) {
                StatisticsActivity.this.dismissProgressDialog();
                // A null body leaves the previous figures on screen.
                if (statisticsBean != null) {
                    StatisticsActivity.this.orderFinish.setText(statisticsBean.getComplete_number() + "");
                    StatisticsActivity.this.orderCancel.setText(statisticsBean.getException_number() + "");
                    StatisticsActivity.this.money.setText(statisticsBean.getTx_money() + "");
                }
            }
        });
    }

    @OnClick({R.id.tixian, R.id.activity_detail})
    public void onClick(View view) {
        int id = view.getId();
        // tixian opens the withdrawal screen; activity_detail opens the business screen for the
        // month currently shown.
        if (id != R.id.activity_detail) {
            if (id != R.id.tixian) {
                return;
            }
            ActivityLauncher.toWithDrawCashActivity(this);
        } else {
            ActivityLauncher.toBusinessActivity(this, this.currentTime);
        }
    }

    @OnClick({R.id.iv_back, R.id.time_tx, R.id.btn_month})
    public void onClickTitle(View view) {
        int id = view.getId();
        // btn_month and time_tx both fall through to the picker, iv_back leaves the page, and any
        // other id does nothing.
        if (id != R.id.btn_month) {
            if (id == R.id.iv_back) {
                onPageBack();
                return;
            } else if (id != R.id.time_tx) {
                return;
            }
        }
        showTimeSelect();
    }

    private void showTimeSelect() {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        timePickerView.show();
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                StatisticsActivity.this.setTime(date);
            }
        });
    }

    private void setTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String selectedMonth = simpleDateFormat.format(date);
        // Comparing the formatted strings checks year and month only, so any day in the current
        // month counts as this month.
        String thisMonth = simpleDateFormat.format(new Date());
        this.currentTime = selectedMonth;
        // The current month shows as "本月" right-aligned. Other months show as yyyy-MM centred.
        if (selectedMonth.equals(thisMonth)) {
            this.timeTx.setText("本月");
            this.timeTx.setGravity(Gravity.RIGHT);
        } else {
            this.timeTx.setText(selectedMonth);
            this.timeTx.setGravity(Gravity.CENTER);
        }
        getInfo();
    }

    @Subscribe
    public void refresh(CashEvent cashEvent) {
        getInfo();
    }
}
