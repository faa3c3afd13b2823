/*
 * Starts external map apps for riding navigation to a target point, or opens a market page when
 * the app is missing. Each launcher first calls checkMapAppsIsExist with the given package and
 * then builds an app-specific URI. gaoDeMap and tencentMap parse the coordinate strings and
 * convert them through bd09_To_Gcj02 before sending them. baidumMap sends the strings unchanged
 * and marks them as bd09ll.
 */
package com.pelmevia.deliver.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.vondear.rxtool.view.RxToast;

public class LocationMapUtil {
    /**
     * getPackageInfo throws when the package is not installed. The catch turns that into false and
     * also prints the stack trace.
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * @param context        上下文对象
     * @param stPackage      包名
     * @param targetLatitude  目标纬度
     * @param targetLongitude 目标经度
     * @param targetAddress  目标地址
     */
    public static void gaoDeMap(Context context, String stPackage, String targetLatitude, String targetLongitude, String targetAddress) {
        // The check uses stPackage, but the intent below is pinned to a fixed package, so callers
        // must pass that same package for the check to match the app that is launched.
        if (checkMapAppsIsExist(context, stPackage)) {
            // Parsing throws NumberFormatException on non-numeric strings. Only the target point is
            // converted and sent.
            LatLng gpsLocation = bd09_To_Gcj02(Double.parseDouble(targetLatitude), Double.parseDouble(targetLongitude));
            // Only the converted target coordinates go into the URI. Doubles are appended as Java
            // prints them, so latitude 39.9 appears as "lat=39.9".
            String url = "amapuri://openFeature?featureName=OnRideNavi&rideType=elebike" +
                    "&sourceApplication=OK骑手" +
                    "&lat=" + gpsLocation.latitude + "&lon=" + gpsLocation.longitude +
                    "&dev=0";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setData(Uri.parse(url));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } else {
            RxToast.showToast("您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=" + stPackage);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Nothing is parsed here, so non-numeric input cannot throw. The strings are joined as
     * "latitude,longitude"; for example, start "31.2" and "121.4" give origin=31.2,121.4.
     */
    public static void baidumMap(Context context, String stPackage, String startLatitude, String startLongitude, String targetLatitude, String targetLongitude, String targetAddress) {
        if (checkMapAppsIsExist(context, stPackage)) {
            StringBuffer startStringBuffer = new StringBuffer();
            startStringBuffer.append(startLatitude).append(",").append(startLongitude);
            StringBuffer targetStringBuffer = new StringBuffer();
            targetStringBuffer.append(targetLatitude).append(",").append(targetLongitude);
            Intent intent = new Intent();
            String stUrl = "baidumap://map/bikenavi?" +
                    "origin=" + startStringBuffer.toString() +
                    "&destination=" + targetStringBuffer.toString() +
                    "&coord_type=bd09ll" +
                    "&src=andr.baidu.openAPIdemo";
            Log.e("time", stUrl);
            intent.setData(Uri.parse(stUrl));
            context.startActivity(intent);
        } else {
            // This fallback always links to a fixed market id rather than to stPackage, unlike the
            // other two launchers.
            RxToast.showToast("您尚未安装百度地图");
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void tencentMap(Context context, String stPackage, String startLatitude, String startLongitude, String targetLatitude, String targetLongitude, String targetAddress) {
        if (checkMapAppsIsExist(context, stPackage)) {
            // Both ends are converted. targetAddress is encoded, so a '#' or '&' in it stays in
            // the address; the Chinese origin label goes in as it is.
            LatLng gpsLocationFrom = bd09_To_Gcj02(Double.parseDouble(startLatitude), Double.parseDouble(startLongitude));
            // Conversion happens before the intent is built, so a bad number in either end throws
            // before anything is launched.
            LatLng gpsLocationTo = bd09_To_Gcj02(Double.parseDouble(targetLatitude), Double.parseDouble(targetLongitude));
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    //传经纬度
                    Uri.parse("qqmap://map/routeplan?type=bike" +
                            "&from=" + "我的位置" + "&fromcoord=" + gpsLocationFrom.latitude + "," + gpsLocationFrom.longitude +
                            "&to=" + Uri.encode(targetAddress) + "&tocoord=" + gpsLocationTo.latitude + "," + gpsLocationTo.longitude +
                            "&policy=0" +
                            "&referer=YOUR_TENCENT_MAP_KEY"));
            context.startActivity(intent);
        } else {
            // The fallback opens the market page for whatever stPackage the caller passed.
            RxToast.showToast("您尚未安装腾讯地图");
            Uri uri = Uri.parse("market://details?id=" + stPackage);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * 百度地图转谷歌
     *
     * @param latitude
     * @param longtitude
     * @return
     */
    public static LatLng bd09_To_Gcj02(double latitude, double longtitude) {
        // A new converter is made on each call. from sets the source system and coord sets the
        // point, and both must come before convert, which returns the result as a new LatLng.
        LatLng sourceLatLng = new LatLng(latitude, longtitude);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BD09LL);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return converter.convert();
    }
}
