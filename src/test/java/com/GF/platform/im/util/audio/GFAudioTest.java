/*
 * Drives recording and playback under Robolectric shadows. The first test feeds a fake microphone
 * and a fake AMR-WB encoder into GFAudioRecordPopupWindow, moves the finger between cancel and
 * send, and runs the clock past the 60 s limit. It then checks the written file and
 * RecordingModule's length. The second checks that GFAudioDecoder calls its end listener on
 * completion but not on stop. tearDown stops both singletons and clears the shadow sources so
 * nothing leaks into the next test.
 */
package com.GF.platform.im.util.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.modules.RecordingModule;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.widget.audiopop.GFAudioRecordPopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import android.content.Context;

/** Hold-to-talk recording into AMR-WB and voice playback. */
@RunWith(RobolectricTestRunner.class)
public class GFAudioTest {

    @After
    public void tearDown() {
        GFAudioEncoder.getDefault().stop();
        GFAudioDecoder.getDefault().stop();
        ShadowAudioRecord.clearSource();
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void holdToTalkWritesAmrWbFramesAndStopsAtTheLimit() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The microphone gives 5 frames of 20 ms; the device's AMR-WB codec makes one 61-byte frame of each.
        final AtomicInteger frames = new AtomicInteger(5);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Returns a full buffer while the counter is positive, then 0; getAndDecrement
                // takes the counter from 0 to -1 on the sixth read, which the wait loop uses as
                // its signal.
                return frames.getAndDecrement() > 0 ? size : 0;
            }
        });
        // Each 640-byte input is consumed whole and yields one 61-byte output: the byte 0x24
        // followed by 60 zero bytes.
        ShadowMediaCodec.addEncoder("audio/amr-wb", new ShadowMediaCodec.CodecConfig(640, 61, (in, out) -> {
            if (in.remaining() > 0) {
                in.position(in.limit());
                out.put((byte) 0x24);
                out.put(new byte[60]);
            }
        }));
        String path = GFUtil.getCacheFilePath(ctx) + "rec.amr";
        // Building the popup starts the encoder at once, as the next assertion shows.
        GFAudioRecordPopupWindow popup = new GFAudioRecordPopupWindow(ctx, 300, path, 1, new Button(ctx));
        assertTrue(GFAudioEncoder.isRecording);
        final boolean[] upper = {false};
        popup.setMaxRecorderListener(() -> {
            upper[0] = true;
            popup.stopTimer();
        });
        // A y of -5 gives cancel and a y of 5 gives send, so the sign of y picks the status.
        popup.setPointLocation(10, -5);
        assertEquals(GFAudioRecordPopupWindow.STATUS_CANCEL, popup.getStatus());
        popup.setPointLocation(10, 5);
        assertEquals(GFAudioRecordPopupWindow.STATUS_SEND, popup.getStatus());

        // Polls every 10 ms for at most 500 rounds, stopping once the counter has gone negative.
        for (int i = 0; i < 500 && frames.get() >= 0; i++) {
            Thread.sleep(10); // the microphone's 5 frames are taken in
        }
        // Advancing 61 s of main-looper time runs the popup's timer past its 60 s limit, which
        // calls the listener; the listener stops the timer itself.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(upper[0]);
        assertFalse(GFAudioEncoder.getDefault().isRunning());
        GFMessage message = popup.getMessage();
        // The reported length is the 60000 ms limit, not the duration of the five captured frames.
        assertEquals(60000, message.getAudioTime());
        assertEquals(path, message.getAudioPath());
        byte[] file = Files.readAllBytes(new File(path).toPath());
        assertArrayEquals("#!AMR-WB\n".getBytes(), Arrays.copyOf(file, 9));
        // 9 header bytes plus one 61-byte frame for each of the 5 reads: 314 bytes.
        assertEquals(9 + 5 * 61, file.length);
        // RecordingModule.recordingTime: 20 ms per 61 bytes, so five frames and the header read 100 ms.
        ReactInstanceManager.Call time = new ReactInstanceManager.Call();
        new RecordingModule(new ReactApplicationContext(ctx)).recordingTime(path, time);
        assertEquals("100", time.value);
    }

    @Test
    public void playbackReportsTheEndButNotAStop() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String path = GFUtil.getCacheFilePath(ctx) + "voice.amr";
        // A file holding only the header is enough, since the shadow player takes its 2000 ms
        // duration from the registered MediaInfo.
        Files.write(new File(path).toPath(), GFAudioEncoder.AMR_WB_HEADER);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        final int[] ends = {0};
        GFAudioDecoder decoder = GFAudioDecoder.getDefault();
        decoder.setPlayEndListener(() -> ends[0]++);
        decoder.start(path);
        assertTrue(decoder.isRunning());
        // Stopping must not fire the end listener; ends stays at 0 until a natural completion.
        decoder.stop();
        assertFalse(decoder.isRunning());
        decoder.start(path);
        // 3 s passes the 2000 ms duration, so playback completes and the listener runs exactly
        // once.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(decoder.isRunning());
        assertEquals(1, ends[0]);
    }
}
