/*
 * Captures 16 kHz mono PCM from the microphone, feeds it to a MediaCodec AMR-WB encoder and
 * appends each encoded frame to a file after the header. start() ends any earlier recording, then
 * opens the AudioRecord, the codec and the file in turn. Only when all three succeed does it hand
 * them to a worker thread, which runs encode() and then closes and releases them. The static
 * volatile isRecording flag links the threads: start sets it before the worker runs, stop clears
 * it so encode queues end-of-stream, and the worker clears it after releasing. Progress and
 * failure reach the listener through post().
 */
package com.GF.platform.im.util.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Records the microphone into an AMR-WB file: the "#!AMR-WB\n" header, then one frame per 20 ms
 * (16 kHz mono PCM through the platform's AMR-WB encoder). One recording at a time.
 */
public class GFAudioEncoder {

    public static final byte[] AMR_WB_HEADER = "#!AMR-WB\n".getBytes();
    /**
     * The same rate configures both AudioRecord and the codec, so a 640-byte read is 16000 × 0.02
     * s = 320 samples of 2 bytes.
     */
    private static final int SAMPLE_RATE = 16000;
    /** 20 ms of 16-bit mono PCM at 16 kHz. */
    private static final int FRAME_BYTES = 640;
    /** True from a successful start until the recording ends. */
    public static volatile boolean isRecording = false;
    /**
     * worker is kept per instance, but isRecording is static and so shared by every instance.
     */
    private static final GFAudioEncoder instance = new GFAudioEncoder();

    private GFAudioListener listener;
    /**
     * The thread of the current recording, or null; stop() takes and clears it.
     */
    private Thread worker;

    public static GFAudioEncoder getDefault() {
        return instance;
    }

    public void setListener(GFAudioListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return isRecording;
    }

    /**
     * Starts recording into path; the listener's calls are posted to handler, or made on the
     * recording thread when handler is null.
     */
    public void start(final String path, final Handler handler) {
        // Ending an earlier recording first closes its file and frees the microphone and codec
        // before they are opened again.
        stop();
        AudioRecord record = null;
        MediaCodec codec = null;
        OutputStream out = null;
        try {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer holds at least ten 640-byte frames (6400 bytes), or the device minimum
            // when that is larger, giving reads room while encode waits on the codec.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME_BYTES * 10));
            // A microphone that cannot be opened leaves the object uninitialised instead of
            // throwing, so this check sends it down the failure path.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("microphone not available");
            }
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_WB, SAMPLE_RATE, 1);
            // Asks the encoder for 23850 bit/s.
            format.setInteger(MediaFormat.KEY_BIT_RATE, 23850);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_WB);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The file is created or truncated and the header written before any frame can exist.
            out = new FileOutputStream(path);
            out.write(AMR_WB_HEADER);
            codec.start();
            // Capture starts last, once codec and file are ready.
            record.startRecording();
        } catch (Exception e) {
            // What was opened before the failure is let go, so the microphone and codec are free.
            if (record != null) {
                record.release();
            }
            if (codec != null) {
                codec.release();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            // A failed start leaves isRecording false and worker null; with a null handler the
            // listener is called before start returns.
            notifyFailed(handler);
            return;
        }
        final AudioRecord mic = record;
        final MediaCodec encoder = codec;
        final OutputStream file = out;
        // Set before the thread starts, because encode samples this flag with its first input
        // buffer and would otherwise end the stream at once.
        isRecording = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = encode(mic, encoder, file, handler);
                // Closing and releasing happen whatever encode returned; a failing close also
                // counts as a failure.
                try {
                    file.close();
                } catch (IOException e) {
                    ok = false;
                }
                mic.release();
                encoder.release();
                // Cleared only after release, so isRunning() stays true until microphone and codec
                // are free, and the failure report comes after that.
                isRecording = false;
                if (!ok) {
                    notifyFailed(handler);
                }
            }
        }, "GFAudioEncoder");
        worker.start();
    }

    /** Ends the recording; returns once the file is complete. */
    public void stop() {
        // Taking and nulling worker first makes a repeated stop() return at once.
        Thread t = worker;
        worker = null;
        if (t == null) {
            return;
        }
        // This flag is all the worker reads to end; its next input buffer goes in empty with
        // END_OF_STREAM.
        isRecording = false;
        try {
            // Waits for the drain, file close and release; if interrupted it returns early and
            // sets the interrupt status again.
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Alternates feeding and draining the codec until it reports end-of-stream; returns true after
     * stopping record and codec, false on a negative read or any exception, and the caller
     * releases in both cases.
     */
    private boolean encode(AudioRecord record, MediaCodec codec, OutputStream out, Handler handler) {
        byte[] pcm = new byte[FRAME_BYTES];
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long frames = 0;
        boolean eos = false;
        boolean last = false;
        try {
            while (!eos) {
                // Once end-of-stream is queued no more input is taken; -1 skips the feeding block.
                int in = last ? -1 : codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    // The flag is checked only with an input buffer in hand, so the end-of-stream
                    // marker always has a buffer to go in.
                    last = !isRecording;
                    // A short read queues fewer bytes; a negative result is an AudioRecord error
                    // code and ends the recording as failed.
                    int n = last ? 0 : record.read(pcm, 0, FRAME_BYTES);
                    if (n < 0) {
                        return false;
                    }
                    ByteBuffer buf = codec.getInputBuffer(in);
                    buf.clear();
                    buf.put(pcm, 0, n);
                    // Timestamps are microseconds from the count of frames written so far: after
                    // 50 written frames the next input is stamped 1,000,000.
                    codec.queueInputBuffer(in, 0, n, frames * 20000, last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                }
                int outIdx;
                // While recording, output is only polled; after end-of-stream each dequeue waits
                // up to 10 ms. Negative results end this drain and the outer loop goes on.
                while ((outIdx = codec.dequeueOutputBuffer(info, last ? 10000 : 0)) >= 0) {
                    // Empty buffers and codec config data are skipped, so the file holds only
                    // audio frames after the header.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        byte[] frame = new byte[info.size];
                        ByteBuffer o = codec.getOutputBuffer(outIdx);
                        o.position(info.offset);
                        o.get(frame);
                        out.write(frame);
                        // 50 frames of 20 ms make a second: the listener gets 1 at frame 50, 2 at
                        // frame 100, and so on.
                        if (++frames % 50 == 0) {
                            notifySeconds(handler, (int) (frames / 50));
                        }
                    }
                    // End-of-stream may come on an empty buffer, which is still released before
                    // the loop ends.
                    eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    codec.releaseOutputBuffer(outIdx, false);
                }
            }
            record.stop();
            codec.stop();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void notifySeconds(Handler handler, final int sec) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, not when it was posted, so a later
                // setListener takes effect for queued calls.
                GFAudioListener l = listener;
                if (l != null) {
                    l.record(sec);
                }
            }
        });
    }

    private void notifyFailed(Handler handler) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                GFAudioListener l = listener;
                if (l != null) {
                    l.recordFailed();
                }
            }
        });
    }

    /**
     * With no handler the runnable runs on the caller: the worker for progress and worker
     * failures, start's caller for a failed start.
     */
    private static void post(Handler handler, Runnable r) {
        if (handler != null) {
            handler.post(r);
        } else {
            r.run();
        }
    }
}
