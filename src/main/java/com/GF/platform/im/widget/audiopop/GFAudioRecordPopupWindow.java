/*
 * Records a voice message while the user holds a button. Creating the window starts the shared
 * GFAudioEncoder writing to filePath and, if it reports recording, posts a one-second tick on the
 * main looper that prints the elapsed whole seconds. The touch code feeds finger positions to
 * setPointLocation, which switches status between send and cancel and swaps the hint. On release
 * the caller reads getStatus, calls stopTimer or reset, and takes getMessage to send. At
 * MAX_SECONDS the tick hands over to the MaxRecorderListener, or stops the recording itself when
 * no listener is set.
 */
package com.GF.platform.im.widget.audiopop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.GF.platform.R;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.audio.GFAudioEncoder;
import com.reactnativenavigation.controllers.NavigationActivity;

/**
 * Hold-to-talk overlay: starts recording into filePath when created, counts the seconds, turns to
 * "cancel" while the finger is above the hold button and ends the recording at MAX_SECONDS.
 */
public class GFAudioRecordPopupWindow extends PopupWindow {

    public static final int MAX_SECONDS = 60;
    public static final int STATUS_SEND = 0;
    public static final int STATUS_CANCEL = 1;

    public interface MaxRecorderListener {
        void UpperRecorderListener();
    }

    private final String filePath;
    private final int chatType;
    private final Button holdButton;
    private final TextView tvTime;
    private final TextView tvHint;
    /**
     * Main-looper handler, so the tick updates the views on the UI thread; the same handler is
     * also passed to the encoder.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxRecorderListener maxRecorderListener;
    private int status = STATUS_SEND;
    private long startTime;
    /**
     * Recorded length in ms, set by stopTimer; it stays 0 if timing never started.
     */
    private long audioTime;
    /**
     * True only between a successful start and the first stopTimer; both the tick and stopTimer
     * check it.
     */
    private boolean timing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!timing) {
                return;
            }
            // Whole seconds by integer division: 59999 ms shows 59, and 60000 ms shows 60 and ends
            // the count.
            long sec = (SystemClock.elapsedRealtime() - startTime) / 1000;
            tvTime.setText(sec + "\"");
            if (sec >= MAX_SECONDS) {
                // With a listener the tick is not reposted, but timing stays true; the listener is
                // expected to end the recording, for example through stopTimer, which sets
                // audioTime.
                if (maxRecorderListener != null) {
                    maxRecorderListener.UpperRecorderListener();
                } else {
                    stopTimer();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public GFAudioRecordPopupWindow(Context context, int keyboardHeight, String filePath, int chatType, Button holdButton) {
        super(LayoutInflater.from(context).inflate(R.layout.bjmgf_message_audio_record_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.filePath = filePath;
        this.chatType = chatType;
        this.holdButton = holdButton;
        View root = getContentView();
        tvTime = root.findViewById(R.id.bjmgf_message_audio_record_time);
        tvHint = root.findViewById(R.id.bjmgf_message_audio_record_hint);
        root.setMinimumHeight(keyboardHeight);
        // Recording starts here, before the window is shown, so the start time is taken right
        // after it.
        GFAudioEncoder.getDefault().start(filePath, handler);
        startTime = SystemClock.elapsedRealtime();
        // If the encoder did not start, no tick is posted and audioTime stays 0.
        timing = GFAudioEncoder.isRecording;
        if (timing) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void setMaxRecorderListener(MaxRecorderListener listener) {
        this.maxRecorderListener = listener;
    }

    public void showAtLocation() {
        showAtLocation(NavigationActivity.appActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void initViewLocation() {
        setPointLocation(0, 0);
    }

    /** x, y: the finger in the hold button's coordinates; above the button cancels. */
    public void setPointLocation(float x, float y) {
        // A negative y means the finger has moved above the button's top edge.
        status = y < 0 ? STATUS_CANCEL : STATUS_SEND;
        tvHint.setText(status == STATUS_CANCEL ? R.string.bjmgf_message_audio_record_release_cancel
                : R.string.bjmgf_message_audio_record_slide_cancel);
    }

    public int getStatus() {
        return status;
    }

    /** Stops counting and recording; the length is kept for getMessage. */
    public void stopTimer() {
        if (timing) {
            timing = false;
            // Capped at 60000 ms, so a tick that ran late cannot push the length past MAX_SECONDS.
            audioTime = Math.min(SystemClock.elapsedRealtime() - startTime, MAX_SECONDS * 1000L);
        }
        // Removing the tick and stopping the encoder happen on every call, even a repeated one.
        handler.removeCallbacks(tick);
        GFAudioEncoder.getDefault().stop();
    }

    public void reset() {
        stopTimer();
        tvTime.setText("");
        holdButton.setPressed(false);
    }

    /** The recording: its file and its length in ms. */
    public GFMessage getMessage() {
        GFMessage message = new GFMessage();
        message.setAudioPath(filePath);
        message.setAudioTime(audioTime);
        message.setChatType(chatType);
        return message;
    }
}
