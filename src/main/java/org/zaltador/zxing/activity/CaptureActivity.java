/*
 * onCreate sets the reader to look only for QR codes with UTF-8 text, and shows a SurfaceView. The
 * camera is opened in onResume and released in onPause, so it is held only while the activity is
 * in front. The preview starts in onResume if the surface already exists, or in the surface
 * callback once the surface is created. Every frame then goes through onPreviewFrame, which ends
 * the activity with the first text it decodes.
 */
package org.zaltador.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans QR codes from the camera preview. Each preview frame (NV21) is decoded until one holds a
 * code; its text is returned as the extra "result" with RESULT_OK.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {

	/**
	 * One reader serves every frame: its hints are set once in onCreate, and it is reset after
	 * each attempt.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private SurfaceView preview;
	private Camera camera;
	private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The surface can appear after onResume failed to open the camera or after onPause
			// released it; in that case there is nothing to start.
			if (camera == null) {
				return;
			}
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException | RuntimeException e) {
				Log.e("CaptureActivity", "camera not available", e);
				finish();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
		reader.setHints(hints);
		preview = new SurfaceView(this);
		preview.getHolder().addCallback(surfaceCallback);
		setContentView(preview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
			camera.setPreviewCallback(this);
			// If the surface is not ready yet, surfaceCreated starts the preview once it is.
			if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
				camera.setPreviewDisplay(preview.getHolder());
				camera.startPreview();
			}
		} catch (IOException | RuntimeException e) {
			// An open or setup failure ends the activity without setting any result.
			Log.e("CaptureActivity", "camera not available", e);
			finish();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before stopping, so no frame arrives after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		// The crop is the whole frame. The first width×height bytes of an NV21 frame are its
		// luminance plane, and that plane is all this source reads; false means the image is not
		// mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			// A frame with no readable code throws a ReaderException. decodeWithState keeps the
			// hints set in onCreate.
			String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
			setResult(RESULT_OK, new Intent().putExtra("result", text));
			finish();
		} catch (ReaderException e) {
			// no code in this frame: wait for the next one
		} finally {
			// Runs whether the decode succeeds or fails, so every frame starts from a clean reader
			// state.
			reader.reset();
		}
	}
}
