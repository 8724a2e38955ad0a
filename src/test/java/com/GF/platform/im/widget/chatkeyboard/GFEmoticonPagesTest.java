/*
 * Checks that the chat keyboard's emoticon pieces cooperate once wired together. Two emoticon sets
 * are split into pages. A pager shows those pages. Its listener moves the tab selection and the
 * page dots. A tab click moves the pager back to that tab's set. Taps on grid cells reach a
 * keyboard listener, and the last emoji cell acts as delete. A separate panel host is then checked
 * for showing one panel at a time and for taking a new height.
 */
package com.GF.platform.im.widget.chatkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.view.View;

import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFEmoticonsAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFPageSetAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFEmojiListener;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFEmoticonsIndicatorView;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFEmoticonsToolBarView;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFEmoticonsViewPager;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFFuncLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The keyboards' shared emoticon pager, tab bar, page dots and panel host, joined as a keyboard joins them. */
@RunWith(RobolectricTestRunner.class)
public class GFEmoticonPagesTest {

    /**
     * Builds n entities with codes "e0" to "e(n-1)" and names "s0" onward, all flagged emoji or
     * all not, so later asserts can tell from the code exactly which entity a cell typed.
     */
    private static List<GFEmoticonEntity> items(int n, boolean emoji) {
        List<GFEmoticonEntity> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            GFEmoticonEntity e = new GFEmoticonEntity();
            e.setEmoji(emoji);
            e.setCode("e" + i);
            e.setName("s" + i);
            list.add(e);
        }
        return list;
    }

    @Test
    public void setsArePagedAndFollowedByTabsAndDots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Skips initialising when an earlier test in the same process has already done so.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(activity.getApplicationContext()); // as App does
        }
        // 21 emoji at 3 x 7 keep a cell for delete: 20 a page, so two pages; 10 stickers at 2 x 5: one page.
        final List<GFEmoticonEntity> typed = new ArrayList<>();
        // A one-element array, so the anonymous listener can count backspaces; a captured local
        // int could not be changed from inside it.
        final int[] deletes = {0};
        GFEmojiListener keyboard = new GFEmojiListener() {
            @Override
            public void selectedEmoji(GFEmoticonEntity bean) {
                typed.add(bean);
            }

            @Override
            public void selectedBackSpace() {
                deletes[0]++;
            }
        };
        // Only the emoji set gets a page factory: each page becomes a GridView whose adapter sends
        // taps to the keyboard listener. The sticker set has none, so only emoji pages are
        // instantiated by hand below.
        GFEmoticonPageSetEntity<GFEmoticonEntity> emoji = new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>()
                .setEmoticonList(items(21, true)).setLine(3).setRow(7).isEmoji(true).setIPageViewInstantiateItem(
                        (container, position, page) -> {
                            GridView grid = new GridView(container.getContext());
                            grid.setAdapter(new GFEmoticonsAdapter(container.getContext(), page, keyboard, 300));
                            return grid;
                        }).build();
        GFEmoticonPageSetEntity<GFEmoticonEntity> stickers = new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>()
                .setEmoticonList(items(10, false)).setLine(2).setRow(5).build();
        assertEquals(2, emoji.getPageCount());
        // The second emoji page holds only the 21st entity, left over after the first page's 20.
        assertEquals(1, emoji.getPageEntityList().get(1).getEmoticonList().size());
        assertEquals(1, stickers.getPageCount());

        GFEmoticonsViewPager pager = new GFEmoticonsViewPager(activity, null);
        GFEmoticonsIndicatorView dots = new GFEmoticonsIndicatorView(activity, null);
        GFEmoticonsToolBarView tabs = new GFEmoticonsToolBarView(activity, null);
        final List<String> seen = new ArrayList<>();
        // The listener does the wiring a keyboard would do: a set change selects that set's tab,
        // and page moves drive the dots. seen records the set changes and every old-to-new move
        // for the asserts.
        pager.setOnIndicatorListener(new GFEmoticonsViewPager.OnEmoticonsPageViewListener() {
            @Override
            public void emoticonSetChanged(GFPageSetEntity set) {
                tabs.setToolBtnSelect(set.getUuid());
                seen.add("set");
            }

            @Override
            public void playTo(int position, GFPageSetEntity set) {
                dots.playTo(position, set);
            }

            @Override
            public void playBy(int oldPosition, int newPosition, GFPageSetEntity set) {
                dots.playBy(oldPosition, newPosition, set);
                seen.add(oldPosition + ">" + newPosition);
            }
        });
        // A tab click hands its set to the pager, closing the loop from tab to pager to listener
        // to dots.
        tabs.setOnToolBarItemClickListener(pager::setCurrentPageSet);
        GFPageSetAdapter adapter = new GFPageSetAdapter();
        adapter.add(emoji);
        adapter.add(stickers);
        tabs.addToolItemView(emoji);
        tabs.addToolItemView(stickers);
        activity.setContentView(pager, new FrameLayout.LayoutParams(600, 400));
        // Setting the adapter shows the first set's first page, so the dots count that set's two
        // pages and mark the first.
        pager.setAdapter(adapter);
        // Pages of all sets are flattened into one sequence: 2 emoji pages plus 1 sticker page
        // gives 3.
        assertEquals(3, adapter.getCount());
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // Item 1 is still inside the emoji set, so no set change fires, and playBy reports the
        // move from 0 to 1.
        pager.setCurrentItem(1, false);
        assertTrue(dots.getChildAt(1).isSelected());
        assertEquals("0>1", seen.get(seen.size() - 1));
        // The last cell of an emoji page deletes; the others type their emoji.
        GFEmoticonsAdapter cells = (GFEmoticonsAdapter) ((GridView) adapter.getPageEntity(1).instantiateItem(pager, 1)).getAdapter();
        // One emoji plus the delete cell; the delete cell carries no entity, hence the null item.
        assertEquals(2, cells.getCount());
        assertNull(cells.getItem(1));
        FrameLayout parent = new FrameLayout(activity);
        cells.getView(0, null, parent).performClick();
        cells.getView(1, null, parent).performClick();
        // e20 is the 21st entity, the only one on page 1; the click on cell 1 counted one
        // backspace instead.
        assertEquals("e20", typed.get(0).getCode());
        assertEquals(1, deletes[0]);

        // The stickers' tab turns the pager to their set; the dots follow it.
        ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.widget.HorizontalScrollView) tabs.getChildAt(1))).getChildAt(0)).getChildAt(1).performClick();
        // Item 2 is the stickers' first page, right after the two emoji pages.
        assertEquals(2, pager.getCurrentItem());
        // The sticker set has a single page, and the dots are hidden for it.
        assertEquals(View.INVISIBLE, dots.getVisibility());

        // Only one panel is open at a time; opening the open one again closes it.
        GFFuncLayout panels = new GFFuncLayout(activity, null);
        // Starts at height 0, so the 321 asserted at the end can only come from updateHeight.
        panels.setLayoutParams(new FrameLayout.LayoutParams(600, 0));
        View face = new View(activity), more = new View(activity);
        // The keys -1 and -2 are only the ids that the later toggle calls name.
        panels.addFuncView(-1, face);
        panels.addFuncView(-2, more);
        EditText et = new EditText(activity);
        panels.toggleFuncView(-1, false, et);
        assertEquals(View.VISIBLE, face.getVisibility());
        panels.toggleFuncView(-2, false, et);
        assertEquals(View.GONE, face.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
        // Toggling the already-open key closes the whole layout, not just its view.
        panels.toggleFuncView(-2, false, et);
        assertEquals(View.GONE, panels.getVisibility());
        panels.updateHeight(321);
        assertEquals(321, panels.getLayoutParams().height);
        assertFalse(seen.isEmpty());
        assertSame(emoji, adapter.getPageSetEntityList().get(0));
    }
}
