/*
 * Keeps one shared holder for the long-press tool bar. make takes the bar and list from a Builder,
 * show hands the bar to a ViewInstall that places it over an anchor, and remove asks that same
 * ViewInstall to take it away. Only one bar is up at a time, because make and show both remove the
 * current one first.
 */
package com.GF.platform.im.widget.tooltip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the one long-press bar of the open chat: shows it over a message (placed by the chat's
 * ViewInstall) and removes it.
 */
public class GFToolTipView {

    public interface ViewInstall<T> {
        void doShow(T view, RecyclerView recyclerView, View anchor, Object... args);

        void doRemove(View view);
    }

    public static class Builder {
        private GFToolView toolView;
        private RecyclerView listView;

        public Builder(Context context) {
        }

        public Builder setToolTipView(GFToolView toolView) {
            this.toolView = toolView;
            return this;
        }

        public Builder setListView(RecyclerView listView) {
            this.listView = listView;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    /**
     * Created eagerly; every caller of getInstance shares the same bar, list and route.
     */
    private static final GFToolTipView instance = new GFToolTipView();
    private GFToolView toolView;
    private RecyclerView listView;
    private ViewInstall<GFToolView> shown;
    /**
     * Starts at 1 and outlives make, so a newly installed bar shows the last route set.
     */
    private int audioPlayMode = 1;

    public static GFToolTipView getInstance() {
        return instance;
    }

    public void make(Builder built) {
        remove();
        toolView = built.toolView;
        listView = built.listView;
        // Needs a Builder whose tool view is set; a null one fails here.
        toolView.setAudioPlayMode(audioPlayMode);
    }

    /** Shows the bar over anchor for message, its actions going to listener. */
    public void show(View anchor, Object message, GFToolView.ControlListener listener, ViewInstall<GFToolView> install) {
        if (toolView == null) {
            return;
        }
        remove();
        shown = install;
        // The message and listener reach doShow as args[0] and args[1].
        install.doShow(toolView, listView, anchor, message, listener);
    }

    public void remove() {
        if (shown != null && toolView != null) {
            ViewInstall<GFToolView> install = shown;
            // Cleared before doRemove runs, so a remove reached again from inside doRemove finds
            // nothing to do.
            shown = null;
            install.doRemove(toolView);
        }
    }

    /** The current voice route: 0 earpiece, 1 speaker. */
    public void setAudioPlayMode(int mode) {
        audioPlayMode = mode;
        if (toolView != null) {
            toolView.setAudioPlayMode(mode);
        }
    }
}
