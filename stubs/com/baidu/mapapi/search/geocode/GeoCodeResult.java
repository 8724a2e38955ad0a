// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (the SDK is not on
// Maven Central). The app asks for no forward geocoding, so none is ever made.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
