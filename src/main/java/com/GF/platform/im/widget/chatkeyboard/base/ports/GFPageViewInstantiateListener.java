/*
 * Lets a caller build the view for one pager page from the container, the position and a page
 * entity of type T.
 */
package com.GF.platform.im.widget.chatkeyboard.base.ports;

import android.view.View;
import android.view.ViewGroup;

import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageEntity;

public interface GFPageViewInstantiateListener<T extends GFPageEntity> {

    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
