/*
 * Shows and edits a delivery area as a circle on a Baidu map and saves it to the server. initView
 * reads the centre, address text, radius in metres and a mode flag from the intent, then centres
 * the map, draws the circle and starts a reverse geocode. With type 1 the view is read-only;
 * otherwise map moves and the radius box redraw the circle. Each reverse geocode result replaces
 * the stored latitude, longitude and district, and onClick sends those with the radius as JSON. On
 * success it closes the screen and posts a CashEvent.
 */
package com.pelmevia.deliver.page.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.event.CashEvent;
import com.pelmevia.deliver.model.RangeSubmitResult;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class RangeDetailActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.agent_area_selection_address_tv)
    TextView agentAreaSelectionAddressTv;

    @BindView(R.id.agent_area_selection_map_view)
    MapView agentAreaSelectionMapView;

    @BindView(R.id.edit_peisong)
    TextView editPeisong;

    @BindView(R.id.et_range)
    EditText etRange;
    /**
     * Boxed coordinates read from the intent with 0.0 as default, then replaced by each successful
     * reverse geocode result.
     */
    private Double latitude;
    private Double longitude;
    private BaiduMap mBaiduMap;
    /**
     * Circle radius in metres. The edit box holds whole kilometres, so values move between the two
     * by a factor of 1000.
     */
    private int radius;

    @BindView(R.id.range_setting)
    LinearLayout rangeSetting;

    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    private int type;
    /**
     * District from the last successful reverse geocode. It stays null until one arrives and is
     * sent as the area's name.
     */
    private String zone;
    private String range;
    /**
     * The current GeoCoder. updateMapState swaps it for a new one and onDestroy destroys whichever
     * is current.
     */
    private GeoCoder Search;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_range_detail);
        initView();
    }

    private void initView() {
        this.toolBar.setTitle("配送范围");
        this.type = getIntent().getIntExtra("type", 0);
        this.latitude = getIntent().getDoubleExtra("latitude", 0.0d);
        this.longitude = getIntent().getDoubleExtra("longitude", 0.0d);
        this.range = getIntent().getStringExtra("range");
        // With no extra the radius is 5000 m, so the box shows 5. Integer division drops the
        // remainder, so 2500 m shows as 2, and saving without edits sends 2000.
        this.radius = getIntent().getIntExtra("radius", 5000);
        this.etRange.setText((this.radius / 1000) + "");
        this.rangeSetting.setVisibility(View.VISIBLE);
        // Appending "" turns a missing range extra into the text "null" instead of throwing.
        this.agentAreaSelectionAddressTv.setText(this.range + "");
        this.mBaiduMap = this.agentAreaSelectionMapView.getMap();
        // Type 1 makes the box unfocusable, hides the save control and adds no map or editor
        // listeners, so the area can only be viewed.
        if (this.type == 1) {
            this.etRange.setFocusable(false);
            this.editPeisong.setVisibility(View.GONE);
        } else {
            this.editPeisong.setVisibility(View.VISIBLE);
            this.etRange.setFocusable(true);
            this.mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                }

                // Only the end of a pan or zoom is handled. The old circle is cleared and a new
                // one is drawn at the new map centre with the current radius, while the geocode
                // started here later moves the stored point.
                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    RangeDetailActivity.this.updateMapState(mapStatus);
                    RangeDetailActivity.this.mBaiduMap.clear();
                    RangeDetailActivity.this.drawCircle(mapStatus.target);
                }
            });
            this.etRange.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Any action other than Done, or Done with an empty box, is left to the system
                    // by returning false.
                    if (actionId != EditorInfo.IME_ACTION_DONE || TextUtils.isEmpty(RangeDetailActivity.this.etRange.getText().toString())) {
                        return false;
                    }
                    RangeDetailActivity.this.mBaiduMap.clear();
                    LatLng latLng = new LatLng(RangeDetailActivity.this.latitude, RangeDetailActivity.this.longitude);
                    // The box text in kilometres becomes metres, so 3 becomes 3000. The circle is
                    // then redrawn around the stored point, not the map centre.
                    RangeDetailActivity.this.radius = Integer.parseInt(RangeDetailActivity.this.etRange.getText().toString()) * 1000;
                    RangeDetailActivity.this.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 13.0f));
                    RangeDetailActivity.this.drawCircle(latLng);
                    RangeDetailActivity.this.closeKeyWord();
                    return true;
                }
            });
        }
        // This first geocode runs in both modes. It fills zone and may move the stored point to
        // the geocoder's location.
        LatLng latLng = new LatLng(this.latitude, this.longitude);
        this.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 13.0f));
        this.Search = GeoCoder.newInstance();
        this.Search.setOnGetGeoCodeResultListener(this);
        this.Search.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        drawCircle(latLng);
    }

    @Override
    protected void onDestroy() {
        // initView always sets Search, so it is non-null by the time the activity is destroyed.
        this.Search.destroy();
        super.onDestroy();
    }

    protected void updateMapState(MapStatus mapStatus) {
        // A new GeoCoder is made for each finished map move, in place of the last one. Each reply
        // lands in onGetReverseGeoCodeResult.
        this.Search.destroy();
        this.Search = GeoCoder.newInstance();
        this.Search.setOnGetGeoCodeResultListener(this);
        this.Search.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    private void drawCircle(LatLng latLng) {
        // The same colour value is used for the fill and the one-pixel outline.
        CircleOptions circleOptions = new CircleOptions().fillColor(0x8031CDAA).center(latLng);
        circleOptions.stroke(new Stroke(1, 0x8031CDAA));
        circleOptions.radius(this.radius);
        // addOverlay adds to what is already on the map, so callers clear the map first when
        // replacing the circle.
        this.mBaiduMap.addOverlay(circleOptions);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // This overwrites the stored point with the geocoder's location, which is what onClick
        // submits. A point with no address changes nothing.
        if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        this.agentAreaSelectionAddressTv.setText(reverseGeoCodeResult.getAddress());
        this.longitude = reverseGeoCodeResult.getLocation().longitude;
        this.latitude = reverseGeoCodeResult.getLocation().latitude;
        this.zone = reverseGeoCodeResult.getAddressDetail().district;
    }

    @OnClick({R.id.edit_peisong})
    public void onClick() {
        // Empty or zero is rejected here. The radius sent is the one in the box, in metres, even
        // without Done.
        if (TextUtils.isEmpty(this.etRange.getText()) || Integer.parseInt(this.etRange.getText().toString()) == 0) {
            toast("配送距离不能为空或者为零");
            return;
        }
        this.radius = Integer.parseInt(this.etRange.getText().toString()) * 1000;
        RangeSubmitResult rangeSubmitResult = new RangeSubmitResult();
        rangeSubmitResult.setLatitude(this.latitude + "");
        rangeSubmitResult.setLongitude(this.longitude + "");
        rangeSubmitResult.setName(this.zone);
        rangeSubmitResult.setRadius(this.radius + "");
        // The result object is serialised with fastjson and sent with the user id. On success the
        // screen closes and a CashEvent goes on the bus so listeners can reload.
        RestHelper.getInstance().subscribe(RetrofitClient.getInstance(this.mActivity).getApiService().editDeliverRange(getUserInfo().getUser_id(), JSON.toJSONString(rangeSubmitResult)), new BaseSubscriber<Result>(this.mActivity) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                RangeDetailActivity.this.toast(responseThrowable.message);
            }

            @Override
            public void onSuccess(Result result, int count) {
                RangeDetailActivity.this.toast("保存成功");
                RangeDetailActivity.this.finish();
                BusProvider.getBusInstance().post(new CashEvent());
            }
        });
    }
}
