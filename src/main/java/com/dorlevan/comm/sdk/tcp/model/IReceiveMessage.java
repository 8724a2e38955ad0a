/*
 * Callbacks the connection drives over a session: connect success or error, disconnect, each
 * incoming command with its raw bytes, the sending and sent stages of a model, a pending package
 * that timed out, plus reset.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.ReceiveMessage;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;

public interface IReceiveMessage {

    void reset();

    void onConnectSuccess() throws ExceptionCommSDK;

    void onConnectError(ExceptionCommSDK e) throws ExceptionCommSDK;

    void onDisconnect() throws ExceptionCommSDK;

    void onReceive(int cmd, byte[] data) throws ExceptionCommSDK;

    void onSending(int cmd, CommModel p);

    void onSendSuccess(int cmd, CommModel p);

    void onSendTimeout(ReceiveMessage.SyncDataPackage pack) throws ExceptionCommSDK;

}
