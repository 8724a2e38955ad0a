/*
 * Pairs a place with a selection flag for the list. It also keeps a separate copy of the name,
 * which the map view compares to carry a selection from one result list into the next.
 */
package com.GF.platform.im.view.chatmap;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiInfoData {

    private PoiInfo poiInfo;
    private boolean onSelected;
    private String poiName;

    public void setPoiInfo(PoiInfo poiInfo){
        this.poiInfo = poiInfo;
    }

    public PoiInfo getPoiInfo(){
        return poiInfo;
    }

    public void setOnSelected(boolean onSelected){
        this.onSelected = onSelected;
    }

    public boolean isOnSelected(){
        return onSelected;
    }

    public void setPoiName(String name){
        this.poiName = name;
    }

    public String getPoiName(){
        return poiName;
    }
}
