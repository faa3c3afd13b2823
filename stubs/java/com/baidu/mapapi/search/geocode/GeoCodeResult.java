// Stand-in for the Baidu search SDK's GeoCodeResult (the real SDK is not served): only named by the
// listener; forward geocoding is not used.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
