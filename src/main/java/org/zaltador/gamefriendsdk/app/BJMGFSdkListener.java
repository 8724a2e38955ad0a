/*
 * The callbacks a game implements to receive SDK event codes and wishes to turn into orders.
 */
package org.zaltador.gamefriendsdk.app;

/**
 * The game's side of the SDK: SDK events by number, and a published wish to deliver.
 */
public interface BJMGFSdkListener {

	void onBJMGFEvent(int event);

	void publishWishCallback(String productId, float price, float itemValue, int weight, String productName);
}
