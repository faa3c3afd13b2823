/*
 * Shows the courier's profile page. The name, avatar and online state come from the locally stored
 * user, while today's count, balance and rank are fetched from the server on creation and again on
 * each CashEvent. Tapping the status button opens a popup whose three choices send the chosen
 * status to the server. The button, the status field and the stored user record change only after
 * the server reports success. The four rows open other pages, and logout calls the server, then
 * posts a sign-off event and leaves the page.
 */
package com.pelmevia.deliver.page.mine;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.event.CashEvent;
import com.pelmevia.deliver.model.MineBean;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.views.CircleImageView;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

public class MineActivity extends BaseActivity {

    @BindView(R.id.mine_head_img_iv)
    CircleImageView mineHeadImgIv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.online)
    Button online;
    @BindView(R.id.completed_today)
    TextView completedToday;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.mine_count)
    LinearLayout mineCount;
    @BindView(R.id.mine_location)
    LinearLayout mineLocation;
    @BindView(R.id.mine_ring)
    LinearLayout mineRing;
    @BindView(R.id.mine_schedule)
    LinearLayout mineSchedule;

    /**
     * Built once in initView and reused for every tap, so the popup's own click handler can
     * dismiss it through this field.
     */
    OnlineWindow onlineWindow;
    private int status = 1;//1=上线，2=下线，3=休息
    /**
     * Holds the last profile returned by the server and stays null until a getInfo call succeeds,
     * which the location row checks before using it.
     */
    private MineBean mineBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initView();
        getInfo();
    }

    private void initView() {
        toolBar.setTitle("我的");
        UserBean userBean = getUserInfo();
        name.setText(userBean.getName());
        // The avatar loads only when a non-empty URL is stored, otherwise the layout's default
        // image stays.
        if (userBean.getHead() != null && !userBean.getHead().equals(""))
            Glide.with(mActivity).load(userBean.getHead()).into(mineHeadImgIv);
        // The stored flag is text, so "3" becomes 3 and shows the resting style. Integer.parseInt
        // throws NumberFormatException for null or non-numeric text.
        status = Integer.parseInt(userBean.getOnline());
        setStatus(status);
        // The popup is built after setContentView and binding, so it exists before the status
        // button can be tapped.
        onlineWindow = new OnlineWindow(this);
    }


    @OnClick(R.id.online)
    public void onClick() {
        showPopupWindow(online);
    }

    private void showPopupWindow(Button v) {
        onlineWindow.showAsDropDown(v, 0, 0);
    }

    class OnlineWindow extends PopupWindow implements View.OnClickListener {

        private View view;

        class ViewHolder {
            @BindView(R.id.popwindow_online)
            TextView popwindowOnline;
            @BindView(R.id.popwindow_rest)
            TextView popwindowRest;
            @BindView(R.id.popwindow_offonline)
            TextView popwindowOffonline;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Inflates the popup layout without a parent and routes all three labels to this window's
         * onClick. The window wraps its content, is focusable so it takes input while shown, and
         * has a fully transparent background.
         */
        public OnlineWindow(Activity context) {
            super(context);

            view = LayoutInflater.from(context).inflate(R.layout.popwindow_mine, null);
            OnlineWindow.ViewHolder holder = new OnlineWindow.ViewHolder(view);

            holder.popwindowOnline.setOnClickListener(this);
            holder.popwindowRest.setOnClickListener(this);
            holder.popwindowOffonline.setOnClickListener(this);
            context.getWindowManager().getDefaultDisplay().getHeight();

            // 设置弹出窗体的View
            this.setContentView(view);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 实例化一个全透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.Animation);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
        }


        @Override
        public void onClick(View view) {
            // Maps each label to a server code, and the codes match the 1/2/3 meanings of the
            // status field: online gives 1, off-line gives 2, rest gives 3. The holder lists the
            // labels in a different order, so keep each id paired with its number when editing.
            switch (view.getId()) {
                case R.id.popwindow_online:
                    setLineStatus(1);
                    break;
                case R.id.popwindow_offonline:
                    setLineStatus(2);
                    break;
                case R.id.popwindow_rest:
                    setLineStatus(3);
                    break;
            }
            // The popup closes on any click, before the request finishes. The outcome shows up
            // later as a toast and a button change.
            onlineWindow.dismiss();
        }
    }

    /**
     * The four rows share one handler that dispatches on the view id. The status button goes to
     * the no-argument onClick instead.
     */
    @OnClick({R.id.mine_count, R.id.mine_location, R.id.mine_ring, R.id.mine_schedule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_count:
                ActivityLauncher.toStatisticsActivity(this);
                break;
            case R.id.mine_location:
                // The profile fields are strings parsed here. full_rider and radius must be
                // integer text, and latitude and longitude decimal text, or parsing throws. A null
                // mineBean means no profile has loaded yet, so a network-error toast is shown
                // instead.
                if (mineBean != null)
                    ActivityLauncher.toRangeDetailActivity(this, Integer.parseInt(mineBean.getFull_rider()), Double.parseDouble(mineBean.getLatitude()),
                            Double.parseDouble(mineBean.getLongitude()), mineBean.getArea_name(), Integer.parseInt(mineBean.getRadius()));
                else
                    toast("网络错误");
                break;
            case R.id.mine_ring:
                ActivityLauncher.toVoiceSettingsActivity(this);
                break;
            case R.id.mine_schedule:
                ActivityLauncher.toAttendanceScheduleActivity(this);
                break;
        }
    }

    /**
     * Reloads the figures whenever a CashEvent arrives on the bus.
     */
    @Subscribe
    public void refresh(CashEvent cashEvent) {
        getInfo();
    }

    /**
     * Requests the profile for the stored user id. A null result is skipped and errors are
     * ignored, so the page keeps its older figures, and mineBean stays null if no load has
     * succeeded.
     */
    private void getInfo() {
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().deliverMyInfo(getUserInfo().getUser_id());
        BaseSubscriber<MineBean> subscriber = new BaseSubscriber<MineBean>(mActivity) {

            @Override
            public void onSuccess(MineBean mineBean, int code) {
                if (mineBean != null)
                    setInfo(mineBean);
            }


            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {

            }
        };
        RestHelper.getInstance().subscribe(flowable, subscriber);
    }

    private void setInfo(MineBean mineBean) {
        this.mineBean = mineBean;
        // Only full_rider equal to "1" shows the schedule row, and any other value hides it.
        if (mineBean.getFull_rider().equals("1"))
            mineSchedule.setVisibility(View.VISIBLE);
        else
            mineSchedule.setVisibility(View.GONE);
        // Appending "" turns each value into its text form, whatever type the getter returns.
        completedToday.setText(mineBean.getToday_many() + "");
        balance.setText(mineBean.getMoney() + "");
        ranking.setText(mineBean.getToday_rank() + "");

    }


    /**
     * Only codes 1 to 3 restyle the button, and any other code leaves it as the layout defined it.
     * Resting uses green text on yellow, while the other two states use white text.
     */
    private void setStatus(int status) {
        switch (status) {
            case 1:
                online.setBackground(getResources().getDrawable(R.drawable.round_retangle_grey));
                online.setText("上线中 >");
                online.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                online.setBackground(getResources().getDrawable(R.drawable.round_retangle_red_fill));
                online.setText("下线中 >");
                online.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                online.setBackground(getResources().getDrawable(R.drawable.round_retangle_yellow_fill));
                online.setText("休息中 >");
                online.setTextColor(getResources().getColor(R.color.green));
                break;
        }
    }

    /**
     * onlineStatus is final because the callbacks below read it after this method returns.
     */
    private void setLineStatus(final int onlineStatus) {
        showProgressDialog("");
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().setLine(getUserInfo().getUser_id(), onlineStatus);
        BaseSubscriber<Result> subscriber = new BaseSubscriber<Result>(mActivity) {

            @Override
            public void onSuccess(Result result, int code) {
                // Both callbacks close the progress dialog opened at the start of the request.
                dismissProgressDialog();
                RxToast.showToast("设置成功");
                // The button and the field change only after the server confirms the new status. A
                // failure leaves the old status showing.
                setStatus(onlineStatus);
                status = onlineStatus;
                UserBean user = getUserInfo();
                user.setOnline(onlineStatus + "");
                // The stored user is replaced by deleting and then inserting it. Later getUserInfo
                // calls, including initView on the next visit, then read the new online value.
                SQLDbService.deleteUser();
                SQLDbService.insertUserInfo(user);

            }


            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                dismissProgressDialog();
                RxToast.showToast("设置失败");
            }
        };
        RestHelper.getInstance().subscribe(flowable, subscriber);
    }

    @OnClick(R.id.btn_logout)
    public void btnLogout() {
        signON();
    }

    private void signON() {
        showProgressDialog("");
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().userLogout(getUserInfo().getUser_id());
        BaseSubscriber<Result> subscriber = new BaseSubscriber<Result>(mActivity) {

            @Override
            public void onSuccess(Result result, int code) {
                dismissProgressDialog();
                // Posts SignOn(false) for other subscribers. If this activity is registered on the
                // bus, signOn below also receives it and calls onPageBack.
                BusProvider.getBusInstance().post(new OrderMessage.SignOn(false));
                onPageBack();
            }


            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // On failure only the dialog closes, and the user stays on the page with no
                // message.
                dismissProgressDialog();
            }
        };
        RestHelper.getInstance().subscribe(flowable, subscriber);
    }

    /**
     * Leaves the page for any SignOn event, whatever flag it carries.
     */
    @Subscribe
    public void signOn(OrderMessage.SignOn signOn) {
        onPageBack();
    }
}
