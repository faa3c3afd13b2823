/*
 * Lets the user choose a delivery area as a centre point and a radius on a Baidu map, then hands
 * the choice back by posting it on the event bus. The centre comes from the device fix, from
 * panning the map or from tapping a keyword suggestion. Each finished pan starts a reverse geocode
 * whose reply rewrites the shared latitude, longitude, city and district fields, while the circle
 * is redrawn from the radius field. The save button reads those same fields. Both setup paths call
 * initListen before initView, whose listeners use the map that initListen fetches.
 */
package com.pelmevia.deliver.page.range;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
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
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.RangeResult;
import com.pelmevia.deliver.model.RangeSubmitResult;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.page.range.adapter.POISearchAdapter;
import com.pelmevia.deliver.utils.BdLocationUtil;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives geocode replies itself; updateMapState routes them here.
 */
public class RangeActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.agent_area_selection_map_view)
    MapView mapView;
    @BindView(R.id.agent_area_selection_address_tv)
    TextView addressTv;//当前位置
    @BindView(R.id.et_range)
    EditText etRange;
    @BindView(R.id.agent_area_selection_rv)
    RecyclerView recyclerView;
    @BindView(R.id.agent_area_selection_input_edt)
    EditText edKey;
    @BindView(R.id.range_setting)
    LinearLayout rangeLayout;
    private POISearchAdapter poiAdapter;
    private BaiduMap mBaiduMap;
    /**
     * Boxed so that null can mean no centre yet; the save button and the radius editor check
     * latitude for that. Set by the location fix and by each reverse-geocode reply.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Replaced on each finished map move; only the newest one is kept, and onDestroy destroys it.
     */
    private GeoCoder Search;
    /**
     * Radius in metres, as passed to the circle overlay and saved; the editor takes kilometres and
     * multiplies by 1000, and type 1 replaces it with the server value.
     */
    private int radius = 5000;
    /**
     * City used to scope keyword suggestions; null until the first fix or geocode reply.
     */
    private String city;
    /**
     * Read once from the intent extra "type", default 0; only 1 changes the setup path.
     */
    private int type;
    /**
     * District name, saved as the range's name.
     */
    private String zone;
    private SuggestionSearch mSuggestionSearch;
    private LocationClient locationClient;
    /**
     * Backing list handed to POISearchAdapter; it is only ever cleared and refilled, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<SuggestionResult.SuggestionInfo> poiInfoList = new ArrayList<>();
    /**
     * An error reply toasts and empties any shown suggestions; a good reply with a null list
     * leaves the current list as it is.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        public void onGetSuggestionResult(SuggestionResult res) {
            if (res.error != SearchResult.ERRORNO.NO_ERROR) {
                RxToast.showToast("未搜到结果");
                if (poiInfoList != null && poiInfoList.size() != 0) {
                    poiInfoList.clear();
                    poiAdapter.notifyDataSetChanged();
                }
                return;
            }
            if (res.getAllSuggestions() != null) {
                poiInfoList.clear();
                poiInfoList.addAll(res.getAllSuggestions());
                poiAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range);
        // Type 1 loads the saved radius from the server and hides the radius editor. Map setup
        // then waits for the response; an error shows its message and closes the page. Other
        // types set up at once with the 5000 m default.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            getRangData();
            rangeLayout.setVisibility(View.GONE);
        } else {
            initListen();
            initView();
            rangeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取配送范围
     */
    private void getRangData() {
        // The Flowable is handed to RestHelper, which subscribes it with the callbacks below;
        // nothing on the map is built until one of them runs.
        Flowable result = RetrofitClient.getInstance(mActivity).getApiService().getRange();
        RestHelper.getInstance().subscribe(result, new BaseSubscriber<RangeResult>(mActivity) {
            @Override
            public void onSuccess(RangeResult data, int code) {
                // The server value goes into radius as is, so it is treated as metres like the
                // 5000 default; setup runs only after it is set, so the first circle already uses
                // it.
                radius = Integer.parseInt(data.getDeliver_radius());
                initListen();
                initView();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                RxToast.showToast(e.message);
                onPageBack();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Type 1 makes these only once the saved radius has arrived.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (Search != null) {
            Search.destroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }


    private void initView() {
        toolBar.setTitle("选择配送范围");
        toolBar.addMenuText(0, "保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//添加范围保存
                // No centre until the first fix or geocoded point arrives.
                if (latitude == null) {
                    RxToast.showToast("正在定位，请稍后");
                    return;
                }
                // Every value is sent as a string: a latitude of 31.2 becomes "31.2" and the
                // default radius becomes "5000".
                RangeSubmitResult result = new RangeSubmitResult();
                result.setLatitude("" + latitude);
                result.setLongitude("" + longitude);
                result.setName(zone);
                result.setRadius(radius + "");
                // The whole result travels as one JSON string inside the bus event, then the page
                // closes.
                BusProvider.getBusInstance().post(new OrderMessage.RangeData(JSON.toJSONString(result)));
                onPageBack();
            }
        });
        // Built here, after initListen; the suggestion search that feeds it is created just below,
        // so no reply can arrive before the adapter exists.
        poiAdapter = new POISearchAdapter(poiInfoList, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(poiAdapter);

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        edKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text sends a new suggestion request; clearing the field
                // empties the list at once instead of searching.
                if (s.length() != 0) {
                    String keyWorld = s.toString();
                    if (keyWorld == null || keyWorld.equals("")) {
                        RxToast.showToast("请填写关键字");
                    } else {
                        // city holds the value from the last fix or geocode reply, so suggestions
                        // follow the area the map last settled on.
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(city).keyword(keyWorld));
                    }
                } else {
                    poiInfoList.clear();
                    poiAdapter.notifyDataSetChanged();
                }
            }
        });
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a suggestion only pans the map. The status-change finish callback then
                // reverse-geocodes the new centre and redraws the circle. A city or district
                // suggestion has no point and does nothing.
                if (poiInfoList.get(position).getPt() == null) {
                    return;
                }
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(poiInfoList.get(position).getPt().latitude, poiInfoList.get(position).getPt().longitude)));
            }
        });
        etRange.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done with a value converts km to metres, recentres at zoom 13 and redraws. Done
                // on an empty field does nothing. Any other action resets the radius to 5 km.
                // Before the first fix only the radius changes; the fix draws the circle.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(etRange.getText().toString())) {
                        if (latitude == null) {
                            // No centre yet, so only the radius is stored: "3" becomes 3000 m and
                            // the first fix draws it.
                            radius = Integer.parseInt(etRange.getText().toString()) * 1000;
                            closeKeyWord();
                            return true;
                        }
                        // clear removes every overlay, so the old circle goes before the new one
                        // is drawn.
                        mBaiduMap.clear();
                        LatLng target = new LatLng(latitude, longitude);
                        radius = Integer.parseInt(etRange.getText().toString()) * 1000;
                        //移动到某经纬度
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(target, 13);
                        mBaiduMap.animateMapStatus(update);
                        drawCircle(target);
                        closeKeyWord();
                        // Returning true consumes the done action; the other paths return false
                        // and leave it to the default handling.
                        return true;
                    }
                } else {
                    // Radius and field are reset together so they agree: 5 km shown, 5000 m drawn.
                    radius = 5000;
                    etRange.setText("5");
                    if (latitude == null) {
                        return false;
                    }
                    mBaiduMap.clear();
                    LatLng target = new LatLng(latitude, longitude);
                    //移动到某经纬度
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(target, 13);
                    mBaiduMap.animateMapStatus(update);
                    drawCircle(target);
                    closeKeyWord();
                }
                return false;
            }
        });
    }

    private void initListen() {
        mBaiduMap = mapView.getMap();
        // Starts at zoom 12 until the first fix zooms in to 13 on the device position.
        MapStatus mapStatus = new MapStatus.Builder().zoom(12).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // The returned client is kept so onDestroy can stop it. The fix overwrites the shared
        // centre, city and district, shows the address and draws a circle without clearing first;
        // its animated pan then ends in the status-change finish callback like any other move.
        locationClient = BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                city = location.getCity();

                addressTv.setText(location.getAddress().address);
                LatLng target = new LatLng(latitude, longitude);
                //移动到某经纬度
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(target, 13);
                mBaiduMap.animateMapStatus(update);
                zone = location.getAddress().district;
                drawCircle(target);
            }
        }, 0);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // 地图操作的中心点
                updateMapState(mapStatus);
                // The circle is drawn at the new map centre at once, while the saved fields change
                // only when the reverse-geocode reply arrives, so a save in between uses the
                // previous centre.
                mBaiduMap.clear();
                drawCircle(mapStatus.target);
            }
        });
    }

    //画配送范围
    private void drawCircle(LatLng latLng) {
        // Adds one circle overlay of radius metres, with fill and 1-pixel stroke in the same
        // colour value; it never clears, so callers that replace a circle clear the map first.
        CircleOptions ooCircle = new CircleOptions().fillColor(0x8031CDAA)
                .center(latLng).stroke(new Stroke(1, 0x8031CDAA))
                .radius(radius);
        mBaiduMap.addOverlay(ooCircle);
    }

    /**
     * 根据地图状态，更新界面UI元素
     */
    protected void updateMapState(MapStatus status) {
        // A new GeoCoder is created on every map move, in place of the last one. Results come
        // back through this activity's onGetReverseGeoCodeResult.
        if (Search != null) {
            Search.destroy();
        }
        Search = GeoCoder.newInstance();
        Search.setOnGetGeoCodeResultListener(this);
        Search.reverseGeoCode((new ReverseGeoCodeOption())
                .location(status.target));
    }

    /**
     * Only reverse lookups are ever requested, so this callback has nothing to handle.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Replaces the fields that the save button serializes, so the saved centre follows the
        // last geocoded map position. A point with no address changes nothing.
        if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        addressTv.setText(reverseGeoCodeResult.getAddress());
        // The centre comes from the geocode reply's own location, not from the map target that was
        // sent.
        longitude = reverseGeoCodeResult.getLocation().longitude;
        latitude = reverseGeoCodeResult.getLocation().latitude;
        city = reverseGeoCodeResult.getAddressDetail().city;
        zone = reverseGeoCodeResult.getAddressDetail().district;
    }

}
