/*
 * A layout page around one emoticon grid that adds tap-to-send and a press-and-hold preview.
 * onTouch maps each touch point onto a fixed 5-by-2 cell layout and highlights that cell through
 * the grid's GFEmoticonsAdapter. On a plain tap release it posts a GFGitEvent for the touched
 * entity, or shows a toast if the entity is locked. A long press, handled in onItemLongClick, sets
 * isMove and clears GFEmoticonsViewPager.canScroll. From then until release, dragging moves an
 * ImgShowPopup preview instead of sending. Pages of plain emoji, or pages whose first or second
 * entry has the value "interaction", get none of this handling.
 */
package com.GF.platform.im.widget.chatkeyboard.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.GF.platform.R;
import com.GF.platform.im.event.normal.GFGitEvent;
import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFEmoticonsAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.util.ImgShowPopup;
import com.GF.platform.utils.ScreenUtils;
import com.facebook.hwylog.HWYLog;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 表情显示界面
 */

public class GFEmoticonPageView extends RelativeLayout implements AdapterView.OnItemLongClickListener, View.OnTouchListener {

    private Context mContext;
    private List<GFEmoticonEntity> data;
    /**
     * Cell index under the finger, computed in onTouch; -1 means no cell is selected.
     */
    private int choose = -1;
    /**
     * onTouch divides the grid's width by this value and its height by VERTICAL_NUMBER to find the
     * touched cell, whatever column count is passed to setNumColumns.
     */
    private int TRANSVERSE_NUMBER = 5;              //  横向个数
    private int VERTICAL_NUMBER = 2;                //  竖向个数
    /**
     * Cell chosen before the latest event, kept so its highlight can be cleared when the finger
     * moves to another cell.
     */
    private int lastChoose = -1;

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    private GridView mGvEmotion;
    private ImgShowPopup imgShowPopup;

    public GFEmoticonPageView(Context context) {
        // The two-argument constructor inflates the layout and creates the preview popup.
        this(context, null);
        mContext = context;
    }

    /**
     * Inflates the face-page layout into this view, finds the grid by its id, and sets the grid up
     * so that this page handles selection.
     */
    public GFEmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.bjmgf_message_chat_item_facepage, this);
        imgShowPopup = new ImgShowPopup(context);

        // 获取表情控件
        mGvEmotion = (GridView) layout.findViewById(R.id.bjmgf_message_gv_emotion);

        // The adapter is cached here only if one is already set after inflation; otherwise onTouch
        // looks it up on the first touch.
        if (mGvEmotion.getAdapter() instanceof GFEmoticonsAdapter) {
            adapter = (GFEmoticonsAdapter) mGvEmotion.getAdapter();
        }

        if (Build.VERSION.SDK_INT > 11) {
            // 在GridView上禁用多点触控拆分
            mGvEmotion.setMotionEventSplittingEnabled(false);
        }

        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGvEmotion.setCacheColorHint(0);
        // A transparent selector, because highlighting comes from the adapter's setBg and resetBg
        // calls and not from the grid.
        mGvEmotion.setSelector(new ColorDrawable(0x00000000));
        mGvEmotion.setVerticalScrollBarEnabled(false);
        mGvEmotion.setGravity(Gravity.CENTER);
        // The page handles both the long press and raw touches itself; the two handlers share
        // state through isMove and choose.
        mGvEmotion.setOnItemLongClickListener(this);
        mGvEmotion.setOnTouchListener(this);
    }

    /**
     * Gives the preview popup the same list, so an index in choose refers to the same entity in
     * both.
     */
    public void setData(List<GFEmoticonEntity> data) {
        this.data = data;
        imgShowPopup.setDatas(data);
    }

    public void setNumColumns(int numColumns) {
        mGvEmotion.setNumColumns(numColumns);
    }

    /**
     * Set by a long press and cleared at the end of a release; while it is true, touches drive the
     * preview, events are consumed and a release does not send.
     */
    private boolean isMove;
    private GFEmoticonsAdapter adapter;

    /**
     * Whenever this returns false, the grid's own handling still runs, and that includes its
     * long-press detection. Here super.onTouchEvent is this layout's handler, not the grid's.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (adapter == null && mGvEmotion.getAdapter() instanceof GFEmoticonsAdapter) {
                adapter = (GFEmoticonsAdapter) mGvEmotion.getAdapter();
            }
            if(v == mGvEmotion){
                // Returns early for null data, emoji pages, and pages with "interaction" in slot 0
                // or 1. An empty list passes this check, but then every cell counts as past the
                // data.
                if (data == null || (data.size()>0 && (data.get(0).isEmoji()|| data.get(0).getValue().equals("interaction"))) || (data.size()>1 && data.get(1).getValue().equals("interaction")))
                    return false;
                float x = event.getX();
                float y = event.getY();
                // Example: on a 500x200 grid each cell is 100 by 100, so a touch at (250, 150)
                // gives T=2, V=1 and cell 1*5+2=7.
                int vHeight = v.getHeight() / VERTICAL_NUMBER;
                int vWidht = v.getWidth() / TRANSVERSE_NUMBER;
                int V = (int) (y / vHeight);
                int T = (int) (x / vWidht);
                // Clamping keeps drags outside the grid on the nearest edge cell; for example
                // x=-150 gives T=-1, which becomes 0.
                if (V <= 0)
                    V = 0;
                if (V >= VERTICAL_NUMBER)
                    V = VERTICAL_NUMBER - 1;
                if (T <= 0)
                    T = 0;
                if (T >= TRANSVERSE_NUMBER)
                    T = TRANSVERSE_NUMBER - 1;
                int end = (V * TRANSVERSE_NUMBER + T);

                int size = data.size();
                // The previous cell is saved before choose is overwritten, so the drag branch can
                // clear its highlight.
                lastChoose = choose;
                choose = (V * TRANSVERSE_NUMBER + T);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        adapter.resetAllBg();
                        reset0Bg();
                        // 取消时继续按抬起处理
                    case MotionEvent.ACTION_UP:
                        // Release on a cell past the data (for example cell 8 with 7 items) closes
                        // the preview, clears highlights, re-enables paging and ends preview mode.
                        // The event stays consumed only if it was a preview drag.
                        if (choose >= size) {
                            imgShowPopup.dismiss();
                            adapter.resetAllBg();
                            reset0Bg();
                            GFEmoticonsViewPager.canScroll = true;
                            choose = -1;
                            boolean wasMove = isMove;
                            isMove = false;
                            return wasMove ? true : super.onTouchEvent(event);
                        }
                        // Release on a real cell continues at the common finish below the switch.
                        break;
                    default:
                        // A down or move onto an empty cell hides the preview and highlights but
                        // keeps isMove, so dragging back onto an item brings the preview back.
                        if (choose >= size) {
                            imgShowPopup.dismiss();
                            adapter.resetAllBg();
                            reset0Bg();
                            return isMove ? true : super.onTouchEvent(event);
                        }

                        // Clears all highlights, then the previous cell's, then highlights the
                        // current cell; cell 0 also needs the direct swap done by set0Bg and
                        // reset0Bg.
                        adapter.resetAllBg();
                        adapter.resetBg(lastChoose);
                        if (lastChoose == 0)
                            reset0Bg();
                        adapter.setBg(choose);
                        if (choose == 0)
                            set0Bg();
                        // Only after a long press does dragging update the preview and show it,
                        // anchored at bottom centre of the activity's root content.
                        if (isMove) {
                            imgShowPopup.setSelect(mGvEmotion, choose);
                            if (!imgShowPopup.isShowing()) {
                                imgShowPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                            }
                            return true;
                        }
                        return super.onTouchEvent(event);
                }

                // Reached only by a release or cancel on a real cell, so the preview closes here.
                if (imgShowPopup != null && imgShowPopup.isShowing()) {
                    imgShowPopup.dismiss();
                }
                // 判断最后离开的时候是在灰色区域还是在内容区域
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a plain tap sends; a release after a long press just closes the
                    // preview.
                    if (!isMove && choose != -1 && choose < data.size() && end <= data.size()) {
                        EventBus mBus = EventBus.getDefault();
                        if (data.get(choose).isLock()) {
                            ScreenUtils.showToast(getContext(), "请前往游戏解锁");
                        } else {
                            mBus.post(new GFGitEvent(data.get(choose)));
                        }
                    }
                }

                // Re-enables paging and clears the selection so the next gesture starts fresh.
                GFEmoticonsViewPager.canScroll = true;

                if (choose != -1) {
                    adapter.resetAllBg();
                    adapter.resetBg(choose);
                    if (choose == 0)
                        reset0Bg();
                }
                choose = -1;
                isMove = false;
            }
            return isMove ? true : super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFEmotionPage MotionEvent = " + event.getAction(), e);
            return super.onTouchEvent(event);
        }
    }

    /**
     * Starts preview mode for choose, the cell found by the touch events before it, not for the
     * position argument; it always returns false.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent == mGvEmotion) {
                if (data.get(position).isEmoji() || data.get(position).getValue().equals("interaction"))
                    return false;

                GFEmoticonsViewPager.canScroll = false;
                isMove = true;
                lastChoose = choose;
                imgShowPopup.setSelect(mGvEmotion, choose);
                adapter.setBg(choose);
                if (choose == 0)
                    set0Bg();
                if (!imgShowPopup.isShowing()) {
                    imgShowPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                }
            }
        } catch (Exception e) {
            HWYLog.error("onItemLongClick", e);
        }
        return false;
    }

    /**
     * Sets the selected background on the first inner view of the grid's first child; a failure,
     * for example when there is no child yet, is logged and not thrown.
     */
    private void set0Bg() {
        try {
            ((ViewGroup) mGvEmotion.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.bjmgf_message_chat_emoji_selected);
        } catch (Exception e) {
            HWYLog.error("set0Bg", e);
        }
    }

    /**
     * Counterpart of set0Bg: restores the normal emoji background on the same view.
     */
    private void reset0Bg() {
        try {
            ((ViewGroup) mGvEmotion.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.bjmgf_message_chat_emoji);
        } catch (Exception e) {
            HWYLog.error("reset0Bg", e);
        }
    }
}
