/*
 * Runs the chat input bar of a group chat: a text field, an emoticon panel, a "more" function
 * pager and a hold-to-talk voice button, and it switches among these and the system soft keyboard.
 * Clicks, touches and text changes update a set of flags (isClickFunction, isClickFunctionFace,
 * isClickFunctionMore, isSend, isFaction), and those flags decide which panel is shown and whether
 * the more button sends. Outgoing text, @-messages, voice messages, delete requests and mention
 * prompts leave as EventBus events. A host Handler gets an empty message when a panel or the voice
 * mode changes. Recording is driven by a popup window built on long press and finished on finger
 * release or when the recorder hits its limit.
 */
package com.GF.platform.im.widget.chatkeyboard;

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
import com.GF.platform.im.event.normal.GFAtPersonEvent;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFPermissionEvent;
import com.GF.platform.im.event.request.chatgroup.GFGroupSendAtMsgRequestEvent;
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
 * 聊天键盘
 */
public class GFChatGroupKeyBoard extends GFSoftKeyboardSizeWatchLayout implements View.OnClickListener, GFEmoticonsToolBarView.OnToolBarItemClickListener, GFEmoticonsViewPager.OnEmoticonsPageViewListener, GFSoftKeyboardSizeWatchLayout.OnResizeListener, GFKeyBoardPorts, View.OnTouchListener, GFEmojiListener, TextWatcher {
    
    /**
     * Keys under which the emoticon view and the more view are registered in mGFFuncLayout and
     * later toggled.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_MORE = -2;

    /**
     * Given to the first direct child in addView when it has no id, so the second child can be
     * placed above it.
     */
    private static final int ID_CHILD = R.id.id_autolayout;

    /**
     * Group id copied into every text message built when the more button sends.
     */
    public int gid;
    /**
     * Set through setChatType; 21 turns off the @ prompt, the more panel and @-message sending,
     * while 1 and 3 pick the delete event name.
     */
    public int chatType;
    public String uid;

    // 输入框前后文字长度
    private int before, after; //(输入前，输入后)

    //Context
    private Context mContext;

    //Inflater
    protected LayoutInflater mInflater = null;

    //keyboardBar
    protected ImageView ivFace = null;
    /**
     * Acts as both the add button and the send button: afterTextChanged swaps its icon, and
     * onClick sends when isSend is true, otherwise it toggles the more panel.
     */
    protected ImageView ivMore = null;

    //键盘界面
    protected LinearLayout llKeyBoard = null;
    //键盘界面Delete
    protected LinearLayout llKeyBoardDel = null;

    //输入框整体布局
    protected GFFuncLayout mGFFuncLayout = null;
    //输入框
    protected EmojiEditText etMain = null;
    //发送图标
    protected ImageView mBtnSend = null;
    //表情切换View
    protected GFEmoticonsViewPager mGFEmoticonsViewPager = null;
    //表情ToolBar
    protected GFEmoticonsToolBarView mGFEmoticonsToolBarView = null;
    //表情的小圆点
    protected GFEmoticonsIndicatorView mGFEmoticonsIndicatorView = null;
    //功能布局
    protected ViewPager vpFunction = null;
    /**
     * Holds one dot per function page; the selected dot follows the current page of vpFunction.
     */
    protected LinearLayout llDot = null;

    //录音
    protected Button mHoldSpeek = null;
    
    /**
     * Pages of vpFunction, cleared and rebuilt by initFunctionView.
     */
    private List<View> views = new ArrayList<>();
    /**
     * voiceLL is hidden by setFaction, and messageRL gets its layout weight changed there.
     */
    private LinearLayout voiceLL;
    private RelativeLayout messageRL;
    
    //键盘高度
    protected int keyBoardHeight = (int) getResources().getDimension(R.dimen.gf_220dp);

    /**
     * Last height reported by OnSoftPop; it is saved as the default only when it differs from the
     * stored one.
     */
    protected int mSoftKeyboardHeight = 0;
    private LinearLayout functionLL;
    //最大高度
    protected int mMaxParentHeight = 0;
    
    /**
     * Set when the face or more button opens a panel, so the OnSoftClose caused by hiding the
     * keyboard for that panel clears this flag instead of calling reset and closing the panel just
     * opened.
     */
    private boolean isClickFunction = false;
    /**
     * Remember whether the emoticon or more panel is open, so a second click on the same button
     * closes it and brings the keyboard back.
     */
    private boolean isClickFunctionFace = false;
    private boolean isClickFunctionMore = false;
    private int index = 0;
    /**
     * Set by setFaction; it keeps the more button as a send button and blocks the more panel.
     */
    private boolean isFaction = false;

    /**
     * True only while the field holds some non-whitespace text; recomputed on every text change.
     */
    private boolean isSend = false;
    private Map<String, String> atPerson;
    /**
     * The more panel view; hideFunctionLayout hides it, so it must be set by initFuncView first.
     */
    private View moreView = null;

    //Anim
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    /**
     * Replaced on every long press; recorderOver checks for null because a finger can lift before
     * any long press has built one.
     */
    private GFAudioRecordPopupWindow popupWindow = null;
    private Handler mHandler;

    /**
     * Turned on only after the popup has positioned itself, so move events are ignored until then.
     */
    private boolean isRecording = false;
    /**
     * Set when the recorder hits its limit and recorderOver has already run, so the next finger-up
     * is swallowed instead of ending the recording twice.
     */
    private boolean maxRecording = false;
    
    /**
     * Shown instead of the input controls while setGadState(true) is in effect.
     */
    protected TextView tvGag;
    /**
     * Remembers voice mode so that lifting the gag in setGadState brings back the same mode.
     */
    private boolean showedSpeaker = false;

    /**
     * Each map's keys are replaced by their values in outgoing text; for example, with a key K
     * mapped to V, "hi K" is sent as "hi V".
     */
    private LinkedList<Map<String, String>> insertEmojiList = new LinkedList<>();

    /**
     * Order matters: the bar must be inflated before initView looks up its views, and initView
     * must fill mHoldSpeek and mGFFuncLayout before initFuncView uses them.
     */
    public GFChatGroupKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //初始化inflate布局
        inflateKeyboardBar();
        //初始化布局
        initView();
        //初始化功能布局
        initFuncView();
        //初始化输入框
        initEditText();
        // Makes this view receive OnSoftPop and OnSoftClose when the soft keyboard opens or
        // closes.
        addOnResizeListener(this);
        atPerson = new HashMap<>();
    }
    
    /**
     * For type 21 the more button shows the send icon at alpha 190 of 255, the dimmed look that
     * afterTextChanged also uses when nothing can be sent.
     */
    public void setChatType(int type) {
        this.chatType = type;
        if(chatType == 21) {
            ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);
            ivMore.setImageAlpha(190);
        }
    }

    /**
     * Stores how many characters are about to be inserted; afterTextChanged combines it with
     * before to detect one typed character.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.after = after;
    }

    /**
     * 输入框长度改变监听器
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores how many characters the edit replaced.
        this.before = before;
    }

    /**
     * Typing "@" after "hi" gives after 1, before 0 and text "hi@", so a GFAtPersonEvent is
     * posted; pasting "a@" gives after 2 and posts nothing. Then the more button icon is updated
     * to match isSend and isFaction.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(after == 1 && before == 0 && s.toString().endsWith("@") && chatType != 21) {
            EventBus.getDefault().post(new GFAtPersonEvent());
        }
        // Whitespace-only text such as "  " counts as nothing to send.
        isSend = s.length() > 0 && !s.toString().trim().equals("");
        // When there is nothing to send, type 21 keeps the send icon but dims it, and other types
        // go back to the add icon.
        if(isFaction || isSend) {
            ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);
            ivMore.setImageAlpha(255);
        } else {
            if(chatType != 21) {
                ivMore.setImageResource(R.mipmap.bjmgf_message_chat_chatadd);
            } else {
                ivMore.setImageAlpha(190);
            }
        }
    }

    /**
     * Emoji entries insert their own code. Other entries scan emojisCode for the first key whose
     * value equals the entity name and insert that key; if none matches, temp stays null and is
     * still passed on. In both cases the inserted code goes to GFUtil.getInfoAcquisition with an
     * "Emoji_" prefix.
     */
    @Override
    public void selectedEmoji(GFEmoticonEntity emoticonEntity) {
        if (emoticonEntity.isEmoji()) {
            GFEmojiUtil.insert(etMain, emoticonEntity.getCode());
            GFUtil.getInfoAcquisition("Emoji_"+emoticonEntity.getCode());
        } else {
            Map<String,String> emojisCode = GFEmojiGlobal.getInstance().getEmojisCode();
            String temp = null;
            for(String key : emojisCode.keySet()) {
                if (emojisCode.get(key).equals(emoticonEntity.getName())) {
                    temp = key;
                    break;
                }
            }
            GFEmojiUtil.insert(etMain, temp);
            GFUtil.getInfoAcquisition("Emoji_"+temp);
        }
    }

    /**
     * 按下删除按钮
     */
    @Override
    public void selectedBackSpace() {
        // The emoticon panel's delete key goes straight to EmojiEditText.backspace.
        this.etMain.backspace();
    }

    /**
     * 底部布局
     */
    protected void inflateKeyboardBar() {
        // Inflates the bar with this view as parent, so its children come in through addView
        // below.
        mInflater.inflate(R.layout.bjmgf_message_chat_keyboard, this);
    }

    /**
     * 功能布局
     */
    protected View inflateFunc() {
        // Inflated without a parent so mGFFuncLayout can host it.
        return mInflater.inflate(R.layout.bjmgf_message_chat_view_func, null);
    }
    
    /**
     * 更多布局
     */
    protected View inflateMore() {
        return mInflater.inflate(R.layout.bjmgf_message_chat_view_more, null);
    }

    /**
     * 初始化布局
     */
    protected void initView() {
        // 聊天键盘
        llKeyBoard = (LinearLayout) getView(R.id.bjmgf_message_keyboard);
        // 聊天键盘删除模式
        llKeyBoardDel = (LinearLayout) getView(R.id.bjmgf_message_keyboard_del);
        // 语音框
        voiceLL = (LinearLayout) getView(R.id.bjmgf_message_chat_sound_ll);
        // message
        messageRL = (RelativeLayout) getView(R.id.bjmgf_message_chat_message);
        //function
        functionLL = (LinearLayout) getView(R.id.function_right);
        ivFace = (ImageView) getView(R.id.bjmgf_message_chat_btn_face);
        ivMore = (ImageView) getView(R.id.bjmgf_message_chat_btn_more);
        mGFFuncLayout = (GFFuncLayout) getView(R.id.bjmgf_message_chat_fl);
        etMain = (EmojiEditText) getView(R.id.bjmgf_message_chat_et);
        mBtnSend = (ImageView) getView(R.id.bjmgf_message_chat_sound_iv);
        mHoldSpeek = (Button) getView(R.id.bjmgf_message_chat_hold_tv);
        tvGag = (TextView) getView(R.id.bjmgf_message_chat_gag);

        // All four controls share onClick, which chooses its action by view id.
        ivFace.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        llKeyBoardDel.setOnClickListener(this);
    }

    /**
     * 初始化功能View
     */
    protected void initFuncView() {
        View faceView = inflateFunc();
        //添加表情
        mGFFuncLayout.addFuncView(FUNC_TYPE_EMOTION, faceView);
        
        // Looked up only after faceView has been added to mGFFuncLayout.
        mGFEmoticonsViewPager = (GFEmoticonsViewPager) getView(R.id.bjmgf_message_chat_view_epv);
        mGFEmoticonsIndicatorView = (GFEmoticonsIndicatorView) getView(R.id.bjmgf_message_view_eiv);
        mGFEmoticonsToolBarView = (GFEmoticonsToolBarView) getView(R.id.bjmgf_message_chat_view_etv);

        mGFEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        mGFEmoticonsViewPager.setOnIndicatorListener(this);

        // The touch listener handles the permission check, dragging and release, while the
        // long-click listener starts recording; onTouch returns false so long presses are still
        // detected.
        mHoldSpeek.setOnTouchListener(this);

        mHoldSpeek.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stops any voice playback before a new recording starts.
                if(GFAudioDecoder.getDefault().isRunning()) {
                    GFAudioDecoder.getDefault().stop();
                }
                // Posted to the activity's decor view so the popup is built on a later UI pass.
                // The file name is epoch seconds plus ".amr", so a clock of 12345678 ms gives
                // "12345.amr" in the cache path.
                NavigationActivity.appActivity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        String path = GFUtil.getCacheFilePath(GFChatGroupKeyBoard.this.getContext()) + (System.currentTimeMillis() / 1000) + ".amr";
                        popupWindow = new GFAudioRecordPopupWindow(GFChatGroupKeyBoard.this.getContext(), llKeyBoard.getMeasuredHeight(), path, chatType,mHoldSpeek);
                        // The popup takes no focus or touches, so the hold button keeps getting
                        // the move and up events.
                        popupWindow.setFocusable(false);
                        popupWindow.setTouchable(false);
                        popupWindow.setOutsideTouchable(false);
                        // When the recorder reaches its limit, recording is finished at once, and
                        // maxRecording makes the later finger-up skip finishing it again.
                        popupWindow.setMaxRecorderListener(new GFAudioRecordPopupWindow.MaxRecorderListener() {
                            @Override
                            public void UpperRecorderListener() {
                                recorderOver();
                                maxRecording = true;
                            }

                        });
                        // Shows the popup only if GFAudioEncoder already reports recording.
                        holdAudioRecord();
                    }
                });
                return false;
            }
        });

        //添加更多
        mGFFuncLayout.addFuncView(FUNC_TYPE_MORE, moreView = inflateMore());
        vpFunction = (ViewPager) getView(R.id.bjmgf_message_chat_function_vp);
        llDot = (LinearLayout) getView(R.id.bjmgf_message_chat_function_dots);
    }

    /**
     * More than 8 functions gives exactly two pages and two dots, with page indexes 0 and 1, so 10
     * or 20 functions both make two pages. Eight or fewer gives one page and hides its lone dot.
     * Dots are 16 by 16 pixels.
     */
    public void initFunctionView(List<GFFunction> functionList) {
        views.clear();
        if(functionList.size() > 8) {
            for(int i = 0; i < 2; ++i) {
                views.add(GFKeyBoardUtil.viewPagerItem(this.getContext(), i, functionList));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(16, 16);
                llDot.addView(GFKeyBoardUtil.dotsItem(this.getContext(), i), params);
            }
        } else {
            views.add(GFKeyBoardUtil.viewPagerItem(this.getContext(), 0, functionList));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(16, 16);
            llDot.addView(GFKeyBoardUtil.dotsItem(this.getContext(), 0), params);
            llDot.setVisibility(INVISIBLE);
        }
        GFChatFunctionAdapter vpAdapter = new GFChatFunctionAdapter(views);
        vpFunction.setAdapter(vpAdapter);
        // Marks the first page's dot; both branches add at least one dot, so index 0 exists.
        llDot.getChildAt(0).setSelected(true);

        vpFunction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int newPosition) {
                // Clears every dot before marking the one for the new page, so only one is ever
                // selected.
                for(int i = 0; i < llDot.getChildCount(); ++i) {
                    llDot.getChildAt(i).setSelected(false);
                }
                llDot.getChildAt(newPosition).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) { }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }
        });
    }

    /**
     * 初始化输入框
     */
    protected void initEditText() {
        // On the first touch of an unfocused field, any open panel is closed so the keyboard
        // replaces it, and the face icon is reset. Returning false lets EditText still place the
        // cursor and raise the keyboard.
        etMain.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!etMain.isFocused()) {
                    etMain.setFocusable(true);
                    etMain.setFocusableInTouchMode(true);
                    if(isClickFunction) {
                        mGFFuncLayout.hideAllFuncView();
                        hideFunctionLayout();
                        isClickFunction = false;
                    }
                }
                if(isClickFunctionFace) {
                    isClickFunctionFace = false;
                    ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
                }
                isClickFunctionMore = false;
                return false;
            }
        });
        etMain.addTextChangedListener(this);
        // Deletes a whole mention at once. With text "hi @Tom " and atPerson {u1: "@Tom "}, the
        // text ends with the mention, so it is cut to "hi ", u1 is dropped, the cursor moves to
        // the end, and the key is consumed. Any other case returns false and lets the normal
        // delete run.
        etMain.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With no mentions tracked, the delete key acts as usual.
                    if(atPerson == null || atPerson.size() == 0) {
                        return false;
                    }
                    String str = etMain.getText().toString();
                    Set<Map.Entry<String, String>> aSet = atPerson.entrySet();
                    Iterator<Map.Entry<String, String>> iterator = aSet.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        // Drops mentions whose text is no longer anywhere in the field, for
                        // example after the user edited them away.
                        if(!str.contains(entry.getValue())) {
                            iterator.remove();
                        }
                    }
                    if (str.endsWith(" ")) {
                        boolean flag = false;
                        for (Map.Entry<String, String> entry : aSet) {
                            if(str.endsWith(entry.getValue())) {
                                str = str.substring(0, str.indexOf(entry.getValue()));
                                if(!str.contains(entry.getValue())) {
                                    atPerson.remove(entry.getKey());
                                }
                                flag = true;
                                break;
                            }
                        }
                        if(flag) {
                            etMain.setText(str);
                            etMain.setSelection(str.length());
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    public void setAtMessage(String uid, String name, boolean isAll) {
        String s = "";
        if(isAll) {
            s = name + " ";
            atPerson.put(uid, "@" + s);
        } else {
            if(!atPerson.containsKey(uid)) {
                s = "@" + name + " ";
                atPerson.put(uid, s);
            }
        }
        GFEmojiUtil.insert(etMain, s);
        GFKeyBoardUtil.openSoftKeyboard(etMain);
        // A disabled field means voice mode, so that mode is left and the text field is shown for
        // the mention.
        if (!etMain.isEnabled()) {
            GFKeyBoardUtil.openSoftKeyboard(etMain);
            if(mHoldSpeek.getVisibility() == View.VISIBLE) {
                hideSpeek();
            }
        }
    }

    /**
     * Builds a new adapter on every call and resets the toolbar, so toolbar items and pages follow
     * the order of the given list.
     */
    public void addEmoticons(List<? extends GFPageSetEntity> pageSetEntityList) {
        GFPageSetAdapter pageSetAdapter = new GFPageSetAdapter();
        pageSetAdapter.getPageSetEntityList().clear();
        mGFEmoticonsToolBarView.reset();

        for (GFPageSetEntity pageSetEntity : pageSetEntityList) {
            pageSetAdapter.add(pageSetEntity);
            mGFEmoticonsToolBarView.addToolItemView(pageSetEntity);
        }
        mGFEmoticonsViewPager.setAdapter(pageSetAdapter);
    }

    @Override
    public void onClick(View v) {
        // Any click on the bar first removes the shared tooltip.
        GFToolTipView.getInstance().remove();
        // The first click opens the emoticon panel at keyBoardHeight and closes the system
        // keyboard. The next click closes the panel and reopens the keyboard.
        if (v.getId() == R.id.bjmgf_message_chat_btn_face) {
            GFUtil.getInfoAcquisition("表情按钮");
            if (!isClickFunctionFace) {
                isClickFunction = true;
                isClickFunctionFace = true;
                ivFace.setImageResource(R.mipmap.bjmgf_message_chat_keyboard);
                //设置功能布局高度
                mGFFuncLayout.updateHeight(keyBoardHeight);
                mGFFuncLayout.toggleFuncView(FUNC_TYPE_EMOTION, isSoftKeyboardPop(), etMain);
                //隐藏系统键盘
                GFKeyBoardUtil.closeSoftKeyboard(etMain);
            } else {
                isClickFunction = false;
                isClickFunctionFace = false;
                ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
                mGFFuncLayout.hideAllFuncView();
                hideFunctionLayout();
                GFKeyBoardUtil.openSoftKeyboard(etMain);
            }
            // This always leaves isClickFunctionMore false, so the next more click opens the more
            // panel rather than closing it.
            isClickFunctionMore = isClickFunctionMore ? false : isClickFunctionMore;
            if(mHoldSpeek.getVisibility() == View.VISIBLE) {
                hideSpeek();
            }
            functionClickEvent();
        } else if (v.getId() == R.id.bjmgf_message_chat_btn_more) {
            GFUtil.getInfoAcquisition("更多按钮");
            // Sends the text after replacing the emoji keys. If mentions exist and the type is not
            // 21, it posts an @-message carrying atPerson and then clears the map; otherwise it
            // posts a plain group message.
            if(isSend) {
                String msg = etMain.getText().toString();
                for(Map<String, String> insertEmoji : insertEmojiList) {
                    for(String key : insertEmoji.keySet()) {
                        msg = msg.replace(key, insertEmoji.get(key));
                    }
                }
                GFMessage message = new GFMessage();
                message.setInfo(msg);
                message.setGid(gid);
                if(atPerson != null && atPerson.size() > 0 && chatType != 21) {
                    GFGroupSendAtMsgRequestEvent groupSendAtMsgRequestEvent = new GFGroupSendAtMsgRequestEvent(message);
                    groupSendAtMsgRequestEvent.atPerson = atPerson;
                    EventBus.getDefault().post(groupSendAtMsgRequestEvent);
                    atPerson.clear();
                } else {
                    GFGroupSendMsgRequestEvent groupSendMsgRequestEvent = new GFGroupSendMsgRequestEvent(message);
                    EventBus.getDefault().post(groupSendMsgRequestEvent);
                }
                // Clearing the field runs afterTextChanged, which turns isSend off and restores
                // the button icon.
                etMain.setText("");
            } else if (chatType != 21 && !isFaction) {
                isClickFunction = true;
                if (isClickFunctionFace) {
                    isClickFunctionFace = false;
                    ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
                }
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
                if(mHoldSpeek.getVisibility() == View.VISIBLE) {
                    hideSpeek();
                }
                functionClickEvent();
            }
        } else if (v.getId() == R.id.bjmgf_message_chat_sound_iv) {
            // An enabled field means text mode, so panels are collapsed and voice mode starts;
            // otherwise the keyboard opens and text mode returns.
            if(etMain.isEnabled()) {
                reset();
                showSpeek();
            } else {
                GFKeyBoardUtil.openSoftKeyboard(etMain);
                if(mHoldSpeek.getVisibility() == View.VISIBLE) {
                    hideSpeek();
                }
            }
        } else if (v.getId() == R.id.bjmgf_message_keyboard_del) {
            // The confirm dialog is shown at most once, and only if at least one message in
            // GFMessageGroupControl is checked. Confirming posts a delete event named "1" or "3"
            // to match chatType; other types leave the name unset.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确定删除?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GFDeleteMessageEvent event = new GFDeleteMessageEvent();
                    if(chatType == 1) {
                        event.eventName = String.valueOf(1);
                    } else if(chatType == 3) {
                        event.eventName = String.valueOf(3);
                    }
                    EventBus.getDefault().post(event);
                }
            });
            builder.setNegativeButton("取消", null);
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
        if (v.getId() == R.id.bjmgf_message_chat_hold_tv) {

            // When GFUtil.lacksPermissions returns true, a permission dialog is started and the
            // event is consumed, so no recording gesture goes on.
            boolean isRecordPermission = GFUtil.lacksPermissions(this.getContext(), GFConstant.AUDIO_PERMISSIONS);
            if (isRecordPermission) {
                GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.AUDIO_PERMISSIONS);
                return true;
            }

            // Drags move the popup only once recording is confirmed.
            if (event.getAction() == MotionEvent.ACTION_MOVE) { //移动弹窗
                if(isRecording) {
                    moveAudioRecord(event.getX(), event.getY());
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) { //松开发送
                if(maxRecording) {
                    maxRecording = false;
                } else {
                    recorderOver();
                }
            }
        }
        // Returning false keeps the button's own handling, including long-press detection.
        return false;
    }

    /**
     * Stops the popup timer. Status 0 closes the popup and posts its message as a voice event,
     * status 1 closes it without sending, and any other status leaves it open. Every case clears
     * isRecording; nothing happens without a popup.
     */
    private void recorderOver() {
        if (popupWindow != null) {
            popupWindow.stopTimer();
            if(popupWindow.getStatus() == 0) {
                GFMessage upMessage = upAudioRecord();
                EventBus.getDefault().post(new GFRoomSendVoiceRequestEvent(upMessage, chatType));
            } else if(popupWindow.getStatus() == 1){
                upAudioRecord();
            }
            isRecording = false;
        }
    }

    /**
     * Returns to text mode, restores the voice icon on the toggle button and tells the host
     * handler.
     */
    public void hideSpeek() {
        showedSpeaker = false;
        mHoldSpeek.setVisibility(View.INVISIBLE);
        etMain.setVisibility(View.VISIBLE);
        etMain.setEnabled(true);
        mBtnSend.setImageResource(R.mipmap.bjmgf_message_chat_sound_btn);
        functionClickEvent();
    }

    /**
     * Disabling the field marks voice mode; setAtMessage and the sound button check isEnabled to
     * detect it.
     */
    public void showSpeek() {
        showedSpeaker = true;
        etMain.setEnabled(false);
        etMain.setFocusable(false);
        etMain.setVisibility(View.GONE);
        mHoldSpeek.setVisibility(View.VISIBLE);
        mBtnSend.setImageResource(R.mipmap.bjmgf_message_chat_keyboard);
    }

    @Override
    public void onToolBarItemClick(GFPageSetEntity pageSetEntity) {
        // Toolbar taps jump the pager to the tapped set, and pager set changes call
        // emoticonSetChanged, which highlights the matching tool button by uuid.
        mGFEmoticonsViewPager.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void emoticonSetChanged(GFPageSetEntity pageSetEntity) {
        mGFEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, GFPageSetEntity pageSetEntity) {
        // Indicator updates are passed straight to the dot view for the current page set.
        mGFEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, GFPageSetEntity pageSetEntity) {
        mGFEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    /**
     * Saves the keyboard height as the default only when it changes, and sizes mGFFuncLayout to
     * the same height so a panel replacing the keyboard takes the same space.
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
        if (!isClickFunction) {
            reset();
        } else {
            isClickFunction = false;
        }
    }

    /**
     * Closes the keyboard, hides every panel and restores the face icon. It leaves isClickFunction
     * and voice mode untouched.
     */
    @Override
    public void reset() {
        //隐藏系统键盘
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
     * Puts the cursor after the new text; message must not be null, since its length is read.
     */
    @Override
    public void setText(String message) {
        getEditText().setText(message);
        getEditText().setSelection(message.length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(GFPermissionEvent permissionEvent) {
    }

    /**
     * Hides the voice and face controls and shows the send icon. After layout, it gives the
     * message area and the function area weights of 6.5 and 1.5, and it adds an input filter. When
     * the current params are not LinearLayout params, new ones with width 0 and the current height
     * are used.
     */
    public void setFaction() {
        isFaction = true;
        voiceLL.setVisibility(View.GONE);
        ivFace.setVisibility(View.GONE);
        voiceLL.setVisibility(View.GONE);
        ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);

        messageRL.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams mParams = null;
                try {
                    mParams = (LinearLayout.LayoutParams) messageRL.getLayoutParams();
                } catch (Exception e) {
                    e.printStackTrace();
                    mParams = new LinearLayout.LayoutParams(0, messageRL.getHeight());
                }
                mParams.weight = (float) 6.5;     //有多大的比例
                messageRL.setLayoutParams(mParams);
            }
        });
        functionLL.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams mParams = null;
                try {
                    mParams = (LinearLayout.LayoutParams) functionLL.getLayoutParams();
                } catch (Exception e) {
                    e.printStackTrace();
                    mParams = new LinearLayout.LayoutParams(0, functionLL.getHeight());
                }
                mParams.weight = (float) 1.5;     //有多大的比例
                functionLL.setLayoutParams(mParams);
            }
        });
        // Removes every match of the pattern from each incoming piece of text and returns the
        // rest, so typed "a" plus a matched character becomes "a". A toast is shown whenever
        // anything is removed.
        etMain.setFilters(new InputFilter[]{new InputFilter() {
            // 匹配表情符号
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern
                    .UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                String temp = source.toString();
                boolean isEmoji = false;
                while(matcher.find()) {
                    isEmoji = true;
                    temp = temp.replace(matcher.group(), "");
                }
                if(isEmoji) {
                    ToastUtil.show(mContext,"小主，派系群不能输入表情符号哦~");
                }
                return temp;
              }
        }});
    }

    /**
     * Hides only the more panel; the emoticon panel is hidden through
     * mGFFuncLayout.hideAllFuncView.
     */
    public void hideFunctionLayout() {
        moreView.setVisibility(GONE);
    }

    /**
     * DEL swaps the input bar for the delete bar, and NOMRAL swaps back; other types change
     * nothing.
     */
    @Override
    public void switchBoard(Type type) {
        if(type == Type.DEL) {
            llKeyBoard.setVisibility(GONE);
            llKeyBoardDel.setVisibility(VISIBLE);
        } else if(type == Type.NOMRAL) {
            llKeyBoard.setVisibility(VISIBLE);
            llKeyBoardDel.setVisibility(GONE);
        }
    }
    
    /**
     * After the first recorded height, every measure uses that height with the parent's mode. For
     * example, a first height of 1800 px keeps measuring at 1800 even when the parent later offers
     * 1000.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxParentHeight != 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxParentHeight, mode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Records the height only while none is stored; a size of 0 leaves it unset, so a later call
     * can still record it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mMaxParentHeight == 0) {
            mMaxParentHeight = h;
        }
    }

    /**
     * Allows at most two direct children; adding while two are present throws. The first child is
     * bottom-aligned and given ID_CHILD if it has no id, and the second is placed above it. Child
     * params must be RelativeLayout.LayoutParams, or the cast fails.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        final int childCount = getChildCount();
        if (childCount > 1) {
            throw new IllegalStateException("can host only one direct child");
        }
        super.addView(child, index, params);
        if (childCount == 0) {
            if (child.getId() < 0) child.setId(ID_CHILD);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            lp.addRule(ALIGN_PARENT_BOTTOM);
            child.setLayoutParams(lp);
        } else if (childCount == 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            lp.addRule(ABOVE, ID_CHILD);
            child.setLayoutParams(lp);
        }
    }

    /**
     * Passes this keyboard to GFKeyBoardUtil to build the emoticon page factory.
     */
    public GFPageViewInstantiateListener<GFPageEntity> getEmoticonPageViewInstantiateItem() {
        return GFKeyBoardUtil.getEmoticonPageViewInstantiateItem(this);
    }

    public void setMessageIndex(int index) {
        this.index = index;
    }

    /************************/
    /**********getter********/
    /************************/

    public EditText getEditText() {
        return this.etMain;
    }

    public GFEmoticonsToolBarView getGFEmoticonsToolBarView(){
        return mGFEmoticonsToolBarView;
    }

    /**
     * Acts only if the encoder already reports recording. It shows the popup, switches the button
     * to its pressed text and background, and on a later UI pass lets the popup place itself
     * before isRecording allows drag updates.
     */
    public void holdAudioRecord() {
        //开始录制
        if(GFAudioEncoder.isRecording) {
            popupWindow.showAtLocation();
            //设置录制状态，修改背景，改变提示文字。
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
     * Coordinates come from the hold button's touch event; popupWindow must exist, which the
     * isRecording check in onTouch ensures.
     */
    public void moveAudioRecord(float x, float y) {
        popupWindow.setPointLocation(x,y);
    }

    /**
     * Restores the button's idle text and background, resets and dismisses the popup, and returns
     * the popup's message; popupWindow must already exist.
     */
    public GFMessage upAudioRecord() {
        //升起
        mHoldSpeek.setText(getResources().getText(R.string.bjmgf_message_chat_hold_speek));
        mHoldSpeek.setBackgroundResource(R.drawable.bjmgf_voice_bg_unselect);
        //释放录制
        popupWindow.reset();
        popupWindow.dismiss();
        return popupWindow.getMessage();
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Sends an empty message with what 0 to the host handler; without a handler, nothing happens.
     */
    public void functionClickEvent() {
        if(mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
    }
    
    /**
     * A gag shows the given text, hides both inputs and makes the three buttons unclickable.
     * Lifting it brings back voice or text mode from showedSpeaker; the text mode path also
     * notifies the host handler.
     */
    public void setGadState(boolean isGag, String text) {
        if(isGag) {
            tvGag.setText(text);
            tvGag.setVisibility(View.VISIBLE);
            etMain.setVisibility(View.GONE);
            mHoldSpeek.setVisibility(View.GONE);
            mBtnSend.setClickable(false);
            ivFace.setClickable(false);
            ivMore.setClickable(false);
        } else {
            tvGag.setVisibility(View.GONE);
            if(showedSpeaker) {
                showSpeek();
            } else {
                hideSpeek();
            }
            mBtnSend.setClickable(true);
            ivFace.setClickable(true);
            ivMore.setClickable(true);
        }
    }
}
