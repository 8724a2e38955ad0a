/*
 * Shows an enlarged preview bubble for one emoticon above a grid laid out as 5 columns by 2 rows.
 * The caller hands over the entity list with setDatas, then calls setSelect with the grid and the
 * touched position. That call skips a repeat of the last position, places the bubble from the
 * grid's on-screen location, and loads the entity's image. dismiss clears the remembered position.
 */
package com.GF.platform.im.widget.chatkeyboard.util;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.GF.platform.R;
import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ 功能描述: 表情视图
 */
public class ImgShowPopup extends PopupWindow {
    /**
     * 横向个数
     */
    private static final int TRANSVERSE_NUMBER = 5;
    /**
     * 纵向个数
     */
    private static final int VERTICAL_NUMBER = 2;
    private View view;
    private Context context;
    private RelativeLayout rl;
    private SimpleDraweeView iv;
    private int screenWidth;
    private List<GFEmoticonEntity> datas;

    /**
     * -1 means nothing is shown; setSelect compares against it to skip redundant work, and dismiss
     * puts it back.
     */
    private int lastChoose = -1;

    public ImgShowPopup(Context context) {
        super(context);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // The display width in pixels, used only to keep the bubble inside the right screen edge.
        screenWidth = size.x;
        datas = new ArrayList<>();
        view = LayoutInflater.from(context).inflate(R.layout.img_show_popup_layout, null);
        setContentView(view);

        initView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setOutsideTouchable(false);
        // Not focusable, so input focus stays with the window underneath while the preview is
        // showing.
        setFocusable(false);
    }

    private void initView() {
        rl = (RelativeLayout) view.findViewById(R.id.face_view);
        iv = (SimpleDraweeView) view.findViewById(R.id.face_img);
    }

    public void setDatas(List<GFEmoticonEntity> d) {
        // setSelect indexes into this list, so it must hold at least one entity before then.
        this.datas = d;
    }

    public void setSelect(GridView gv, int checkPostion) {
        if (lastChoose == checkPostion)
            return;
        lastChoose = checkPostion;

        // Row-major: position 7 gives column 2 and row 1.
        int x = checkPostion % TRANSVERSE_NUMBER;
        int y = checkPostion / TRANSVERSE_NUMBER;

        int gvWidth = gv.getWidth();
        int gvHeight = gv.getHeight();

        int locationOnScreen[] = new int[2];
        gv.getLocationOnScreen(locationOnScreen);

        int itemWidth = gvWidth / TRANSVERSE_NUMBER;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();

        int bubbleWidth = rl.getWidth();
        // Before the bubble has been laid out its width reads 0, so a 100dp estimate is used
        // instead.
        if (bubbleWidth <= 0)
            bubbleWidth = Util.dip2px(context, 100);
        // Center the bubble over the selected item, kept within 5dp of the screen edges
        int bubbleJianjuLeft = x * itemWidth;
        // Shifts left by half the size difference; with itemWidth 200, bubbleWidth 300 and x 2
        // this gives 400 - 50 = 350.
        bubbleJianjuLeft = bubbleJianjuLeft - (int) Math.round(0.5 * (bubbleWidth - itemWidth));
        if (bubbleJianjuLeft < Util.dip2px(context, 5))
            bubbleJianjuLeft = Util.dip2px(context, 5);
        else if (x * itemWidth > screenWidth - bubbleWidth - Util.dip2px(context, 5))
            bubbleJianjuLeft = screenWidth - bubbleWidth - Util.dip2px(context, 5);

        // Top margin is grid top - grid height - 60dp + (y + 1) * row height; with top 1000,
        // height 400, 60dp as 180 and y 1, this gives 1000 - 400 - 180 + 400 = 820.
        lp.setMargins(bubbleJianjuLeft, (int) (locationOnScreen[1] - gvHeight - Util.dip2px(context, 60) + y * (gvHeight / VERTICAL_NUMBER) + gvHeight / VERTICAL_NUMBER), 0, 0);

        rl.setLayoutParams(lp);

        // A position past the end falls back to the last entity; on an empty list the index is -1
        // and get throws.
        String path = datas.get(lastChoose>=datas.size()?datas.size()-1:lastChoose).getValue();

        // A value without an http or https scheme is taken as a file name under the current user's
        // sticker resource folder.
        if(!path.startsWith("http://")&&!path.startsWith("https://"))
            path="file://"+ Environment.getDataPath()+File.separator+ GFEventMaster.meId+File.separator+"sticker"+File.separator+"resource"+File.separator+path;
        iv.setController(GFImageUtil.getCommonController(iv,path));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after hiding, so the next setSelect redraws even for the same position.
        lastChoose = -1;
    }

}
