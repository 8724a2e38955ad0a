// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView (the real library decodes with
// native code built for Android only, which this host cannot load). A GIF resource set on it is
// shown through the stand-in GifDrawable; anything else as a plain ImageView would.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        // A GIF given by the layout's src is left to ImageView here, while the library's view
        // reads that attribute and plays it as a GifDrawable.
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        byte[] bytes = null;
        try (InputStream in = getResources().openRawResource(resId)) {
            bytes = in.readAllBytes();
        } catch (IOException | RuntimeException e) {
            // not a raw resource (for example a vector or colour): the plain path below shows it
        }
        if (GifDrawable.isGif(bytes)) {
            setImageDrawable(new GifDrawable(bytes));
        } else {
            super.setImageResource(resId);
        }
    }
}
