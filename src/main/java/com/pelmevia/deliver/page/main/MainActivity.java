package com.pelmevia.deliver.page.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.page.main.fragment.UnDeliveryOrderFragment;
import com.pelmevia.deliver.page.main.fragment.UnTakeOrderFragment;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.utils.BdLocationUtil;
import com.pelmevia.deliver.utils.LocationMapUtil;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

/**
 * @Desc 主页: the order hall and my deliveries, one shown at a time under two tabs; dials, starts
 * map navigation, leaves for sign-in on SignOn, and reports the rider's location every fix.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.main_tab_hall)
    TextView tabHall;
    @BindView(R.id.main_tab_hall_mark)
    View tabHallMark;
    @BindView(R.id.main_tab_delivery)
    TextView tabDelivery;
    @BindView(R.id.main_tab_delivery_mark)
    View tabDeliveryMark;

    /** Interval of the continuous location fixes; above 1000 ms the client keeps locating. */
    private static final int LOCATION_SPAN = 5000;
    private static final String TAG_HALL = "hall";
    private static final String TAG_DELIVERY = "delivery";

    private UnTakeOrderFragment hallFragment;
    private UnDeliveryOrderFragment deliveryFragment;
    /** The rider's last fix (bd09ll), start point for navigation; null until the first fix. */
    private BDLocation lastLocation;
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }

    private void initView() {
        toolBar.cancelNavi();
        toolBar.setTitle("配送员");
        toolBar.addMenuText(0, "我的").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.toMineActivity(mActivity);
            }
        });
        // Both lists are added at once so each registers for its events (a grabbed order reaches
        // my deliveries even while the hall is shown); only one is visible.
        hallFragment = (UnTakeOrderFragment) getSupportFragmentManager().findFragmentByTag(TAG_HALL);
        deliveryFragment = (UnDeliveryOrderFragment) getSupportFragmentManager().findFragmentByTag(TAG_DELIVERY);
        if (hallFragment == null) {
            hallFragment = new UnTakeOrderFragment();
            deliveryFragment = new UnDeliveryOrderFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, hallFragment, TAG_HALL)
                    .add(R.id.main_container, deliveryFragment, TAG_DELIVERY)
                    .commit();
        }
        showTab(0);
    }

    @OnClick(R.id.main_tab_hall)
    public void tabHall() {
        showTab(0);
    }

    @OnClick(R.id.main_tab_delivery)
    public void tabDelivery() {
        showTab(1);
    }

    /** 0 shows the hall, 1 my deliveries. */
    private void showTab(int index) {
        Fragment show = index == 0 ? hallFragment : deliveryFragment;
        Fragment hide = index == 0 ? deliveryFragment : hallFragment;
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        int selected = ContextCompat.getColor(mActivity, R.color.colorPrimary);
        int normal = ContextCompat.getColor(mActivity, R.color.gray1);
        tabHall.setTextColor(index == 0 ? selected : normal);
        tabDelivery.setTextColor(index == 1 ? selected : normal);
    }

    /** 定位并上报配送员位置 */
    private void startLocation() {
        locationClient = BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation bdLocation) {
                // onDestroy stops the client; a fix already on its way then is dropped here.
                if (isDestroyed() || bdLocation == null) {
                    return;
                }
                lastLocation = bdLocation;
                uploadLocation(bdLocation);
            }
        }, LOCATION_SPAN);
    }

    private void uploadLocation(BDLocation location) {
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().setDeliverLocation(getUserInfo().getUser_id(),
                location.getLongitude() + "", location.getLatitude() + "");
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<Result>(mActivity) {
            @Override
            public void onSuccess(Result result, int code) {
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    /** 待抢订单标记 */
    @Subscribe
    public void unTakeOrder(OrderMessage.UnTakeOrder event) {
        tabHallMark.setVisibility(event.isOrder ? View.VISIBLE : View.GONE);
    }

    /** 待配送订单标记 */
    @Subscribe
    public void unDeliverOrder(OrderMessage.UnDeliverOrder event) {
        tabDeliveryMark.setVisibility(event.isOrder ? View.VISIBLE : View.GONE);
    }

    /** 拨打电话 */
    @Subscribe
    public void callPhone(OrderMessage.CallPhone event) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + event.phone)));
    }

    /** 导航: the rider chooses a map app; each LocationMapUtil method handles an app not installed */
    @Subscribe
    public void navigation(final OrderMessage.Navigation event) {
        if (lastLocation == null) {
            RxToast.showToast("正在定位，请稍后再试");
            return;
        }
        final String startLatitude = lastLocation.getLatitude() + "";
        final String startLongitude = lastLocation.getLongitude() + "";
        String[] maps = {"高德地图", "百度地图", "腾讯地图"};
        new AlertDialog.Builder(mActivity)
                .setTitle("选择地图")
                .setItems(maps, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // The AutoNavi ride-navigation URI takes only the destination (it
                            // starts from the device's position), so the order's point goes in.
                            LocationMapUtil.gaoDeMap(mActivity, "com.autonavi.minimap", event.latitude, event.longitude, event.name);
                        } else if (which == 1) {
                            LocationMapUtil.baidumMap(mActivity, "com.baidu.BaiduMap", startLatitude, startLongitude,
                                    event.latitude, event.longitude, event.name);
                        } else {
                            LocationMapUtil.tencentMap(mActivity, "com.tencent.map", startLatitude, startLongitude,
                                    event.latitude, event.longitude, event.name);
                        }
                    }
                })
                .show();
    }

    /** 签退: forgets the stored rider; forced (signed in on another phone) opens sign-in with its dialog */
    @Subscribe
    public void signOn(OrderMessage.SignOn event) {
        SQLDbService.deleteUser();
        if (event.is_force) {
            ActivityLauncher.toSignInActivity(mActivity, "1");
        } else {
            ActivityLauncher.toSignInActivity(mActivity);
        }
        finish();
    }
}
