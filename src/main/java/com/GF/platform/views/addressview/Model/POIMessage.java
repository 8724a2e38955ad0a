/*
 * Holds one list row: a Baidu PoiInfo (absent for the placeholder row), a name copy that only
 * geocoded rows set, and the selected flag that the adapter turns into a visible check mark.
 */
package com.GF.platform.views.addressview.Model;

import com.baidu.mapapi.search.core.PoiInfo;

public class POIMessage {
    private String poiName;
    private PoiInfo poiInfo;
    private boolean onSelected;


    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public boolean isOnSelected() {
        return onSelected;
    }

    public void setOnSelected(boolean onSelected) {
        this.onSelected = onSelected;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
