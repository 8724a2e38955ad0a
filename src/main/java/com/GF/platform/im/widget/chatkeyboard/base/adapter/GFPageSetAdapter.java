/*
 * Lays the pages of every added set end to end as one pager. A position is mapped to its set by
 * subtracting each set's page count in order, and each page builds its own view through its
 * GFPageEntity. Adding a set does not notify the pager's observers.
 */
package com.GF.platform.im.widget.chatkeyboard.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All pages of all emoticon sets, one after the other.
 */
public class GFPageSetAdapter extends PagerAdapter {

    private final List<GFPageSetEntity> pageSetEntityList = new ArrayList<>();

    public List<GFPageSetEntity> getPageSetEntityList() {
        return pageSetEntityList;
    }

    public void add(GFPageSetEntity pageSetEntity) {
        pageSetEntityList.add(pageSetEntity);
    }

    /** The pager position of the first page of the set. */
    public int getPageSetStartPosition(GFPageSetEntity pageSetEntity) {
        // The start is the sum of the page counts of the sets before it; sets are matched by
        // identity, and an unknown set gives 0, the same as the first set.
        int start = 0;
        for (GFPageSetEntity set : pageSetEntityList) {
            if (set == pageSetEntity) {
                return start;
            }
            start += set.getPageCount();
        }
        return 0;
    }

    public GFPageEntity getPageEntity(int position) {
        for (GFPageSetEntity set : pageSetEntityList) {
            // For example, with sets of 3 and 2 pages, position 4 skips the first set and becomes
            // page 1 of the second.
            if (position < set.getPageCount()) {
                return (GFPageEntity) set.getPageEntityList().get(position);
            }
            position -= set.getPageCount();
        }
        // Past the last page there is no entity, so callers keep positions below getCount.
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (GFPageSetEntity set : pageSetEntityList) {
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageEntity(position).instantiateItem(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
