package org.zaltador.core.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package; styleables through its R class.
 */
public class ReflectResourceId {

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getViewId(Context context, String name) {
		return getId(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getColorId(Context context, String name) {
		return getId(context, name, "color");
	}

	public static int getDimenId(Context context, String name) {
		return getId(context, name, "dimen");
	}

	public static int getArrayId(Context context, String name) {
		return getId(context, name, "array");
	}

	public static int getStyleId(Context context, String name) {
		return getId(context, name, "style");
	}

	private static Object getStyleableField(Context context, String name) {
		try {
			return Class.forName(context.getPackageName() + ".R$styleable").getField(name).get(null);
		} catch (Exception e) {
			return null;
		}
	}

	/** The index of an attribute in its styleable group, e.g. "bjmgf_sdk_clearEdit_clear_src"; 0 if unknown. */
	public static int getStyleable(Context context, String name) {
		Object value = getStyleableField(context, name);
		return value instanceof Integer ? (Integer) value : 0;
	}

	/** The attribute ids of a styleable group, or null if there is none of that name. */
	public static int[] getStyleableArray(Context context, String name) {
		Object value = getStyleableField(context, name);
		return value instanceof int[] ? (int[]) value : null;
	}
}
