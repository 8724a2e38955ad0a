/*
 * Plain holder for an IMSI, an IMEI, a phone number and a SIM serial, plus a time string. All
 * fields start null and change only through setters.
 */
package com.telnelia.vsofopay.model;

public class CacheInfo {
    private String imsi;
    private String imei;
    private String phoneNumber;
    private String simSerialNumber;
    /**
     * Time is kept as free text; nothing here parses it or checks its format.
     */
    private String time;
    public CacheInfo() {
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public String getTime() {
        return time;
    }

    public void setImei(String value) {
        this.imei = value;
    }

    public void setImsi(String value) {
        this.imsi = value;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public void setSimSerialNumber(String value) {
        this.simSerialNumber = value;
    }

    public void setTime(String value) {
        this.time = value;
    }
}
