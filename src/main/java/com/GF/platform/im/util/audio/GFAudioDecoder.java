/*
 * Keeps at most one MediaPlayer as the current player, read and written under the shared
 * instance's lock. start releases any current clip, then prepares and starts the new file
 * synchronously, and only a player that reached playback becomes current. Completion and error
 * both go through ended, which acts only if the finishing player is still current, so clips
 * already replaced or stopped stay silent.
 */
package com.GF.platform.im.util.audio;

import android.media.MediaPlayer;

/**
 * Plays one voice clip (AMR file) at a time; the route (earpiece or speaker) follows the audio
 * mode the chat view sets. Stopping does not report an end; a clip played to its end does.
 */
public class GFAudioDecoder {

    private static final GFAudioDecoder instance = new GFAudioDecoder();
    private MediaPlayer player;
    private GFAudioPlayEndListener playEndListener;

    public static GFAudioDecoder getDefault() {
        return instance;
    }

    public void setPlayEndListener(GFAudioPlayEndListener listener) {
        this.playEndListener = listener;
    }

    public synchronized boolean isRunning() {
        return player != null;
    }

    public synchronized void start(String path) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                ended(mp);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                ended(mp);
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            mp.release();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void ended(MediaPlayer mp) {
        synchronized (this) {
            if (player != mp) {
                return;
            }
            player = null;
        }
        // Outside the lock; player was already cleared, so stop cannot release mp again.
        mp.release();
        GFAudioPlayEndListener l = playEndListener;
        if (l != null) {
            l.playEnd();
        }
    }
}
