/*
 * Chat input bar that combines a text field, an emoji panel, a "more" panel of function pages, a
 * hold-to-talk voice button and a multi-select delete bar, on top of a layout that reports when
 * the soft keyboard opens and closes. The constructor inflates the bar, adds both panels to
 * mGFFuncLayout and wires the text field. After that, clicks and keyboard callbacks share the
 * isClickFunction/isClickFunctionFace/isClickFunctionMore flags to decide which panel or keyboard
 * is showing. Sending text or voice, deleting messages and @-mention prompts all go out as
 * EventBus events. The atRole map ties each mention's user id to the exact text inserted for it.
 */
package com.GF.platform.im.widget.chatkeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.GF.platform.R;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.GFEmojiGlobal;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageGroupControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.normal.GFAtRoleEvent;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFPermissionEvent;
import com.GF.platform.im.event.request.ChatGame.GFGameSendAtMsgRequestEvent;
import com.GF.platform.im.event.request.chatgroup.GFGroupSendMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendVoiceRequestEvent;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.ToastUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.audio.GFAudioEncoder;
import com.GF.platform.im.widget.audiopop.GFAudioRecordPopupWindow;
import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFChatFunctionAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFPageSetAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFEmojiListener;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFPageViewInstantiateListener;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFEmoticonsIndicatorView;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFEmoticonsToolBarView;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFEmoticonsViewPager;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFFuncLayout;
import com.GF.platform.im.widget.chatkeyboard.base.widget.GFSoftKeyboardSizeWatchLayout;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.chatkeyboard.util.GFKeyBoardUtil;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.utils.EmojiEditText;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts at most two direct children: the first is pinned to the bottom and the second is laid out
 * above it (see addView). It also implements the listener interfaces of its own emoticon pager,
 * toolbar and text field, so all those callbacks land here.
 */
public class GFGameChatKeyBoard extends GFSoftKeyboardSizeWatchLayout
        implements View.OnClickListener, GFEmoticonsToolBarView.OnToolBarItemClickListener, GFEmoticonsViewPager.OnEmoticonsPageViewListener
        , GFSoftKeyboardSizeWatchLayout.OnResizeListener, GFKeyBoardPorts, View.OnTouchListener, GFEmojiListener, TextWatcher {

    /**
     * Keys under which the emoji panel and the more panel are registered in mGFFuncLayout and
     * later toggled.
     */
    public final static int FUNC_TYPE_EMOTION = -1;
    public final static int FUNC_TYPE_MORE = -2;
    protected LayoutInflater mInflater = null;
    protected ImageView ivFace = null;
    protected ImageView ivMore = null;
    protected LinearLayout llKeyBoard = null;
    protected LinearLayout llKeyBoardDel = null;
    protected GFFuncLayout mGFFuncLayout = null;
    protected EmojiEditText etMain = null;
    protected ImageView mBtnSend = null;
    protected GFEmoticonsViewPager mGFEmoticonsViewPager = null;
    protected GFEmoticonsToolBarView mGFEmoticonsToolBarView = null;
    protected GFEmoticonsIndicatorView mGFEmoticonsIndicatorView = null;

    protected ViewPager vpFunction = null;
    protected LinearLayout llDot = null;
    protected Button mHoldSpeek = null;
    /**
     * Pages of the function ViewPager, cleared and rebuilt by initFunctionView.
     */
    private List<View> views = new ArrayList<>();
    // 表情FuncView高度为定值
    protected int keyBoardHeight = (int) getResources().getDimension(R.dimen.gf_220dp);
    /**
     * Last height reported by OnSoftPop; it is saved as the default keyboard height only when it
     * differs from this value.
     */
    protected int mSoftKeyboardHeight = 0;
    /**
     * before and after are copied from the TextWatcher callbacks so afterTextChanged can tell that
     * exactly one character was typed.
     */
    private int before;
    private int after;
    /**
     * Height from the first onSizeChanged; once it is non-zero, onMeasure forces every later
     * measurement to this height.
     */
    protected int mMaxParentHeight = 0;
    /**
     * Id given to a first child that has none, so the second child can be placed ABOVE it.
     */
    private final static int ID_CHILD = R.id.id_autolayout;

    /**
     * Set when a panel button opens a panel; OnSoftClose then skips reset() once, because closing
     * the keyboard was part of opening the panel.
     */
    private boolean isClickFunction = false;
    /**
     * True while the emoji panel is open; the face icon shows the keyboard image for that time.
     */
    private boolean isClickFunctionFace = false;
    /**
     * True while the more panel is open, so a second tap on the more button closes it again.
     */
    private boolean isClickFunctionMore = false;
    private Context mContext;
    private int index = 0;
    /**
     * Set by setFaction; it keeps the more button at full alpha and stops it from opening the more
     * panel.
     */
    private boolean isFaction = false;
    /**
     * True when the field holds any non-whitespace text; the more button then sends instead of
     * opening the panel.
     */
    private boolean isSend = false;

    // 更多面板
    private View moreView = null;
    public String uid;
    /**
     * gid is set on every outgoing text message; chatType is passed to the record popup, the voice
     * event and the delete event.
     */
    public int gid;
    public int chatType;
    private RelativeLayout messageRL;
    private LinearLayout functionLL;
    private LinearLayout voiceLL;

    TranslateAnimation mHiddenAction;
    TranslateAnimation mShowAction;

    /**
     * Built anew on each long press of the hold button; recorderOver returns early while it is
     * still null.
     */
    private GFAudioRecordPopupWindow popupWindow = null;

    /**
     * Becomes true only after the popup is placed, and moves are forwarded to the popup only while
     * it is true.
     */
    private boolean isRecording = false;

    /**
     * Set when the popup hits its recording limit and has already finished the recording, so the
     * finger-up that follows does not finish it a second time.
     */
    private boolean maxRecording = false;

    protected TextView tvGag;

    /**
     * Remembers voice mode so that setGadState can restore it after a mute ends.
     */
    private boolean showedSpeaker = false;
    /**
     * Receives an empty message with what 0 each time a panel or voice-mode change goes through
     * functionClickEvent.
     */
    private Handler mHandler;
    private Map<String,String> atRole;


    /**
     * Needs the views from the constructor. For chat type 21 the more icon becomes the send image
     * at alpha 190, the dimmed look afterTextChanged uses for an empty field.
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
        if (chatType == 21) {
            ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);
            ivMore.setImageAlpha(190);
        }
    }

    /**
     * The after value is kept for afterTextChanged: the count of characters replacing the changed
     * range.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.after = after;
    }

    /**
     * The before value is kept: the count of characters that were replaced.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.before = before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // @ 添加提示逻辑
        if (after == 1 && before == 0 && s.toString().endsWith("@")) {
            // One character typed over nothing, leaving the text ending in "@" (for example "hi"
            // becoming "hi@"), asks listeners to offer a role to mention. Pasting "@@" gives after
            // 2 and posts nothing.
            EventBus.getDefault().post(new GFAtRoleEvent());
        }
        // Whitespace-only text such as "   " counts as empty. In the else branch below only the
        // alpha changes, so an image already switched to send stays and is just dimmed.
        isSend = s.length() > 0 && !s.toString().trim().equals("") ? true : false;
        if (isFaction || isSend) {
            ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);
            ivMore.setImageAlpha(255);
        } else {
            ivMore.setImageAlpha(190);

        }


    }


    /**
     * For non-emoji emoticons, the text inserted is the code whose value in the global emoji map
     * equals the emoticon's name. The map is scanned and the first match wins. If no value
     * matches, msg stays null.
     */
    @Override
    public void selectedEmoji(GFEmoticonEntity emoticon) {

        String msg = null;

        if (!emoticon.isEmoji()) {

            Map<String, String> emojisCode = GFEmojiGlobal.getInstance().getEmojisCode();
            String name = emoticon.getName();
            for (String str : emojisCode.keySet()) {
                String value = emojisCode.get(str);
                if (value.equals(name)) {
                    msg = str;
                    break;
                }
            }
        } else {
            msg = emoticon.getCode();
        }

        // Inserts the text through the emoji helper. The analytics tag is built from the same
        // text, for example "Emoji_" plus the code.
        GFEmojiUtil.insert(etMain, msg);

        GFUtil.getInfoAcquisition("Emoji_" + msg);
    }

    @Override
    public void selectedBackSpace() {
        // The backspace key of the emoji panel deletes through the field's own backspace.
        etMain.backspace();
    }

    /**
     * Setup order matters. The bar layout must be inflated before initView looks up its children,
     * and both panels must exist before listeners are attached.
     */
    public GFGameChatKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflateKeyboardBar();

        initView();

        initFuncView();

        initEditText();

        // OnSoftPop and OnSoftClose below are driven by the parent's keyboard-size watching.
        addOnResizeListener(this);
        // atRole is created after initEditText. The delete-key handler treats a null or empty map
        // as "no mentions".
        atRole = new HashMap<>();

    }

    /**
     * Inflates into this view itself, so the bar's root goes through addView below and becomes the
     * bottom-aligned child.
     */
    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.bjmgf_message_chat_keyboard, this);
    }

    /**
     * Both panel layouts are inflated without a parent and attached through
     * mGFFuncLayout.addFuncView.
     */
    protected View inflateFunc() {
        return mInflater.inflate(R.layout.bjmgf_message_chat_view_func, null);
    }

    protected View inflateMore() {
        return mInflater.inflate(R.layout.bjmgf_message_chat_view_more, null);
    }

    /**
     * All four click targets go to onClick, which tells them apart by view id.
     */
    protected void initView() {
        llKeyBoard = (LinearLayout) getView(R.id.bjmgf_message_keyboard);
        llKeyBoardDel = (LinearLayout) getView(R.id.bjmgf_message_keyboard_del);
        voiceLL = (LinearLayout) this.getView(R.id.bjmgf_message_chat_sound_ll);
        messageRL = (RelativeLayout) this.getView(R.id.bjmgf_message_chat_message);
        functionLL = (LinearLayout) this.getView(R.id.function_right);

        ivFace = (ImageView) getView(R.id.bjmgf_message_chat_btn_face);
        ivMore = (ImageView) getView(R.id.bjmgf_message_chat_btn_more);
        mGFFuncLayout = (GFFuncLayout) getView(R.id.bjmgf_message_chat_fl);
        etMain = (EmojiEditText) getView(R.id.bjmgf_message_chat_et);
        mBtnSend = (ImageView) getView(R.id.bjmgf_message_chat_sound_iv);
        mHoldSpeek = (Button) getView(R.id.bjmgf_message_chat_hold_tv);
        tvGag = (TextView) getView(R.id.bjmgf_message_chat_gag);
        ivFace.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        llKeyBoardDel.setOnClickListener(this);
    }

    protected void initFuncView() {
        // The emoji panel is added first, and its pager, indicator and toolbar are looked up only
        // after it has been added.
        View emojiView = inflateFunc();
        mGFFuncLayout.addFuncView(FUNC_TYPE_EMOTION, emojiView);

        mGFEmoticonsViewPager = (GFEmoticonsViewPager) getView(R.id.bjmgf_message_chat_view_epv);
        mGFEmoticonsIndicatorView = (GFEmoticonsIndicatorView) getView(R.id.bjmgf_message_view_eiv);
        mGFEmoticonsToolBarView = (GFEmoticonsToolBarView) getView(R.id.bjmgf_message_chat_view_etv);


        // The toolbar and the pager report to each other through this class: a toolbar click moves
        // the pager, and a page-set change selects the toolbar button.
        mGFEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        mGFEmoticonsViewPager.setOnIndicatorListener(this);

        // Touch events handle moving and releasing. The long click below starts the recording,
        // because onTouch leaves ACTION_DOWN unconsumed.
        mHoldSpeek.setOnTouchListener(this);
        mHoldSpeek.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Any audio still playing is stopped before recording starts.
                if (GFAudioDecoder.getDefault().isRunning()) {
                    GFAudioDecoder.getDefault().stop();
                }

                // The popup is built on a later pass of the decor view's message queue, not inside
                // the long-click callback.
                NavigationActivity.appActivity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        // The file name is the cache path plus the current epoch seconds plus
                        // ".amr", for example a time of 1700000000 s gives "1700000000.amr".
                        String audioPath = GFUtil.getCacheFilePath(GFGameChatKeyBoard.this.getContext()) + System.currentTimeMillis() / 1000 + ".amr";
                        popupWindow = new GFAudioRecordPopupWindow(GFGameChatKeyBoard.this.getContext(),
                                llKeyBoard.getMeasuredHeight(), audioPath, chatType, mHoldSpeek);

                        // The popup takes no focus or touches, so the finger's move and up events
                        // keep reaching mHoldSpeek and onTouch.
                        popupWindow.setFocusable(false);
                        popupWindow.setTouchable(false);
                        popupWindow.setOutsideTouchable(false);
                        // Called when recording reaches its upper limit. It finishes the recording
                        // at once and flags the next finger-up to be ignored.
                        popupWindow.setMaxRecorderListener(new GFAudioRecordPopupWindow.MaxRecorderListener() {
                            @Override
                            public void UpperRecorderListener() {

                                recorderOver();
                                maxRecording = true;
                            }
                        });
                        // Shows the popup only if the encoder reports that recording has begun.
                        holdAudioRecord();
                    }
                });
                return false;
            }
        });

        // 更多button
        moreView = inflateMore();
        // The more panel holds the function pager and its dots, found just below.
        mGFFuncLayout.addFuncView(FUNC_TYPE_MORE, moreView);


        vpFunction = (ViewPager) getView(R.id.bjmgf_message_chat_function_vp);
        llDot = (LinearLayout) getView(R.id.bjmgf_message_chat_function_dots);


    }

    /**
     * With more than 8 functions, two pages and two dots are built, for example 10 functions give
     * pages 0 and 1. With 8 or fewer there is one page and its dot is hidden. At most two pages
     * are ever built.
     */
    public void initFunctionView(List<GFFunction> functions) {
        views.clear();

        if (functions.size() > 8) {
            for (int i = 0; i < 2; i++) {

                views.add(GFKeyBoardUtil.viewPagerItem(getContext(), i, functions));
                // Each dot is 16 by 16 pixels.
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(16, 16);
                llDot.addView(GFKeyBoardUtil.dotsItem(getContext(), i), layoutParams);
            }
        } else {
            views.add(GFKeyBoardUtil.viewPagerItem(getContext(), 0, functions));
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(16, 16);
            llDot.addView(GFKeyBoardUtil.dotsItem(getContext(), 0), layoutParams);
            llDot.setVisibility(View.INVISIBLE);
        }


        GFChatFunctionAdapter adapter = new GFChatFunctionAdapter(views);
        vpFunction.setAdapter(adapter);
        // The first dot starts selected, matching page 0.
        llDot.getChildAt(0).setSelected(true);

        vpFunction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // On a page change every dot is cleared and then only the dot at the new position
                // is selected.
                for (int i = 0; i < llDot.getChildCount(); i++) {
                    llDot.getChildAt(i).setSelected(false);
                }
                llDot.getChildAt(position).setSelected(true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    /**
     * Touching the field brings back focusability (showSpeek turns it off), closes an open panel
     * on the first touch, and clears the face and more state.
     */
    protected void initEditText() {
        etMain.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel is closed only when the field was not focused and a panel button had
                // opened it.
                if (!etMain.isFocused()) {
                    etMain.setFocusable(true);
                    etMain.setFocusableInTouchMode(true);

                    if (isClickFunction) {
                        mGFFuncLayout.hideAllFuncView();
                        hideFunctionLayout();
                        isClickFunction = false;
                    }

                }
                if (isClickFunctionFace) {
                    isClickFunctionFace = false;
                    ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
                }
                isClickFunctionMore = false;
                // Returning false lets the EditText still handle the touch itself (cursor,
                // keyboard).
                return false;
            }
        });

        etMain.addTextChangedListener(this);


        //监听删除键,处理@人
        etMain.setOnKeyListener(new OnKeyListener() {
            // Makes a mention delete as one unit when backspace is pressed right after it.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down of DEL is handled, so each press is processed once and not again
                // on key-up.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (atRole == null || atRole.size() == 0)
                        return false;

                    String input = etMain.getText().toString();

                    // This is the map's live entry view, so iterator.remove() also drops the entry
                    // from atRole.
                    Set set = atRole.entrySet();

                    Iterator iterator = set.iterator();

                    while (iterator.hasNext()) {
                        Map.Entry next = (Map.Entry) iterator.next();
                        // First, mentions whose text no longer appears anywhere in the field are
                        // dropped.
                        if (!input.contains((CharSequence) next.getValue())) {
                            iterator.remove();
                        }
                    }

                    // Every mention inserted by setAtMessage ends with a space, so only input
                    // ending in a space can end in a mention.
                    if (input.endsWith(" ")) {

                        Iterator iter = set.iterator();

                        boolean con = false;

                        while (iter.hasNext()) {
                            Map.Entry next = (Map.Entry) iter.next();
                            // Example: with "hi @Bob " and u1 mapped to "@Bob ", lastIndexOf gives
                            // 3 and input becomes "hi ". The entry is removed because "@Bob " no
                            // longer appears. If the same mention appears twice, only the last
                            // copy goes and the entry stays.
                            if (input.endsWith((String) next.getValue())) {

                                // 整体删除末尾的@昵称
                                input = input.substring(0, input.lastIndexOf((String) next.getValue()));
                                if (!input.contains((CharSequence) next.getValue())) {
                                    atRole.remove(next.getKey());

                                }
                                // Only the first matching mention is removed, then the loop stops.
                                con = true;
                                break;
                            }
                        }

                        // The trimmed text replaces the field with the cursor at its end.
                        // Returning true consumes the key so the normal one-character delete does
                        // not also run.
                        if (con) {
                            etMain.setText(input);
                            etMain.setSelection(input.length());
                            return true;
                        }

                    }


                }


                return false;
            }
        });
    }

    /**
     * On send, each map's keys are replaced by their values in the message text, map by map in
     * list order.
     */
    private LinkedList<Map<String, String>> insertEmojiList = new LinkedList<>();

    public void setAtMessage(String uid, String nickName, boolean atAll) {
        String uids = "";
        if (atAll) {
            uids = nickName + " ";
            atRole.put(uid, "@" + uids);
        } else {
            if (!atRole.containsKey(uid)) {
                uids = "@" + nickName + " ";
                atRole.put(uid, uids);
            }
        }

        // The keyboard is then opened. If the field is disabled by voice mode, hold-to-talk is
        // also hidden so the text field comes back.
        GFEmojiUtil.insert(etMain, uids);
        GFKeyBoardUtil.openSoftKeyboard(etMain);
        if (!etMain.isEnabled()) {
            GFKeyBoardUtil.openSoftKeyboard(etMain);
            if (mHoldSpeek.getVisibility() == VISIBLE) {
                hideSpeek();
            }

        }


    }

    /**
     * A fresh adapter gets every page set, and the reset toolbar gets one item per set, both in
     * list order. The adapter is set last, after all sets are added.
     */
    public void addEmoticons(List<? extends GFPageSetEntity> lists) {

        GFPageSetAdapter adapter = new GFPageSetAdapter();
        adapter.getPageSetEntityList().clear();
        mGFEmoticonsToolBarView.reset();
        for (GFPageSetEntity item : lists) {
            adapter.add(item);
            mGFEmoticonsToolBarView.addToolItemView(item);
        }

        mGFEmoticonsViewPager.setAdapter(adapter);
    }

    public void setFaction() {
        // Hides the voice and face buttons and turns more into a permanent send button. The
        // afterTextChanged branch then keeps it at full alpha even with no text.
        isFaction = true;
        voiceLL.setVisibility(View.GONE);
        ivFace.setVisibility(View.GONE);
        voiceLL.setVisibility(View.GONE);

        ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);

        // Weights are changed after layout through post(). If these two are the only weighted
        // children, 6.5 to 1.5 splits the space about 81% to 19%.
        messageRL.post(new Runnable() {
            @Override
            public void run() {
                float weight = 6.5f;
                LinearLayout.LayoutParams messageLP = null;
                // If the params are not LinearLayout params, new ones are made with width 0 and
                // the current height, so the weight alone sets the width.
                try {
                    messageLP = (LinearLayout.LayoutParams) messageRL.getLayoutParams();
                } catch (Exception e) {
                    e.printStackTrace();
                    messageLP = new LinearLayout.LayoutParams(0, messageRL.getHeight());

                }
                messageLP.weight = weight;
                messageRL.setLayoutParams(messageLP);

            }
        });

        functionLL.post(new Runnable() {
            @Override
            public void run() {
                float weight = 1.5f;
                LinearLayout.LayoutParams functionRL = null;
                try {
                    functionRL = (LinearLayout.LayoutParams) functionLL.getLayoutParams();
                } catch (Exception e) {
                    e.printStackTrace();
                    functionRL = new LinearLayout.LayoutParams(0, functionLL.getHeight());

                }
                functionRL.weight = weight;
                functionLL.setLayoutParams(functionRL);

            }
        });

        // This replaces any filters set earlier on the field.
        etMain.setFilters(new InputFilter[]
                {new InputFilter() {

                    // The pattern is compiled once per filter instance, not on each keystroke.
                    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                    @Override
                    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {

                        // Every substring of the incoming text that matches the pattern is
                        // removed. A toast is shown once if anything was removed.
                        Matcher emojiMatcher = pattern.matcher(s);
                        boolean flag = false;

                        String result = s.toString();

                        while (emojiMatcher.find()) {
                            flag = true;
                            result = result.replace(emojiMatcher.group(), "");
                        }

                        if (flag) {
                            ToastUtil.show(mContext, "小主，派系群不能输入表情符号哦~");

                        }

                        // The filtered string is always returned, so it replaces the incoming text
                        // even when nothing matched.
                        return result;
                    }
                }});


    }

    @Override
    public void onClick(View v) {
        // Any shown tooltip is removed before any button acts.
        GFToolTipView.getInstance().remove();
        int id = v.getId();

        if (id == R.id.bjmgf_message_chat_btn_face) {
            GFUtil.getInfoAcquisition("表情按钮");
            // Opening the emoji panel sets isClickFunction first, so the OnSoftClose caused by
            // closing the keyboard below does not reset the panel away.
            if (!isClickFunctionFace) {
                isClickFunction = true;
                isClickFunctionFace = true;
                ivFace.setImageResource(R.mipmap.bjmgf_message_chat_keyboard);
                // The panel takes the fixed emoji height before it is toggled, whatever height the
                // last keyboard pop set.
                mGFFuncLayout.updateHeight(keyBoardHeight);

                mGFFuncLayout.toggleFuncView(FUNC_TYPE_EMOTION, isSoftKeyboardPop(), etMain);

                GFKeyBoardUtil.closeSoftKeyboard(etMain);

            } else {
                // Closing the panel hides all panels and reopens the keyboard. The face icon goes
                // back to the expression image.
                isClickFunction = false;
                isClickFunctionFace = false;
                ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
                mGFFuncLayout.hideAllFuncView();
                hideFunctionLayout();
                GFKeyBoardUtil.openSoftKeyboard(etMain);
            }
            // The emoji and more panels exclude each other, so opening or closing emoji clears the
            // more state.
            if (isClickFunctionMore) isClickFunctionMore = false;

            // A panel button also leaves voice mode, and then the handler is notified.
            if (mHoldSpeek.getVisibility() == VISIBLE) {
                hideSpeek();
            }

            functionClickEvent();


        } else if (id == R.id.bjmgf_message_chat_btn_more) {
            GFUtil.getInfoAcquisition("更多按钮");
            // With real text the more button sends. Otherwise it toggles the more panel.
            if (isSend) {

                String msg = etMain.getText().toString();

                // Each insertEmojiList map rewrites the message text before it is sent.
                for (Map<String, String> map : insertEmojiList) {
                    for (String key : map.keySet()) {
                        msg = msg.replace(key, map.get(key));
                    }
                }
                GFMessage message = new GFMessage();
                message.setInfo(msg);
                message.setGid(gid);
                // With mentions present, the at-request event carries the atRole map and then the
                // map is cleared. Without mentions a plain group send event is posted.
                if (atRole != null && atRole.size() > 0) {
                    GFGameSendAtMsgRequestEvent event = new GFGameSendAtMsgRequestEvent(message);
                    event.atRoles = atRole;
                    EventBus.getDefault().post(event);
                    atRole.clear();
                } else {
                    GFGroupSendMsgRequestEvent event = new GFGroupSendMsgRequestEvent(message);
                    EventBus.getDefault().post(event);
                }
                // Clearing the field runs afterTextChanged again, which resets isSend and dims the
                // button.
                etMain.setText("");

            } else {

                // In faction mode an empty field makes this button do nothing.
                if (!isFaction) {
                    isClickFunction = true;
                    if (isClickFunctionFace) {
                        isClickFunctionFace = false;
                        ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
                    }

                    // A second tap closes the more panel and reopens the keyboard. The first tap
                    // works like the emoji branch, with FUNC_TYPE_MORE.
                    if (isClickFunctionMore) {
                        isClickFunctionMore = false;
                        mGFFuncLayout.hideAllFuncView();
                        hideFunctionLayout();
                        GFKeyBoardUtil.openSoftKeyboard(etMain);

                    } else {
                        isClickFunctionMore = true;

                        mGFFuncLayout.updateHeight(keyBoardHeight);
                        mGFFuncLayout.toggleFuncView(FUNC_TYPE_MORE, isSoftKeyboardPop(), etMain);

                        GFKeyBoardUtil.closeSoftKeyboard(etMain);

                    }

                    if (mHoldSpeek.getVisibility() == VISIBLE) {
                        hideSpeek();
                    }

                    functionClickEvent();
                }


            }


        } else if (id == R.id.bjmgf_message_chat_sound_iv) {

            // The field is enabled only in text mode, so this button switches between text and
            // voice input.
            if (etMain.isEnabled()) {
                reset();
                showSpeek();
            } else {
                GFKeyBoardUtil.openSoftKeyboard(etMain);
                if (mHoldSpeek.getVisibility() == VISIBLE) {
                    hideSpeek();
                }
            }


        } else if (id == R.id.bjmgf_message_keyboard_del) {

            // Delete confirmation for messages picked in multi-select.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setMessage("确定删除?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GFDeleteMessageEvent event = new GFDeleteMessageEvent();
                    // The event name is "1" or "3" for chat types 1 and 3. Other chat types leave
                    // it unset.
                    if (chatType == 1) {
                        event.eventName = String.valueOf(1);
                    } else if (chatType == 3) {
                        event.eventName = String.valueOf(3);
                    }
                    EventBus.getDefault().post(event);
                }
            });
            builder.setNegativeButton("取消", null);

            // The dialog is shown only if at least one message is checked, and only once because
            // of the break.
            for (int i = 0; i < GFMessageGroupControl.getDefault().getMessageSize(); i++) {
                if (GFMessageGroupControl.getDefault().getMessage(i).isChecked()) {
                    builder.show();
                    break;
                }
            }


        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the hold-to-talk button is handled. Everything else returns false.
        if (v.getId() == R.id.bjmgf_message_chat_hold_tv) {

            // Without audio permission, a permission dialog is shown and the touch is consumed.
            // The button's own handling is then skipped, so no long press can start a recording.
            if (GFUtil.lacksPermissions(getContext(), GFConstant.AUDIO_PERMISSIONS)) {
                GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.AUDIO_PERMISSIONS);
                return true;
            }


            // ACTION_DOWN falls through to return false so the View can detect the long press that
            // starts recording.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    // Moves are forwarded only once holdAudioRecord has placed the popup.
                    if (isRecording) {
                        moveAudioRecord(event.getX(), event.getY());
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    // If the recording limit already finished the recording, this release only
                    // clears the flag.
                    if (maxRecording) {
                        maxRecording = false;

                    } else {
                        recorderOver();
                    }


                }
            }
        }

        return false;
    }


    /**
     * Ends a recording from the finger-up or from the recording limit. Status 0 sends the
     * recording as a voice event with the chat type. Status 1 tears down the popup without
     * sending. Any other status leaves the popup as it is.
     */
    private void recorderOver() {
        if (popupWindow == null) return;
        popupWindow.stopTimer();

        if (popupWindow.getStatus() == 0) {
            GFMessage message = upAudioRecord();
            EventBus.getDefault().post(new GFRoomSendVoiceRequestEvent(message, chatType));

        } else if (popupWindow.getStatus() == 1) {
            upAudioRecord();

        }
        // isRecording is cleared for every status, as long as a popup exists.
        isRecording = false;
    }

    /**
     * Returns to text input and re-enables the field. It does not restore focusability; the
     * field's touch listener does that on the next touch.
     */
    public void hideSpeek() {
        showedSpeaker = false;
        mHoldSpeek.setVisibility(INVISIBLE);
        etMain.setVisibility(VISIBLE);

        etMain.setEnabled(true);

        mBtnSend.setImageResource(R.mipmap.bjmgf_message_chat_sound_btn);
        functionClickEvent();
    }

    public void showSpeek() {
        showedSpeaker = true;
        // Disabling and unfocusing the field is how other code (onClick, setAtMessage) detects
        // voice mode.
        etMain.setEnabled(false);
        etMain.setFocusable(false);
        etMain.setVisibility(GONE);
        mHoldSpeek.setVisibility(VISIBLE);

        mBtnSend.setImageResource(R.mipmap.bjmgf_message_chat_keyboard);
    }

    /**
     * A toolbar click jumps the pager to that page set.
     */
    @Override
    public void onToolBarItemClick(GFPageSetEntity pageSetEntity) {
        mGFEmoticonsViewPager.setCurrentPageSet(pageSetEntity);
    }

    /**
     * When the pager enters another page set, its toolbar button is selected.
     */
    @Override
    public void emoticonSetChanged(GFPageSetEntity pageSetEntity) {
        mGFEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * Indicator updates are passed straight to the indicator view.
     */
    @Override
    public void playTo(int position, GFPageSetEntity pageSetEntity) {
        mGFEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, GFPageSetEntity pageSetEntity) {
        mGFEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }


    /**
     * The keyboard height is saved as the default only when it changed. The panel area always
     * takes this height and becomes visible, so a panel opened later lines up with the keyboard.
     */
    @Override
    public void OnSoftPop(int height) {

        if (mSoftKeyboardHeight != height) {
            mSoftKeyboardHeight = height;
            GFKeyBoardUtil.setDefKeyboardHeight(getContext(), mSoftKeyboardHeight);
        }
        mGFFuncLayout.updateHeight(height);
        mGFFuncLayout.setVisibility(true);

    }

    @Override
    public void OnSoftClose() {

        // A keyboard close caused by opening a panel only clears the flag. Any other close resets
        // the bar.
        if (!isClickFunction) {
            reset();
        } else {
            isClickFunction = false;
        }

    }

    /**
     * Closes the keyboard and all panels and restores the face icon. It leaves voice mode and the
     * text alone.
     */
    @Override
    public void reset() {
        GFKeyBoardUtil.closeSoftKeyboard(this);
        mGFFuncLayout.hideAllFuncView();
        hideFunctionLayout();
        if (isClickFunctionFace) {
            isClickFunctionFace = false;
            ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
        }
        isClickFunctionMore = false;

    }

    /**
     * The cursor is placed at the end of the new text.
     */
    @Override
    public void setText(String text) {
        getEditText().setText(text);
        getEditText().setSelection(text.length());
    }

    /**
     * Only the more panel view is hidden here. The emoji panel is handled by hideAllFuncView.
     */
    public void hideFunctionLayout() {
        moreView.setVisibility(GONE);

    }

    /**
     * DEL swaps the input bar for the delete bar, and NOMRAL swaps it back. Other types change
     * nothing.
     */
    @Override
    public void switchBoard(Type type) {
        if (type == Type.DEL) {
            llKeyBoard.setVisibility(GONE);
            llKeyBoardDel.setVisibility(VISIBLE);
        } else if (type == Type.NOMRAL) {
            llKeyBoard.setVisibility(VISIBLE);
            llKeyBoardDel.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Once the first height is known, the keyboard resizing the window does not shrink this
        // view. Only the incoming mode is kept.
        if (mMaxParentHeight != 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxParentHeight, mode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first non-zero height is kept. For example, if the first layout gives 1200 px,
        // every later measure asks for 1200.
        if (mMaxParentHeight == 0) {
            mMaxParentHeight = h;
        }


    }

    @SuppressLint("ResourceType")
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // The count is read before adding, so 0 means this is the first child and 1 means the
        // second. A third child throws.
        int childs = getChildCount();

        if (childs > 1) {
            throw new IllegalStateException("can host only one direct child");
        }

        super.addView(child, index, params);

        if (childs == 0) {

            // A child with no id (a negative id) gets ID_CHILD, so the second child's ABOVE rule
            // has an anchor.
            if (child.getId() < 0) {
                child.setId(ID_CHILD);
            }

            // The casts require the child's params to be RelativeLayout params.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            child.setLayoutParams(lp);
        } else if (childs == 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, ID_CHILD);

            child.setLayoutParams(lp);

        }
    }

    /**
     * Builds the page-view callback for emoticon pages, bound to this keyboard.
     */
    public GFPageViewInstantiateListener<GFPageEntity> getEmoticonPageViewInstantiateItem() {
        return GFKeyBoardUtil.getEmoticonPageViewInstantiateItem(this);
    }

    public void setMessageIndex(int index) {
        this.index = index;
    }

    public EditText getEditText() {
        return etMain;
    }

    public GFEmoticonsToolBarView getGFEmoticonsToolBarView() {
        return mGFEmoticonsToolBarView;
    }

    /**
     * Shows the popup and the pressed button look only if the encoder has started. The popup is
     * placed on a later pass, and isRecording is set after that.
     */
    public void holdAudioRecord() {

        if (GFAudioEncoder.isRecording) {
            popupWindow.showAtLocation();
            mHoldSpeek.setText(getResources().getText(R.string.bjmgf_message_chat_up_speek));
            mHoldSpeek.setBackgroundResource(R.drawable.bjmgf_voice_bg_select);

            NavigationActivity.appActivity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.initViewLocation();
                    isRecording = true;

                }
            });
        }


    }

    /**
     * Passes the finger coordinates, relative to the hold button, on to the popup.
     */
    public void moveAudioRecord(float x, float y) {
        popupWindow.setPointLocation(x, y);

    }

    /**
     * Restores the idle button look, then resets and dismisses the popup. The message is read from
     * the popup after dismissal.
     */
    public GFMessage upAudioRecord() {

        mHoldSpeek.setText(getResources().getText(R.string.bjmgf_message_chat_hold_speek));
        mHoldSpeek.setBackgroundResource(R.drawable.bjmgf_voice_bg_unselect);
        popupWindow.reset();
        popupWindow.dismiss();

        return popupWindow.getMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(GFPermissionEvent event) {
    }

    /**
     * The handler set here receives the what-0 messages sent by functionClickEvent.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void functionClickEvent() {
        if (mHandler != null) mHandler.sendEmptyMessage(0);
    }

    /**
     * A mute shows the message and hides both inputs, and the three buttons stop taking clicks.
     * Unmuting restores voice or text mode from showedSpeaker. hideSpeek also notifies the
     * handler.
     */
    public void setGadState(boolean isGaging, String msg) {
        if (isGaging) {
            tvGag.setText(msg);
            tvGag.setVisibility(View.VISIBLE);
            etMain.setVisibility(View.GONE);
            mHoldSpeek.setVisibility(View.GONE);
            mBtnSend.setClickable(false);
            ivFace.setClickable(false);
            ivMore.setClickable(false);
        } else {
            tvGag.setVisibility(View.GONE);
            if (showedSpeaker) showSpeek();
            else hideSpeek();
            mBtnSend.setClickable(true);
            ivFace.setClickable(true);
            ivMore.setClickable(true);
        }
    }


}
