/*
 * Drives the playback of the "shear" and "dice" interaction GIFs in chat and builds a simple
 * prompt dialog. For a message with send state 2, the shown result frame is derived from the
 * message date. The animation plays once and then settles on that frame, and the message is marked
 * as read and as played. Without a result, the GIF loops and rests on a fixed frame when done.
 */
package com.GF.platform.im.view.chattools;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GFChatUtils {
    public void doInteraction(GFMessage msg, GifImageView imageView, String gifName, int chatType) {
        GifDrawable gifDrawable = (GifDrawable) imageView.getDrawable();

        // Zero means no result frame: wrong send state or an unknown GIF name.
        int frameIndex = 0;

        if(msg.getSendState() == 2){
            long date = (long) msg.getDate();
            if (gifName.equals("shear")) {
                // Picks one of frames 80 to 82. For example, date 1000 gives 1000 % 3 = 1, so
                // frame 81.
                frameIndex = (int) ((date % 3) + 80);
            } else if (gifName.equals("dice")) {
                // Picks one of frames 85 to 90. For example, date 1000 gives 1000 % 6 = 4, so
                // frame 89.
                frameIndex = (int) ((date % 6) + 85);
            }
        }

        // An already-played result jumps straight to its final frame without replaying or
        // re-sending the read request.
        if (frameIndex != 0 && msg.isPlayedGif()) {
            gifDrawable.stop();
            gifDrawable.seekToFrame(frameIndex);
        } else {
            if (frameIndex != 0) {
                gifDrawable.setLoopCount(1);
            } else {
                gifDrawable.setLoopCount(65535);
            }

            // Copied into an effectively final local so the anonymous listener can capture it.
            int finalFrameIndex = frameIndex;
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    if (finalFrameIndex != 0) {
                        gifDrawable.stop();
                        gifDrawable.seekToFrame(finalFrameIndex);
                        WritableMap params = Arguments.createMap();
                        params.putInt("type", chatType);
                        params.putDouble("msgid", msg.getMsgId());
                        // Tells the Lua side to mark this message read, keyed by chat type and
                        // message id.
                        GFRequest.request("RNCMarkMsgAsReaded", params, GFRequest.Type.LUA);
                        msg.setPlayedGif(true);
                    } else {
                        if (gifName.equals("shear")) {
                            gifDrawable.seekToFrame(31);
                        } else if (gifName.equals("dice")) {
                            gifDrawable.seekToFrame(9);
                        }
                    }
                }
            });
        }
    }
    /**
     * Returns the dialog unshown; the caller must call show(). The button has no listener, so
     * tapping it only dismisses the dialog.
     */
    public static AlertDialog showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage(message).setPositiveButton("确定",null);
        return builder.create();
    }
}
