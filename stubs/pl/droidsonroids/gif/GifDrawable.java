// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable (the real library decodes with
// native code built for Android only, which this host cannot load). It reads the GIF's frames and
// their delays from the file itself and plays them on the main thread: loops, listeners, stop and
// seeking work as in the library. Pictures are drawn by the platform's android.graphics.Movie where
// it decodes the file, else the first frame (BitmapFactory) stands for every frame.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Animatable {
    private static final int DEFAULT_DELAY_MS = 100;

    private final int[] startTimes;
    private final int[] delays;
    private final Movie movie;
    private final Bitmap firstFrame;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts at 0, so it loops without end whatever the file says; the library takes the default
     * loop count from the GIF's own looping extension.
     */
    private int loopCount;
    private int loopsDone;
    private int frame;
    private boolean running;
    private final Runnable advance = this::advance;

    /**
     * Takes the bytes as a GIF without checking them and declares no exception, whereas the
     * library's constructor throws an IOException for data it cannot decode.
     */
    public GifDrawable(byte[] bytes) {
        delays = frameDelays(bytes);
        startTimes = new int[delays.length];
        for (int i = 1; i < delays.length; i++) startTimes[i] = startTimes[i - 1] + delays[i - 1];
        width = (bytes[6] & 0xff) | (bytes[7] & 0xff) << 8;
        height = (bytes[8] & 0xff) | (bytes[9] & 0xff) << 8;
        Movie m;
        try {
            m = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException | LinkageError e) {
            m = null;
        }
        movie = m;
        firstFrame = movie == null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        start();
    }

    static boolean isGif(byte[] b) {
        return b != null && b.length > 13 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8';
    }

    /** Delay of each image in the file, in milliseconds. */
    private static int[] frameDelays(byte[] b) {
        List<Integer> out = new ArrayList<>();
        int pos = 13;
        if ((b[10] & 0x80) != 0) pos += 3 << ((b[10] & 7) + 1);
        int delay = 0;
        while (pos < b.length) {
            int block = b[pos++] & 0xff;
            if (block == 0x21 && pos < b.length) {
                int label = b[pos++] & 0xff;
                if (label == 0xF9 && pos + 4 < b.length) delay = ((b[pos + 2] & 0xff) | (b[pos + 3] & 0xff) << 8) * 10;
                pos = skipSubBlocks(b, pos);
            } else if (block == 0x2C && pos + 9 <= b.length) {
                int flags = b[pos + 8] & 0xff;
                pos += 9;
                if ((flags & 0x80) != 0) pos += 3 << ((flags & 7) + 1);
                pos = skipSubBlocks(b, pos + 1);
                out.add(delay > 0 ? delay : DEFAULT_DELAY_MS);
                delay = 0;
            } else {
                break;
            }
        }
        if (out.isEmpty()) out.add(DEFAULT_DELAY_MS);
        int[] delays = new int[out.size()];
        for (int i = 0; i < delays.length; i++) delays[i] = out.get(i);
        return delays;
    }

    private static int skipSubBlocks(byte[] b, int pos) {
        while (pos < b.length) {
            int size = b[pos++] & 0xff;
            if (size == 0) break;
            pos += size;
        }
        return pos;
    }

    /** How often the animation plays; 0 means without end. */
    public void setLoopCount(int count) {
        loopCount = count;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void seekToFrame(int index) {
        frame = Math.max(0, Math.min(index, delays.length - 1));
        invalidateSelf();
        if (running) {
            main.removeCallbacks(advance);
            main.postDelayed(advance, delays[frame]);
        }
    }

    @Override
    public void start() {
        if (running || delays.length < 2) return;
        running = true;
        main.postDelayed(advance, delays[frame]);
    }

    @Override
    public void stop() {
        running = false;
        main.removeCallbacks(advance);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void advance() {
        if (!running) return;
        if (frame + 1 < delays.length) {
            frame++;
        } else {
            loopsDone++;
            if (loopCount != 0 && loopsDone >= loopCount) {
                running = false;
            } else {
                frame = 0;
            }
            for (AnimationListener l : listeners) l.onAnimationCompleted(loopsDone - 1);
        }
        invalidateSelf();
        if (running) main.postDelayed(advance, delays[frame]);
    }

    @Override
    public void draw(Canvas canvas) {
        if (width == 0 || height == 0) return;
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(getBounds().width() / (float) width, getBounds().height() / (float) height);
        if (movie != null) {
            movie.setTime(startTimes[frame]);
            movie.draw(canvas, 0, 0, paint);
        } else if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, 0, 0, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
