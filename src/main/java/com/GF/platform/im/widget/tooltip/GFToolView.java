/*
 * Builds the action bar shown over a long-pressed message and turns each tap into a call on its
 * ControlListener. A caller sets the message and listener, and setType hides the actions that do
 * not fit that message. Any tap first closes the bar through GFToolTipView and then acts. Copy is
 * handled here through the clipboard; every other action is passed on with the message.
 */
package com.GF.platform.im.widget.tooltip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GF.platform.R;
import com.GF.platform.im.entity.GFMessage;

/**
 * The long-press bar over a message: copy (text), earpiece/speaker (voice), delete, forward,
 * revoke (own messages, when revoking is switched on) and "more" (multi-select). In a group it
 * carries the reader's position and the owner's uid.
 */
public class GFToolView extends LinearLayout implements View.OnClickListener {

    public enum Direction {UP, DOWN}

    public interface ControlListener {
        void del(Object o);

        void more(Object o);

        void relay(Object o);

        void revoke(Object o, int messagePosition);

        void setAudioPlayMode(int mode);
    }

    /** Whether messages may be revoked at all (args "switchDrawback"). */
    public static boolean getSwitchDrawback = false;

    /**
     * Sent to revoke as its messagePosition; set by the constructor or setGroupInfo.
     */
    private int groupPosition;
    private String masterUid;
    private ControlListener listener;
    private Object gfMessage;
    private int audioPlayMode = 1;
    /**
     * Looked up once from the inflated layout; onClick tells the actions apart by comparing the
     * clicked view against these references.
     */
    private final TextView copy, audioMode, delete, relay, revoke, more;

    public GFToolView(Context context, int groupPosition, String masterUid) {
        super(context);
        this.groupPosition = groupPosition;
        this.masterUid = masterUid;
        // Inflates into this view itself, so the six action views become children of the bar.
        LayoutInflater.from(context).inflate(R.layout.bjmgf_message_chat_tool_view, this);
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        copy = bind(R.id.bjmgf_message_tool_copy);
        audioMode = bind(R.id.bjmgf_message_tool_audio_mode);
        delete = bind(R.id.bjmgf_message_tool_delete);
        relay = bind(R.id.bjmgf_message_tool_relay);
        revoke = bind(R.id.bjmgf_message_tool_revoke);
        more = bind(R.id.bjmgf_message_tool_more);
    }

    private TextView bind(int id) {
        TextView tv = findViewById(id);
        tv.setOnClickListener(this);
        return tv;
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    public void setGfMessage(Object gfMessage) {
        this.gfMessage = gfMessage;
    }

    public void setGroupInfo(int groupPosition, String masterUid) {
        this.groupPosition = groupPosition;
        this.masterUid = masterUid;
    }

    public void setDirection(Direction direction) {
        // UP pins the content to the top of the bar, DOWN to the bottom.
        setGravity(direction == Direction.UP ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
    }

    void setAudioPlayMode(int mode) {
        audioPlayMode = mode;
        // Mode 0 shows the speaker string, any other value the earphone string.
        audioMode.setText(mode == 0 ? R.string.bjmgf_message_tool_speaker : R.string.bjmgf_message_tool_earphone);
    }

    /** Shows the actions the current message allows. */
    public void setType() {
        // Anything that is not a GFMessage leaves every action as it was.
        if (!(gfMessage instanceof GFMessage)) {
            return;
        }
        GFMessage msg = (GFMessage) gfMessage;
        boolean mine = msg.getCategory() == GFMessage.Category.NORMAL_ME;
        // Only types 1, 2 and 3 are tested, and delete and more are never hidden here. For
        // example, an own type-3 message with revoking on shows audio mode, delete, revoke and
        // more, while copy and relay are gone.
        copy.setVisibility(msg.getMsgType() == 1 ? VISIBLE : GONE);
        audioMode.setVisibility(msg.getMsgType() == 3 ? VISIBLE : GONE);
        relay.setVisibility(msg.getMsgType() == 1 || msg.getMsgType() == 2 ? VISIBLE : GONE);
        revoke.setVisibility(getSwitchDrawback && mine ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The bar closes on every tap, even when no listener or message is set to handle it.
        GFToolTipView.getInstance().remove();
        if (listener == null || gfMessage == null) {
            return;
        }
        if (v == copy) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The cast needs a GFMessage; setType makes copy visible only for type-1 ones.
            cm.setPrimaryClip(ClipData.newPlainText("message", ((GFMessage) gfMessage).getInfo()));
        } else if (v == audioMode) {
            // Asks for the other route (0 becomes 1, any other value becomes 0); the stored mode
            // and the label change only when setAudioPlayMode is called back.
            listener.setAudioPlayMode(audioPlayMode == 0 ? 1 : 0);
        } else if (v == delete) {
            listener.del(gfMessage);
        } else if (v == relay) {
            listener.relay(gfMessage);
        } else if (v == revoke) {
            // The stored group position goes along as the message position.
            listener.revoke(gfMessage, groupPosition);
        } else if (v == more) {
            listener.more(gfMessage);
        }
    }
}
