// Stand-in for the Baidu map SDK's MapView (the real SDK is not served): a blank View that layouts
// can hold, giving its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Drops the overlays and the status listener. */
    public void onDestroy() {
        map.setOnMapStatusChangeListener(null);
        map.clear();
    }
}
