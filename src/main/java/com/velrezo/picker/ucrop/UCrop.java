/*
 * Collects crop settings in a Bundle through chained calls. start copies that bundle into the
 * intent extras for UCropActivity and asks for a result under REQUEST_CROP. Options fills its own
 * bundle, which withOptions merges in. getOutput reads the destination URI back from the result
 * intent.
 */
package com.velrezo.picker.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the request for the crop screen (UCropActivity) and reads its answer: the cropped image is
 * written to the output URI, which comes back in the result intent.
 */
public class UCrop {

    /**
     * Compare this with the requestCode in onActivityResult to recognise the crop answer.
     */
    public static final int REQUEST_CROP = 69;
    /**
     * A result code distinct from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_ERROR = 96;

    /**
     * These keys are package-private, so only classes in this package, such as UCropActivity, can
     * read them.
     */
    static final String EXTRA_INPUT_URI = "com.velrezo.picker.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.velrezo.picker.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.velrezo.picker.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.velrezo.picker.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.velrezo.picker.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.velrezo.picker.ucrop.MaxSizeY";

    /**
     * Everything the crop screen receives: each with-method writes into it, and start sends it
     * whole.
     */
    private final Bundle mCropOptions = new Bundle();

    /**
     * Source and destination are required and set first, so every request carries them.
     */
    private UCrop(Uri source, Uri destination) {
        mCropOptions.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The ratio is stored as two floats, for example 1 and 1 for a square.
     */
    public UCrop withAspectRatio(float x, float y) {
        mCropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mCropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /**
     * Width and height are stored as two ints; calling again replaces both.
     */
    public UCrop withMaxResultSize(int width, int height) {
        mCropOptions.putInt(EXTRA_MAX_SIZE_X, width);
        mCropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        // putAll copies every option key and overwrites keys already present, so a later
        // withOptions call overrides an earlier one.
        mCropOptions.putAll(options.mOptionBundle);
        return this;
    }

    /** Opens the crop screen; the answer comes to the activity's onActivityResult with REQUEST_CROP. */
    public void start(Activity activity) {
        // The extras are copied at this point, so later changes to this builder do not reach a
        // screen already opened.
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(mCropOptions), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        // Null when the intent carries no output URI.
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** How the crop screen looks and how the result is written. */
    public static class Options {
        static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.velrezo.picker.ucrop.CompressionFormatName";
        static final String EXTRA_COMPRESSION_QUALITY = "com.velrezo.picker.ucrop.CompressionQuality";
        static final String EXTRA_MAX_BITMAP_SIZE = "com.velrezo.picker.ucrop.MaxBitmapSize";
        static final String EXTRA_CIRCLE_DIMMED_LAYER = "com.velrezo.picker.ucrop.CircleDimmedLayer";
        static final String EXTRA_DIMMED_LAYER_COLOR = "com.velrezo.picker.ucrop.DimmedLayerColor";
        static final String EXTRA_SHOW_CROP_FRAME = "com.velrezo.picker.ucrop.ShowCropFrame";
        static final String EXTRA_SHOW_CROP_GRID = "com.velrezo.picker.ucrop.ShowCropGrid";
        static final String EXTRA_TOOL_BAR_COLOR = "com.velrezo.picker.ucrop.ToolbarColor";
        static final String EXTRA_STATUS_BAR_COLOR = "com.velrezo.picker.ucrop.StatusBarColor";
        static final String EXTRA_HIDE_BOTTOM_CONTROLS = "com.velrezo.picker.ucrop.HideBottomControls";

        /**
         * Only the setters that are called add keys; an option that is never set is absent from
         * the bundle.
         */
        private final Bundle mOptionBundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            // Stored by enum name as a plain string, so JPEG becomes "JPEG".
            mOptionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int quality) {
            mOptionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setMaxBitmapSize(int maxBitmapSize) {
            mOptionBundle.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            mOptionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle);
        }

        public void setDimmedLayerColor(int color) {
            mOptionBundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color);
        }

        public void setShowCropFrame(boolean show) {
            mOptionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            mOptionBundle.putBoolean(EXTRA_SHOW_CROP_GRID, show);
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            mOptionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }
    }
}
