/*
 * Plain mutable holder for dual-SIM details: a doubleSim flag, a default IMEI and IMSI, and
 * per-slot IMEI, IMSI, phone type and SIM id for slots _1 and _2. Slot fields are paired only by
 * their suffix; nothing ties them to doubleSim or to the defaults.
 */
package com.telnelia.vsofopay.model;

public class DoubleSimInfo {
    private boolean doubleSim;
    /**
     * Unset int slot fields read as 0, the same as a real value of 0.
     */
    private int phoneType_1;
    private int phoneType_2;
    private String imei_1;
    private String imei_2;
    private String defaultImsi;
    private String defaultImei;
    private String imsi_1;
    private String imsi_2;
    /**
     * SIM ids are plain ints with no range check.
     */
    private int simId_1;
    private int simId_2;
    public DoubleSimInfo() {
    }

    public String getDefaultImei() {
        return defaultImei;
    }

    public String getDefaultImsi() {
        return defaultImsi;
    }

    public String getImei_1() {
        return imei_1;
    }

    public String getImei_2() {
        return imei_2;
    }

    public String getImsi_1() {
        return imsi_1;
    }

    public String getImsi_2() {
        return imsi_2;
    }

    public int getPhoneType_1() {
        return phoneType_1;
    }

    public int getPhoneType_2() {
        return phoneType_2;
    }

    public int getSimId_1() {
        return simId_1;
    }

    public int getSimId_2() {
        return simId_2;
    }

    public boolean isDoubleSim() {
        return doubleSim;
    }

    public void setDefaultImei(String value) {
        this.defaultImei = value;
    }

    public void setDefaultImsi(String value) {
        this.defaultImsi = value;
    }

    public void setDoubleSim(boolean value) {
        this.doubleSim = value;
    }

    public void setImei_1(String value) {
        this.imei_1 = value;
    }

    public void setImei_2(String value) {
        this.imei_2 = value;
    }

    public void setImsi_1(String value) {
        this.imsi_1 = value;
    }

    public void setImsi_2(String value) {
        this.imsi_2 = value;
    }

    public void setPhoneType_1(int value) {
        this.phoneType_1 = value;
    }

    public void setPhoneType_2(int value) {
        this.phoneType_2 = value;
    }

    public void setSimId_1(int value) {
        this.simId_1 = value;
    }

    public void setSimId_2(int value) {
        this.simId_2 = value;
    }
}
