/*
 * Registers RNTableFooterView with React Native under the name RNTableFooterView and creates
 * instances from the themed context. It forwards the componentWidth and componentHeight props to
 * the view, which decides whether to notify its table.
 */
package com.lannodex;

import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNTableFooterViewManager extends ViewGroupManager<RNTableFooterView>{

    @VisibleForTesting
    public static final String REACT_CLASS = "RNTableFooterView";


    @Override
    protected RNTableFooterView createViewInstance(ThemedReactContext reactContext) {
        return new RNTableFooterView(reactContext);
    }



    /**
     * Each prop setter can call setFooterView by itself, so one update that changes both width and
     * height can notify the table twice.
     */
    @ReactProp(name = "componentWidth")
    public void setComponentWidth(RNTableFooterView view, float componentWidth) {
        view.setComponentWidth(componentWidth);
    }

    @ReactProp(name = "componentHeight")
    public void setComponentHeight(RNTableFooterView view, float componentHeight){
        view.setComponentHeight(componentHeight);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
