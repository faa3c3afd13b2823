package com.pelmevia.deliver.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelmevia.deliver.App;

public class BdLocationUtil {
    public interface MyLocationListener {
        void myLocation(BDLocation bdLocation);
    }

    public static BdLocationUtil getInstance() {
        return LocationHolder.INSTANCE;
    }

    /**
     * Returns the started client, which the caller stops when its page is destroyed.
     */
    public LocationClient requestLocation(final MyLocationListener listener, int scanSpan) {
        // Each call creates and starts a separate client. With a scan span over 1000 ms the
        // listener keeps receiving fixes until the caller stops it.
        LocationClient myLocationClient = new LocationClient(App.getApp());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 是否打开GPS
        // Results are in bd09ll, the type baidumMap declares with coord_type.
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        option.setScanSpan(scanSpan);// 设置发起定位请求的间隔时间，大于1000ms会进行连续地定位
        option.setIsNeedAddress(true);// 设置是否需要地址信息，默认为无地址
        option.setIgnoreKillProcess(false); // 可选，设置定位SDK是否在后台连续定位1分钟后杀死Service停止定位，默认为true，即定位SDK在后台定位1分钟后会杀死Service停止定位，也就停止了连续定位。设置为false定位SDK不会被主动杀死
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
        myLocationClient.setLocOption(option);

        myLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Runs for every fix the client delivers, so it can fire many times for one call.
                listener.myLocation(bdLocation);
            }
        });
        //开始定位
        myLocationClient.start();
        //调用一次定位请求方法，通知进行定位，定位完成后，通过注册的监听器获得位置回调
        myLocationClient.requestLocation();
        return myLocationClient;
    }

    private BdLocationUtil() {
    }

    /**
     * The holder's static field is built on the first getInstance call, under the JVM's class
     * initialization lock.
     */
    private static class LocationHolder {
        private static final BdLocationUtil INSTANCE = new BdLocationUtil();
    }
}
