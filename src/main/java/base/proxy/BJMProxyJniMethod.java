/*
 * Declares static native methods whose bodies live in the game's native library. The void methods
 * pass values in, and the String methods return values from it. Any call made before that library
 * is loaded throws UnsatisfiedLinkError.
 */
package base.proxy;

/**
 * Calls from the SDK mediators into the game's native code (the game library, not in this tree).
 */
public class BJMProxyJniMethod {

	public static native void nativeOnInitFinish();

	public static native void nativeOnLoginFinish();

	public static native void nativeOnUserLogout();

	public static native void nativeSetPortAndWord(String port, String word);

	public static native String nativeGetServerID();

	public static native String nativeGetServerName();

	public static native String nativeGetRoleID();

	public static native String nativeGetRoleName();

	public static native String nativeGetRoleLevel();

	public static native void nativePublishWishCallback(String productId, float price, float itemValue, int weight, String productName);
}
