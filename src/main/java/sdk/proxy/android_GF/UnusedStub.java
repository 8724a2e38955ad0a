/*
 * A final class with no members whose private constructor prevents instances from being created
 * outside it.
 */
package sdk.proxy.android_GF;

public final class UnusedStub { private UnusedStub() {} }
