package org.zaltador.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named private preferences file.
 */
public class SavePreferences {

	private final SharedPreferences pref;

	public SavePreferences(Context context, String name) {
		pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public SharedPreferences getPref() {
		return pref;
	}
}
