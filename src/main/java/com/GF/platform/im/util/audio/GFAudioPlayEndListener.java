/*
 * Single callback used to signal that audio playback has finished.
 */
package com.GF.platform.im.util.audio;

public interface GFAudioPlayEndListener {
    void playEnd();
}
