/*
 * Registers RNTableHeaderView with React Native under the name RNTableHeaderView and builds each
 * instance from the themed context. It passes the componentWidth and componentHeight props
 * straight to the view, whose setters decide whether the table is told.
 */
package com.lannodex;

import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNTableHeaderViewManager extends ViewGroupManager<RNTableHeaderView> {

    @VisibleForTesting
    public static final String REACT_CLASS = "RNTableHeaderView";


    @Override
    protected RNTableHeaderView createViewInstance(ThemedReactContext reactContext) {
        RNTableHeaderView headerView= new RNTableHeaderView(reactContext);
        return headerView;
    }



    /**
     * Width and height are separate props, and each setter can call setHeaderView by itself. A
     * change to both can therefore refresh the header twice.
     */
    @ReactProp(name = "componentWidth")
    public void setComponentWidth(RNTableHeaderView view, float componentWidth) {
        view.setComponentWidth(componentWidth);
    }

    @ReactProp(name = "componentHeight")
    public void setComponentHeight(RNTableHeaderView view, float componentHeight){
        view.setComponentHeight(componentHeight);
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
