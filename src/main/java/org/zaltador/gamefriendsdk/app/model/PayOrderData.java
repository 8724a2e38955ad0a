package org.zaltador.gamefriendsdk.app.model;

/**
 * The pay centre's current order, kept in BJMGFGlobalData; its fields come with the pay pages.
 */
public class PayOrderData {
}
