/*
 * Holds the activity that picking needs. Each getInstance call makes a new wrapper rather than
 * sharing one, and opening the selector hands the activity to Util.pickPicture.
 */
package org.zaltador.gamefriendsdk.app.utils;

import android.app.Activity;

import org.zaltador.core.utils.Util;

/** Picks the player's new head image; the dock activity posts the picked file as a FileRevEvent. */
public class ImageCropUtil {

	private final Activity activity;

	private ImageCropUtil(Activity activity) {
		this.activity = activity;
	}

	public static ImageCropUtil getInstance(Activity activity) {
		return new ImageCropUtil(activity);
	}

	public void InvokeOpenImageSelectorMessage() {
		Util.pickPicture(activity);
	}
}
