/*
 * Recording callback that delivers an int second count on success, or signals failure.
 */
package com.GF.platform.im.util.audio;

public interface GFAudioListener {
    void record(int audioSec);
    void recordFailed();
}
