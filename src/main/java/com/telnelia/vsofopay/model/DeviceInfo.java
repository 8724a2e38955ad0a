/*
 * Plain mutable holder for a snapshot of phone and SIM state: identifiers, operator, device model,
 * SDK version and several integer state codes. It has no logic. Each getter returns what its
 * setter stored, with String fields null, int fields 0 and doubleSim false until set.
 */
package com.telnelia.vsofopay.model;

public class DeviceInfo {
    private boolean doubleSim; //是否是双卡手机
    /**
     * Only one IMEI/IMSI pair is kept here, whereas DoubleSimInfo has separate per-slot fields
     * alongside its defaults. Which slot these values reflect is up to the code that sets them.
     */
    private String defaultImei;
    private String defaultImsi;
    /**
     * Stored as text, so any address form fits; nothing here parses or checks it.
     */
    private String localIpAddress;
    private String phoneNumber;
    private String simOperatorName; //SIM卡提供商
    private String deviceName; //设备型号名称
    private String deviceSDK; //设备SDK版本
    private String simSerialNumber; //SIM卡序列号
    /**
     * These int codes default to 0, so an unset field cannot be told apart from a real code of 0,
     * and no range is enforced.
     */
    private int simState; //SIM卡状态
    private int callState; //当前通话状态
    private int phoneType; //手机类型
    private int networkType; //当前数据传输网络类型
    public DeviceInfo() {
    }

    public int getCallState() {
        return callState;
    }

    public String getDefaultImei() {
        return defaultImei;
    }

    public String getDefaultImsi() {
        return defaultImsi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSDK() {
        return deviceSDK;
    }

    public String getLocalIpAddress() {
        return localIpAddress;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public int getSimState() {
        return simState;
    }

    public boolean isDoubleSim() {
        return doubleSim;
    }

    public void setCallState(int value) {
        this.callState = value;
    }

    public void setDefaultImei(String value) {
        this.defaultImei = value;
    }

    public void setDefaultImsi(String value) {
        this.defaultImsi = value;
    }

    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    public void setDeviceSDK(String value) {
        this.deviceSDK = value;
    }

    public void setDoubleSim(boolean value) {
        this.doubleSim = value;
    }

    public void setLocalIpAddress(String value) {
        this.localIpAddress = value;
    }

    public void setNetworkType(int value) {
        this.networkType = value;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public void setPhoneType(int value) {
        this.phoneType = value;
    }

    public void setSimOperatorName(String value) {
        this.simOperatorName = value;
    }

    public void setSimSerialNumber(String value) {
        this.simSerialNumber = value;
    }

    public void setSimState(int value) {
        this.simState = value;
    }
}
