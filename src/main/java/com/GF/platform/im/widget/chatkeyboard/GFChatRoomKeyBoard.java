/*
 * Runs a chat input bar that combines a text field, an emoji panel, a "more" functions panel and
 * press-and-hold voice recording, and reacts to the soft keyboard opening or closing through the
 * resize-watching superclass. The constructor inflates the bar, looks up its views, builds both
 * panels inside GFFuncLayout, wires the text field and registers itself as a resize listener. Face
 * and more clicks swap between a panel and the soft keyboard, while the isClickFunction,
 * isClickFunctionFace and isClickFunctionMore flags track which panel is open so OnSoftClose can
 * tell a panel switch from a plain close. Typed text and recorded voice leave only as EventBus
 * events, and a long press on the hold button creates the recording popup that later touch events
 * move and finish. Callers fill the panels with initFunctionView and addEmoticons, and can pass a
 * Handler through setHandler to hear about panel changes.
 */
package com.GF.platform.im.widget.chatkeyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.GF.platform.im.base.manager.messagecontrol.GFMessageControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFPermissionEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendVoiceRequestEvent;
import com.GF.platform.im.util.GFUtil;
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
import com.facebook.hwylog.HWYLog;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GFChatRoomKeyBoard extends GFSoftKeyboardSizeWatchLayout implements View.OnClickListener, GFEmoticonsToolBarView.OnToolBarItemClickListener
        , GFEmoticonsViewPager.OnEmoticonsPageViewListener, GFSoftKeyboardSizeWatchLayout.OnResizeListener, GFKeyBoardPorts, View.OnTouchListener,
        GFEmojiListener, TextWatcher {
    /**
     * Id given to the first direct child in addView when it has none, so that the second child can
     * be placed ABOVE it.
     */
    private static final int ID_CHILD = R.id.id_autolayout;
    protected LayoutInflater mInflater = null;
    protected ImageView ivFace = null;
    protected ImageView ivMore = null;
    protected LinearLayout llKeyBoard = null;
    protected LinearLayout llKeyBoardDel = null;
    protected GFFuncLayout mGFFuncLayout = null;
    protected EmojiEditText etMain = null;
    protected ImageView mBtnSend = null;
    protected TextView tvGag = null;
    protected GFEmoticonsViewPager mGFEmoticonsViewPager = null;
    protected GFEmoticonsToolBarView mGFEmoticonsToolBarView = null;
    protected GFEmoticonsIndicatorView mGFEmoticonsIndicatorView = null;
    //更多布局ViewPager
    protected ViewPager vpFunction = null;
    protected LinearLayout llDot = null;
    protected Button mHoldSpeek = null;

    private List<View> views = new ArrayList<View>();

    /**
     * Panel height in pixels used when the face or more button opens a panel. It is read in a
     * field initializer, which runs after the superclass constructor and before the constructor
     * body.
     */
    protected int keyBoardHeight = (int) getResources().getDimension(R.dimen.gf_220dp);
    protected int mSoftKeyboardHeight = 0;
    /**
     * First height seen by onSizeChanged. Once it is non-zero, onMeasure pins the layout to it.
     */
    protected int mMaxParentHeight = 0;
    /**
     * Set when a panel button closes the soft keyboard, so the OnSoftClose that follows leaves the
     * panel open instead of resetting. That callback then clears it.
     */
    private boolean isClickFunction = false;
    private boolean isClickFunctionFace = false;
    private boolean isClickFunctionMore = false;
    private int index = 0;

    /**
     * Negative keys under which the two panels are registered in mGFFuncLayout and later toggled.
     */
    public static final int FUNC_TYPE_EMOTION = -1;// 系统表情
    public static final int FUNC_TYPE_MORE = -2;// 更多
    /**
     * True while the text field holds non-whitespace text. While it is true, the more button sends
     * the message instead of opening the panel.
     */
    private boolean isSend = false;
    private View moreView = null;
    private GFAudioRecordPopupWindow popupWindow = null;
    /**
     * Set only after the popup has positioned its views; touch MOVE events are ignored until then.
     */
    private boolean isRecording = false;
    /**
     * Set when the popup hits its recording limit and has already finished the recording, so the
     * next finger UP or CANCEL is swallowed rather than finishing a second time.
     */
    private boolean maxRecording = false;
    public int chatType;
    /**
     * Any value other than 1 blocks voice recording and shows a dialog instead.
     */
    public int relationship = 1;//1为好友
    public String uid;
    public double gid;
    private Context mContext;
    private LinearLayout voiceLL;
    private RelativeLayout messageRL;
    private LinearLayout functionLL;

    /**
     * Remembers whether voice mode was on, so setGadState can restore the right input after muting
     * is lifted.
     */
    private boolean showedSpeaker = false;

    /**
     * On send, every key of every map here is replaced in the outgoing text by its mapped value,
     * in list order.
     */
    private LinkedList<Map<String, String>> insertEmojiList = new LinkedList<Map<String, String>>();

    /*
     * 设置消息类型
     * */
    public void setChatType(int type) {
        // ivMore must already exist, so this is only valid after construction. Type 20 also makes
        // the more button do nothing when there is no text to send.
        chatType = type;
        if(chatType == 20){//设置客服界面更多图标并设置透明度
            ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);
            ivMore.setImageAlpha(190);
        }
    }

    private Handler mHandler;

    /**
     * Order matters: the keyboard bar must be inflated before initView looks up its children, and
     * initFuncView uses mHoldSpeek, which initView finds.
     */
    public GFChatRoomKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateKeyboardBar();
        initView();
        initFuncView();
        initEditText();

        addOnResizeListener(this);
        // The show animation starts one full own height below its place and slides up to rest; the
        // hide animation does the reverse. Each lasts 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Whitespace-only text counts as empty. For example, "  " trims to "", so isSend becomes
     * false. For types 20 and 21 only the alpha drops to 190, which keeps the current icon dimmed.
     * Other types get the add icon back, and the alpha stays at the 255 set while typing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s != null && s.length() > 0 && !s.toString().trim().equals("")) {
                isSend = true;
                ivMore.setImageResource(R.drawable.bjmgf_message_chat_send_btn);
                ivMore.setImageAlpha(255);
            } else {
                isSend = false;
                if(chatType == 20 || chatType == 21) {//设置客服界面和个人界面更多图标并设置透明度
                    ivMore.setImageAlpha(190);
                } else {
                    ivMore.setImageResource(R.mipmap.bjmgf_message_chat_chatadd);
                }
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomKeyBoard afterTextChanged", e);
        }
    }

    /**
     * Non-Emoji entries are resolved by searching the global code map for the first key whose
     * value equals the entry's name. If no value matches, code stays null and is passed on
     * unchanged. The chosen code is inserted at the cursor and reported as "Emoji_" plus the code.
     */
    @Override
    public void selectedEmoji(GFEmoticonEntity emoticonEntity) {
        String code;
        if (!emoticonEntity.isEmoji()) {//如果不是Emoji表情，就按名称查找对应的编码
            Map<String, String> emojisCode = GFEmojiGlobal.getInstance().getEmojisCode();
            String name = emoticonEntity.getName();
            code = null;
            Iterator<String> it = emojisCode.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                // The first match in the map's iteration order wins when two codes share a name.
                if (emojisCode.get(next).equals(name)) {
                    code = next;
                    break;
                }
            }
        } else {
            code = emoticonEntity.getCode();

        }
        GFEmojiUtil.insert(etMain, code);
        GFUtil.getInfoAcquisition("Emoji_" + code);
    }

    //删除表情
    @Override
    public void selectedBackSpace() {
        // Delegates deletion to EmojiEditText.backspace.
        etMain.backspace();
    }

    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.bjmgf_message_chat_keyboard, this);
    }

    /**
     * Inflated without a parent because mGFFuncLayout.addFuncView is what attaches it.
     */
    protected View inflateFunc() {
        return mInflater.inflate(R.layout.bjmgf_message_chat_view_func, null);
    }

    protected View inflateMore() {
        return mInflater.inflate(R.layout.bjmgf_message_chat_view_more, null);
    }

    protected void initView() {
        llKeyBoard = (LinearLayout) getView(R.id.bjmgf_message_keyboard);
        llKeyBoardDel = (LinearLayout) getView(R.id.bjmgf_message_keyboard_del);

        voiceLL = (LinearLayout) getView(R.id.bjmgf_message_chat_sound_ll);
        messageRL = (RelativeLayout) getView(R.id.bjmgf_message_chat_message);
        functionLL = (LinearLayout) getView(R.id.function_right);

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

    /**
     * The pager, indicator and toolbar lookups come after addFuncView, so the emoji panel just
     * inflated is already in the tree when they are searched for.
     */
    protected void initFuncView() {
        View functionView = inflateFunc();
        mGFFuncLayout.addFuncView(FUNC_TYPE_EMOTION, functionView);
        mGFEmoticonsViewPager = (GFEmoticonsViewPager) getView(R.id.bjmgf_message_chat_view_epv);
        mGFEmoticonsIndicatorView = (GFEmoticonsIndicatorView) getView(R.id.bjmgf_message_view_eiv);
        mGFEmoticonsToolBarView = (GFEmoticonsToolBarView) getView(R.id.bjmgf_message_chat_view_etv);
        mGFEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        mGFEmoticonsViewPager.setOnIndicatorListener(this);
        mHoldSpeek.setOnTouchListener(this);
        // For friends, the handler returns false so the long click is not consumed. Any playing
        // voice is stopped first, and the popup is built in a Runnable posted to the activity's
        // decor view, so it runs after the current input event.
        mHoldSpeek.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(relationship == 1) {
                    if (GFAudioDecoder.getDefault().isRunning()) {
                        GFAudioDecoder.getDefault().stop();
                    }
                    NavigationActivity.appActivity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            // The file name is the cache path plus the current time in whole
                            // seconds plus ".amr"; a start at second 1234 gives "<cache
                            // path>1234.amr".
                            String fileName = GFUtil.getCacheFilePath(getContext()) + System.currentTimeMillis() / 1000 + ".amr";
                            popupWindow = new GFAudioRecordPopupWindow(getContext(), llKeyBoard.getMeasuredHeight(), fileName, chatType,mHoldSpeek);
                            popupWindow.setFocusable(false);
                            popupWindow.setTouchable(false);
                            popupWindow.setOutsideTouchable(false);
                            // When the popup reports its limit, the recording is finished here and
                            // maxRecording stops the later finger lift from finishing it again.
                            popupWindow.setMaxRecorderListener(new GFAudioRecordPopupWindow.MaxRecorderListener() {
                                @Override
                                public void UpperRecorderListener() {
                                    recorderOver();
                                    maxRecording = true;
                                }
                            });
                            // holdAudioRecord only shows the popup if the encoder already reports
                            // that it is recording.
                            holdAudioRecord();
                        }
                    });
                    return false;
                }else {//非好友不可发送语音
                    // Non-friends get a dialog, and returning true consumes the long click.
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("非好友关系不能发送语音哦～").
                            setPositiveButton("确定",null).create().show();
                    return true;
                }
            }
        });
        moreView = inflateMore();
        mGFFuncLayout.addFuncView(FUNC_TYPE_MORE, moreView);

        vpFunction = (ViewPager) getView(R.id.bjmgf_message_chat_function_vp);
        llDot = (LinearLayout) getView(R.id.bjmgf_message_chat_function_dots);
    }

    /**
     * More than eight functions always yields exactly two pages and two dots; for example, 20
     * functions still give two pages. Eight or fewer give one page and a hidden dot. Dots are 16
     * by 16 pixels. The first dot starts selected, and each page change deselects every dot and
     * selects the one at the new position. views is cleared on each call, but llDot is not.
     */
    public void initFunctionView(List<GFFunction> list) {
        views.clear();
        if (list.size() > 8) {
            for (int i = 0; i < 2; i++) {
                views.add(GFKeyBoardUtil.viewPagerItem(getContext(), i, list));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(16, 16);
                llDot.addView(GFKeyBoardUtil.dotsItem(getContext(), i), layoutParams);
            }
        } else {
            views.add(GFKeyBoardUtil.viewPagerItem(getContext(), 0, list));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(16, 16);
            llDot.addView(GFKeyBoardUtil.dotsItem(getContext(), 0), layoutParams);
            llDot.setVisibility(INVISIBLE);
        }
        GFChatFunctionAdapter customFucntionAdapter = new GFChatFunctionAdapter(views);
        vpFunction.setAdapter(customFucntionAdapter);
        llDot.getChildAt(0).setSelected(true);
        vpFunction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llDot.getChildCount(); i++) {
                    llDot.getChildAt(i).setSelected(false);
                }
                llDot.getChildAt(position).setSelected(true);
            }
        });

    }


    /**
     * Touching the field while it is unfocused makes it focusable again, since showSpeek turns
     * that off, and closes any open panel. The touch always resets the face icon and the more
     * flag. Returning false lets the EditText still handle the touch for its cursor and keyboard.
     */
    protected void initEditText() {
        etMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                // Equivalent to setting isClickFunctionMore to false.
                isClickFunctionMore = isClickFunctionMore ? false : isClickFunctionMore;
                return false;
            }
        });
        etMain.addTextChangedListener(this);

    }

    /**
     * A new adapter is built on every call. The toolbar is reset and gets one item per page set,
     * in the same order as the pages.
     */
    public void addEmoticons(List<GFPageSetEntity> pageSetEntityList) {
        GFPageSetAdapter mPageSetAdapter = new GFPageSetAdapter();
        mPageSetAdapter.getPageSetEntityList().clear();
        mGFEmoticonsToolBarView.reset();

        for (GFPageSetEntity setEntity : pageSetEntityList) {
            mPageSetAdapter.add(setEntity);
            mGFEmoticonsToolBarView.addToolItemView(setEntity);
        }
        mGFEmoticonsViewPager.setAdapter(mPageSetAdapter);
    }


    /**
     * Any click first removes the tooltip.
     */
    @Override
    public void onClick(View v) {
        GFToolTipView.getInstance().remove();
        int id = v.getId();
        if (id == R.id.bjmgf_message_chat_btn_face) {
            GFUtil.getInfoAcquisition("表情按钮");
            // Opening the emoji panel sets isClickFunction before the keyboard is closed, so the
            // OnSoftClose this causes keeps the panel. The panel height is set before toggling so
            // the panel opens at keyBoardHeight.
            if (!isClickFunctionFace) {
                isClickFunction = true;
                isClickFunctionFace = true;
                ivFace.setImageResource(R.mipmap.bjmgf_message_chat_keyboard);
                mGFFuncLayout.updateHeight(keyBoardHeight);
                mGFFuncLayout.toggleFuncView(FUNC_TYPE_EMOTION, isSoftKeyboardPop(), etMain);
                GFKeyBoardUtil.closeSoftKeyboard(etMain);
            } else {
                isClickFunction = false;
                isClickFunctionFace = false;
                ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
                mGFFuncLayout.hideAllFuncView();
                hideFunctionLayout();
                GFKeyBoardUtil.openSoftKeyboard(etMain);
            }
            // Clears the more flag whichever way the emoji panel went.
            isClickFunctionMore = isClickFunctionMore ? false : isClickFunctionMore;
            // The text field comes back if voice mode was showing, because hideSpeek re-enables
            // it.
            if (mHoldSpeek.getVisibility() == VISIBLE) {
                hideSpeek();
            }
            functionClickEvent();
        } else if (id == R.id.bjmgf_message_chat_btn_more) {
            GFUtil.getInfoAcquisition("更多按钮");
            // The send path applies the insertEmojiList replacements, sets the text and uid on a
            // new message, and posts it. Clearing the field then runs afterTextChanged, which
            // turns the button back from send.
            if (isSend) {
                String text = etMain.getText().toString();
                for (Map<String, String> map : insertEmojiList) {
                    for (String s : map.keySet()) {
                        text = text.replace(s, map.get(s));
                    }
                }
                GFMessage message = new GFMessage();
                message.setInfo(text);
                message.setUid(uid);
                GFRoomSendMsgRequestEvent event = new GFRoomSendMsgRequestEvent(message);
                EventBus.getDefault().post(event);
                etMain.setText("");
            } else if (chatType != 20) {
                // Same pattern as the face button: the more panel toggles against the soft
                // keyboard, and the face icon is reset if the emoji panel was open.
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
                if (mHoldSpeek.getVisibility() == VISIBLE) {
                    hideSpeek();
                }
                functionClickEvent();
            }
        } else if (id == R.id.bjmgf_message_chat_sound_iv) {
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
            // The delete confirmation appears only if at least one message in GFMessageControl is
            // checked. On confirm, eventName is "1" or "3" for chat types 1 and 3 and is left
            // unset for other types.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确定删除?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GFDeleteMessageEvent eventmessageG = new GFDeleteMessageEvent();
                    if (chatType == 1) {
                        eventmessageG.eventName = String.valueOf(1);
                    } else if (chatType == 3) {
                        eventmessageG.eventName = String.valueOf(3);
                    }
                    EventBus.getDefault().post(eventmessageG);
                }
            });
            builder.setNegativeButton("取消", null);
            for (int i = 0; i < GFMessageControl.getDefault().getMessageSize(); i++) {
                if (GFMessageControl.getDefault().getMessage(i).isChecked()) {
                    builder.show();
                    break;
                }
            }
        }
    }

    /**
     * Only mHoldSpeek gets this listener here. For a friend with the audio permission missing, the
     * permission dialog is shown and the touch is consumed. DOWN does nothing, because recording
     * starts from the long click, and UP or CANCEL finishes the recording. Returning false keeps
     * long-click detection working. For a non-friend it also returns false without recording,
     * since the long click shows the dialog.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.bjmgf_message_chat_hold_tv) {
            if(relationship == 1) {
                if (GFUtil.lacksPermissions(getContext(), GFConstant.AUDIO_PERMISSIONS)) {
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.AUDIO_PERMISSIONS);
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (isRecording) {
                        moveAudioRecord(event.getX(), event.getY());
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (maxRecording) {
                        maxRecording = false;
                    } else {
                        recorderOver();
                    }
                }
            }
            return false;
        } else {
            new AlertDialog.Builder(mContext).setTitle("提示").setMessage("非好友关系不能发送语音哦～").
                    setPositiveButton("确定",null).create().show();
            return true;
        }
    }

    /**
     * Does nothing until a long press has created the popup. Status 0 sends the voice message as
     * an event. Status 1 closes the popup without sending. Any other status only stops the timer
     * and leaves the popup showing. isRecording is cleared in every case.
     */
    private void recorderOver() {
        if (popupWindow != null) {
            popupWindow.stopTimer();
            if (popupWindow.getStatus() == 0) {
                GFMessage message = upAudioRecord();
                GFRoomSendVoiceRequestEvent event = new GFRoomSendVoiceRequestEvent(message,chatType);
                EventBus.getDefault().post(event);
            } else if (popupWindow.getStatus() == 1) {
                upAudioRecord();
            }
            isRecording = false;
        }
    }

    /*
     * 隐藏语音按钮
     * */
    public void hideSpeek() {
        showedSpeaker = false;
        mHoldSpeek.setVisibility(INVISIBLE);
        etMain.setVisibility(VISIBLE);
        etMain.setEnabled(true);
        etMain.setFocusable(true);
        mBtnSend.setImageResource(R.mipmap.bjmgf_message_chat_sound_btn);
        functionClickEvent();
    }

    /*
     * 显示语音按钮
     * */
    public void showSpeek() {
        showedSpeaker = true;
        etMain.setEnabled(false);
        etMain.setFocusable(false);
        etMain.setVisibility(GONE);
        mHoldSpeek.setVisibility(VISIBLE);
        mBtnSend.setImageResource(R.mipmap.bjmgf_message_chat_keyboard);
    }

    @Override
    public void onToolBarItemClick(GFPageSetEntity pageSetEntity) {
        mGFEmoticonsViewPager.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void emoticonSetChanged(GFPageSetEntity pageSetEntity) {
        mGFEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, GFPageSetEntity pageSetEntity) {
        mGFEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, GFPageSetEntity pageSetEntity) {
        mGFEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }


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

    @Override
    public void reset() {
        GFKeyBoardUtil.closeSoftKeyboard(etMain);
        mGFFuncLayout.hideAllFuncView();
        hideFunctionLayout();
        if (isClickFunctionFace) {
            isClickFunctionFace = false;
            ivFace.setImageResource(R.mipmap.bjmgf_message_chat_expression);
        }
        isClickFunctionMore = false;

    }

    @Override
    public void setText(String text) {
        getEditText().setText(text);
        //把光标定位到末尾
        getEditText().setSelection(text.length());
    }

    /**
     * Only hides the more panel's view; the emoji panel is closed by hideAllFuncView.
     */
    public void hideFunctionLayout() {
        moreView.setVisibility(GONE);
    }

    @Override
    public void switchBoard(GFKeyBoardPorts.Type type) {
        if (type == GFKeyBoardPorts.Type.DEL) {
            llKeyBoard.startAnimation(mHiddenAction);
            llKeyBoard.setVisibility(GONE);
            llKeyBoardDel.startAnimation(mShowAction);
            llKeyBoardDel.setVisibility(VISIBLE);
        } else if (type == GFKeyBoardPorts.Type.NOMRAL) {
            llKeyBoard.startAnimation(mShowAction);
            llKeyBoard.setVisibility(VISIBLE);
            llKeyBoardDel.startAnimation(mHiddenAction);
            llKeyBoardDel.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxParentHeight != 0) {
            int specMode = MeasureSpec.getMode(heightMeasureSpec);
            int measureHeight = MeasureSpec.makeMeasureSpec(mMaxParentHeight, specMode);
            super.onMeasure(widthMeasureSpec, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mMaxParentHeight == 0) {
            mMaxParentHeight = h;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int childCount = getChildCount();
        if (childCount > 1) {
            throw new IllegalStateException("can host only one direct child");
        }
        super.addView(child, index, params);
        if (childCount == 0) {
            if (child.getId() < 0) {
                child.setId(ID_CHILD);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            child.setLayoutParams(layoutParams);
        } else if (childCount == 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, ID_CHILD);
            child.setLayoutParams(layoutParams);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(GFPermissionEvent event) {

    }

    public GFPageViewInstantiateListener<GFPageEntity> getEmoticonPageViewInstantiateItem() {
        return GFKeyBoardUtil.getEmoticonPageViewInstantiateItem(this);
    }

    public void setMessageIndex(int id) {
        index = id;
    }

    public EditText getEditText() {
        return etMain;
    }

    public GFEmoticonsToolBarView getGFEmoticonsToolBarView() {
        return mGFEmoticonsToolBarView;
    }


    /**
     * After the popup is shown and the button switches to its release label and background,
     * positioning is posted to run later. Only once it has run does isRecording let MOVE events
     * reach the popup.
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
     * Coordinates are relative to the hold button, since they come from its touch events.
     */
    public void moveAudioRecord(float X, float Y) {
        popupWindow.setPointLocation(X, Y);
    }

    /**
     * Restores the hold label and background, resets and dismisses the popup, and returns its
     * message. Only status 0 in recorderOver uses that message.
     */
    public GFMessage upAudioRecord() {
        mHoldSpeek.setText(getResources().getText(R.string.bjmgf_message_chat_hold_speek));
        mHoldSpeek.setBackgroundResource(R.drawable.bjmgf_voice_bg_unselect);
        popupWindow.reset();
        popupWindow.dismiss();
        return popupWindow.getMessage();
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Sends an empty message with what 0 when a handler is set; otherwise it does nothing.
     */
    public void functionClickEvent() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
    }

    public void hiddenKeyBoard() {
        llKeyBoard.setVisibility(GONE);
    }


    /**
     * Hides the voice area, then after layout sets weights of 5.5 and 2 on the message and
     * function areas. If their params are not LinearLayout ones, the cast failure is caught and
     * new params with width 0 and the current height are used.
     */
    public void isCustomerService() { //客服，居中
        voiceLL.setVisibility(GONE);
        messageRL.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams ;
                try {
                    layoutParams = (LinearLayout.LayoutParams) messageRL.getLayoutParams();
                } catch (Exception e) {
                    e.printStackTrace();
                    layoutParams = new LinearLayout.LayoutParams(0,messageRL.getHeight());
                }
                layoutParams.weight = 5.5f;
                messageRL.setLayoutParams(layoutParams);
            }
        });
        functionLL.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams ;
                try {
                    layoutParams = (LinearLayout.LayoutParams) functionLL.getLayoutParams();
                } catch (Exception e) {
                    e.printStackTrace();
                    layoutParams = new LinearLayout.LayoutParams(0,functionLL.getHeight());
                }
                layoutParams.weight = 2f;
                functionLL.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Muting shows the description, hides both inputs and makes the three buttons unclickable.
     * Unmuting restores whichever mode showedSpeaker remembers; the text-mode path through
     * hideSpeek also notifies the handler.
     */
    public void setGadState(boolean isGag, String gag_desc) {
        if (isGag) {
            tvGag.setText(gag_desc);
            tvGag.setVisibility(VISIBLE);
            etMain.setVisibility(GONE);
            mHoldSpeek.setVisibility(GONE);
            mBtnSend.setClickable(false);
            ivFace.setClickable(false);
            ivMore.setClickable(false);
        } else {
            tvGag.setVisibility(GONE);
            if(showedSpeaker) {
                showSpeek();
            }else {
                hideSpeek();
            }
            mBtnSend.setClickable(true);
            ivFace.setClickable(true);
            ivMore.setClickable(true);
        }
    }
}
