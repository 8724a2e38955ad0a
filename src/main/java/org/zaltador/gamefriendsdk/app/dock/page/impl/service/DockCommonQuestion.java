/*
 * Shows the frequently asked questions list, or a placeholder layout when no FAQ file path is set.
 * onCreateView binds the list and the placeholder, and setView then picks which one is visible.
 * When a path is set, it loads FAQData entries through bjmgfData and builds an adapter that fills
 * each row's title and answer views. It also registers a listener that scrolls the list when one
 * of the last two items reports its position.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.service;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockCommonQuestionAdapter;
import org.zaltador.gamefriendsdk.app.model.FAQData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/*
*常见问题Page
*/
public class DockCommonQuestion extends DockServiceBasePage {
    private final String TAG = DockCommonQuestion.class.getSimpleName();
    private ListView mylist;
    private RelativeLayout myrelay;

    public DockCommonQuestion(Context context, PageManager manager, BJMGFActivity activity) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_common_quesstions_page"), context, manager, activity,
                null);
    }

    /**
     * Reads mylist and myrelay, so it must run after onCreateView has bound them.
     */
    @Override
    public void setView() {
        // An empty path means there is nothing to load, so the placeholder replaces the list.
        if (Util.stringIsEmpty(BJMGFCommon.getFAQFilePath())) {
            mylist.setVisibility(View.GONE);
            myrelay.setVisibility(View.VISIBLE);
        } else {
            ArrayList<FAQData> commQues = bjmgfData.getFAQData(context);
            // When loading returns null, neither visibility is changed, so both views keep the
            // state set by the layout.
            if (commQues != null) {
                mylist.setVisibility(View.VISIBLE);
                // The keys and view ids are passed in matching order: title first, answer second.
                final DockCommonQuestionAdapter adapter = new DockCommonQuestionAdapter(context,
                    commQues,
                    ReflectResourceId.getLayoutId(context, "bjmgf_sdk_common_quesstions_item"),
                    new String[] { "bjmgf_sdk_common_text_title", "bjmgf_sdk_common_text_answer" },
                    new int[] { ReflectResourceId.getViewId(context, "bjmgf_sdk_common_text_title"),
                            ReflectResourceId.getViewId(context, "bjmgf_sdk_common_text_answer") });
                mylist.setAdapter(adapter);
                myrelay.setVisibility(View.GONE);
                adapter.setListener(new DockCommonQuestionAdapter.AdapterListener() {
                    @Override
                    public void setPositionListener(int position) {
                        Log.i(TAG, "position = " + position);
                        // Fires only for the last two positions: with 10 items, positions 9 and 8
                        // both call setSelection(130).
                        if (position == adapter.getCount() - 1 || position == adapter.getCount() - 2) {
                            mylist.setSelection(130);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreateView(View view) {
        mylist = (ListView) view.findViewById(ReflectResourceId.getViewId(context,
            "bjmgf_sdk_common_question_listview"));
        myrelay = (RelativeLayout) view.findViewById(ReflectResourceId.getViewId(context,
            "bjmgf_sdk_common_question_isupdate"));
        super.onCreateView(view);
    }

    @Override
    public void createdSendHttp() {
    }

}
