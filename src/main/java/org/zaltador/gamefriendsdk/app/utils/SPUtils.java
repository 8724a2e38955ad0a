/*
 * Writes and removals always go to the accounts file, while get takes a file name and so can read
 * other preference files. put picks the typed setter from the value's runtime type and stores
 * anything else in its string form. Edits use apply, so they reach memory at once and the disk
 * later.
 */
package org.zaltador.gamefriendsdk.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Values kept in preferences files: the saved accounts ("passport" -> "token,time") by default.
 */
public class SPUtils {

	private static final String FILE = "bjmgf_sdk_accounts";

	private static SharedPreferences pref(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = pref(context, FILE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Strings and every other type end up here: a Float 1.5f is saved as the string "1.5",
			// and null as "null".
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	/** The stored value, of the default's type. */
	public static Object get(String file, Context context, String key, Object defaultValue) {
		SharedPreferences sp = pref(context, file);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		}
		// Any other default, null included, reads the key as a String. A default that is neither a
		// String nor null fails this cast with ClassCastException.
		return sp.getString(key, (String) defaultValue);
	}

	/**
	 * Returns every key of the accounts file, each with a value of the type it was stored as.
	 */
	public static Map<String, ?> getAll(Context context) {
		return pref(context, FILE).getAll();
	}

	public static void remove(Context context, String key) {
		pref(context, FILE).edit().remove(key).apply();
	}
}
