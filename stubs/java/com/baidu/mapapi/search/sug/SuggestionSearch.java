// Stand-in for the Baidu search SDK's SuggestionSearch (the real SDK is not served): the places of
// the list in stubs/resources whose name holds the keyword, answered on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Answers no more requests, and drops the answers on their way. */
    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Places in the option's city (any city when none is given); none found gives RESULT_NOT_FOUND. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener l = listener;
        if (l == null) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.byName(option.keyword, option.city)) {
            infos.add(new SuggestionResult.SuggestionInfo(place.address, new LatLng(place.latitude, place.longitude)));
        }
        final SuggestionResult result = infos.isEmpty()
                ? new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, infos);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onGetSuggestionResult(result);
            }
        });
        return true;
    }
}
