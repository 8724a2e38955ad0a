/*
 * Exposes GFContactTabView to React Native under the name GFContactTabView and routes its JS props
 * either to the shared contact data service or to the view. Each list prop stores its array under
 * a category key in the service's default instance, so all views built by this manager share that
 * data. The recommend prop is the only one that acts on a specific view instance.
 */
package com.GF.platform.views.contacttabview;

import android.util.Log;

import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.views.contacttabview.service.ContactTypeConstant;
import com.GF.platform.views.contacttabview.service.GFContactDataService;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class GFContactTabViewManager  extends ViewGroupManager<GFContactTabView> {

    @VisibleForTesting
    public static final String NAME = "GFContactTabView";


    @Override
    protected GFContactTabView createViewInstance(ThemedReactContext reactContext) {
        return new GFContactTabView(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

   @ReactProp(name = "serviceData")
   public void setServiceUid(GFContactTabView mGFContactTabView,ReadableArray data){
       // The prop name differs from its category: serviceData fills the customer service list.
       GFContactDataService.getDefault().setDataList(ContactTypeConstant.CUNSTOM_SERVICE,data);
   }

    @ReactProp(name = "gfData")
    public void setGFData(GFContactTabView mGFContactTabView, ReadableArray data){
        GFContactDataService.getDefault().setDataList(ContactTypeConstant.GAME_FRIENDS,data);
    }

    @ReactProp(name = "friendsData")
    public void setFrendsData(GFContactTabView mGFContactTabView,ReadableArray data){
        GFContactDataService.getDefault().setDataList(ContactTypeConstant.FRIENDS,data);
        // After the friends list is stored, a named event is posted for other listeners.
        GFEventDispatch.post("ChangedFriendsRelationship");
    }

    @ReactProp(name = "onOffLineCount")
    public void setOnOffLineCount(GFContactTabView mGFContactTabView,ReadableMap data){
        // This prop is only logged; nothing is stored.
        Log.d("hwyhwyhwy ","setOnOffLineCount: data"+data);
    }

    @ReactProp(name = "gameId")
    public void setGameId(GFContactTabView mGFContactTabView,double data){
        // JS numbers arrive as double; the cast truncates, so 3.0 gives 3.
        GFContactDataService.getDefault().setGameId((int) data);
    }

    @ReactProp(name = "recommend")
    public void recommendFriend(GFContactTabView mGFContactTabView,ReadableMap data){
        mGFContactTabView.setRecommendFriend(data);
    }

}
