/*
 * Shared helpers for the chat keyboard panels. They show and hide the soft input through
 * InputMethodManager and build the page dots, the function-panel grid pages and the emoticon page
 * views. The soft keyboard height is stored in SharedPreferences. Function taps leave as a
 * GFFunctionSelectedEvent on the default EventBus, while emoticon taps go straight to the
 * GFEmojiListener given when the page factory was made. Function pages are cut from one list by
 * page index, so a list of n functions needs ceil(n / 8) pages.
 */
package com.GF.platform.im.widget.chatkeyboard.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.GF.platform.R;
import com.GF.platform.im.event.normal.GFFunctionSelectedEvent;
import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFEmoticonsAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFFunctionAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageEntity;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFEmojiListener;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFPageViewInstantiateListener;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFEmoticonPageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * What the chat keyboards share: soft keyboard open/close, page dots, the function panel's pages,
 * the emoticon pages, the remembered soft keyboard height.
 */
public class GFKeyBoardUtil {

    /** Functions on one page of the function panel (2 rows of 4). */
    private static final int FUNCTIONS_PER_PAGE = 8;

    /**
     * The preferences file and key under which setDefKeyboardHeight stores the height. Any reader
     * must use the same two names.
     */
    private static final String PREFS = "GFKeyBoard";
    private static final String DEF_HEIGHT = "def_keyboard_height";

    public static void openSoftKeyboard(EditText et) {
        if (et == null) {
            return;
        }
        // showSoftInput acts on the focused view, so the field is made focusable and given focus
        // first.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the window token, so any view attached to the same window works, not only
        // the edit field.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A page dot; selected marks the page shown. */
    public static View dotsItem(Context context, int position) {
        ImageView dot = new ImageView(context);
        dot.setImageResource(R.drawable.bjmgf_message_chat_dot);
        // This is 3 dp in pixels: at density 2.0 the padding is 6 px on each side.
        int pad = (int) (3 * context.getResources().getDisplayMetrics().density);
        dot.setPadding(pad, pad, pad, pad);
        // The view id is the page index, so a page's dot can be found with findViewById(position).
        dot.setId(position);
        return dot;
    }

    /** One page of the function panel: a grid whose taps post GFFunctionSelectedEvent. */
    public static View viewPagerItem(Context context, int page, List<GFFunction> functions) {
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With 10 functions, page 1 gives from = min(10, 8) = 8 and the sublist 8..min(10, 16),
        // which is two items. A page past the end gives from = size and an empty sublist, never an
        // exception.
        int from = Math.min(functions.size(), page * FUNCTIONS_PER_PAGE);
        // subList is a view onto functions, so that list must not be structurally changed while
        // the grid shows it.
        grid.setAdapter(new GFFunctionAdapter(context, functions.subList(from, Math.min(functions.size(), from + FUNCTIONS_PER_PAGE)),
                new GFFunctionAdapter.FunctionAdapterListener() {
                    @Override
                    public void functionSelected(GFFunction function) {
                        // The panel does not act on the tap itself; subscribers to
                        // GFFunctionSelectedEvent on the default bus do.
                        EventBus.getDefault().post(new GFFunctionSelectedEvent(function));
                    }
                }));
        return grid;
    }

    /** Builds each emoticon page as a grid of its items; emoji taps go to the keyboard. */
    public static GFPageViewInstantiateListener<GFPageEntity> getEmoticonPageViewInstantiateItem(final GFEmojiListener keyboard) {
        return new GFPageViewInstantiateListener<GFPageEntity>() {
            @Override
            public View instantiateItem(ViewGroup container, int position, GFPageEntity page) {
                GFEmoticonPageView view = new GFEmoticonPageView(container.getContext());
                // The page's row value is used as the grid's column count.
                view.setNumColumns(page.getRow());
                view.setData(page.getEmoticonList());
                // The container's current height is passed to the adapter. Before the container is
                // laid out, this height is 0.
                view.getEmoticonsGridView().setAdapter(new GFEmoticonsAdapter(container.getContext(), page, keyboard,
                        container.getHeight()));
                return view;
            }
        };
    }

    /** Remembers the soft keyboard's height, so panels can open at it. */
    public static void setDefKeyboardHeight(Context context, int height) {
        // apply() commits in the background, so the value is readable at once but may not yet be
        // on disk.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(DEF_HEIGHT, height).apply();
    }
}
