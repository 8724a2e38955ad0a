package org.zaltador.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvivel.foundation.utils.Utility;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;
import org.zaltador.gamefriendsdk.app.utils.ShareSDKUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String rules for accounts and passwords, resources by name, versions, dates, pictures and the
 * SDK's small dialogs.
 */
public class Util {

	/** The request code of a picture picked from the gallery (the dock activity takes its answer). */
	public static final int REQUEST_PICK_PICTURE = 0x4601;
	private static final int MAX_PICTURE_SIDE = 640;
	private static long lastClick;

	public static boolean stringIsEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** Whether the length lies in [min, max]. */
	public static boolean stringInRange(String str, int min, int max) {
		return str != null && str.length() >= min && str.length() <= max;
	}

	public static boolean stringIncludeLetter(String str) {
		return str != null && str.matches(".*[a-zA-Z].*");
	}

	/** Every character is the one before it plus step ("abcd", "1234" for 1). */
	private static boolean stringIsRun(String str, int step) {
		if (str == null || str.length() < 2) {
			return false;
		}
		for (int i = 1; i < str.length(); i++) {
			if (str.charAt(i) - str.charAt(i - 1) != step) {
				return false;
			}
		}
		return true;
	}

	public static boolean stringIsASC(String str) {
		return stringIsRun(str, 1);
	}

	public static boolean stringIsDESC(String str) {
		return stringIsRun(str, -1);
	}

	public static boolean stringIsSameLetter(String str) {
		return stringIsRun(str, 0);
	}

	/** At most max characters of the string ("" for none). */
	public static String getStringLimit(String str, int max) {
		if (str == null) {
			return "";
		}
		return str.length() > max ? str.substring(0, max) : str;
	}

	public static String getString(String resName, Context context) {
		return Utility.getString(resName, context);
	}

	/** Whether the remote version (dotted numbers) is newer than the local one. */
	public static boolean checkVersion(String local, String remote) {
		if (stringIsEmpty(local) || stringIsEmpty(remote)) {
			return false;
		}
		String[] l = local.trim().split("\\.");
		String[] r = remote.trim().split("\\.");
		for (int i = 0; i < Math.max(l.length, r.length); i++) {
			int a = i < l.length ? parse(l[i]) : 0;
			int b = i < r.length ? parse(r[i]) : 0;
			if (a != b) {
				return b > a;
			}
		}
		return false;
	}

	private static int parse(String part) {
		try {
			return Integer.parseInt(part.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getLocalMacAddress(Context context) {
		return Utility.getMac(context);
	}

	/** The URL of a user's face image: a full URL stays, a name is put under the platform's face URL. */
	public static String getPFFaceUrl(long uid, String face) {
		if (face.startsWith("http://") || face.startsWith("https://")) {
			return face;
		}
		return GFHelpler.getPFFaceUrl() + face;
	}

	/** A spinner with a message on a transparent, undecorated dialog. */
	public static Dialog createTransparentProgressDialog(Context context, String msg) {
		Dialog dialog = new Dialog(context, ReflectResourceId.getStyleId(context, "bjmgf_sdk_Dialog"));
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(msg);
		text.setTextColor(Color.WHITE);
		layout.addView(text);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		return dialog;
	}

	/** A question's date (seconds since 1970) as "yyyy-MM-dd HH:mm". */
	public static String convertQuestionDate(String seconds) {
		return convertQuestionDate(seconds, "yyyy-MM-dd HH:mm");
	}

	public static String convertQuestionDate(String seconds, String pattern) {
		try {
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}

	/** The day of a time in milliseconds, "yyyy-MM-dd". */
	public static String getFormatTimeString(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	/** A second click within half a second. */
	public static boolean isFastDoubleClick() {
		long now = SystemClock.uptimeMillis();
		boolean fast = now - lastClick < 500;
		lastClick = now;
		return fast;
	}

	/** A picture file the SDK can send (jpg, jpeg, png). */
	public static boolean checkImagePath(String path) {
		String lower = path.toLowerCase();
		return (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) && new File(path).isFile();
	}

	/** The picture, scaled to at most MAX_PICTURE_SIDE, saved as a JPEG in the app's files: its path, or "" if unreadable. */
	public static String saveBitmap(Activity activity, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return "";
		}
		float scale = Math.min(1f, (float) MAX_PICTURE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		if (scale < 1f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
		}
		File file = new File(activity.getFilesDir(), "bjmgf_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} catch (Exception e) {
			LogProxy.e("Util", "save picture: " + e);
			return "";
		}
		return file.getAbsolutePath();
	}

	public static void setImageViewBackground(ImageView view, Drawable drawable) {
		view.setBackground(drawable);
	}

	/** The gallery is asked for a picture; its answer comes to the activity's onActivityResult. */
	public static void pickPicture(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				REQUEST_PICK_PICTURE);
	}

	/** Opens the installed app, else its download page (the platform's download URL). */
	public static void judgeInstall(Activity activity, String packageName) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch == null) {
			launch = new Intent(Intent.ACTION_VIEW, Uri.parse(BJMGFCommon.getPlatformDownloadUrl()));
		}
		activity.startActivity(launch);
	}

	/** Shares a wish (its page on the wish share URL, for this user) through the one-key share menu. */
	public static void showShareDialog(Activity activity, String title, String text, String wishId) {
		ShareSDKUtil.getInstance().share(activity, title, BJMGFCommon.getWishShareUrl(wishId, BJMGFCommon.getUid()), text, null);
	}
}
