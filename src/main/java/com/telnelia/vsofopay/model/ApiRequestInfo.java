/*
 * Holds the fields of an API request as strings. They are filled either through setters or from a
 * string map keyed by field name.
 */
package com.telnelia.vsofopay.model;

import java.util.Map;

public class ApiRequestInfo {
    private String spid; //商户号
    private String oid; //订单号
    private String mz;
    private String uid; //用户编号
    private String md5; //安全校验串
    public ApiRequestInfo() {
    }

    /**
     * Copies only keys that are present with non-null values; missing keys leave their fields
     * null. For example, a map holding just mz and oid yields null spid, uid and md5.
     */
    public ApiRequestInfo(Map<String,String> map){
        String value = null;
        if((value=map.get("mz"))!=null)
            setMz(value);
        if((value=map.get("md5"))!=null)
            setMd5(value);
        if((value=map.get("uid"))!=null)
            setUid(value);
        if((value=map.get("oid"))!=null)
            setOid(value);
        if((value=map.get("spid"))!=null)
            setSpid(value);
    }

    public String getMd5() {
        return md5;
    }

    public String getMz() {
        return mz;
    }

    public String getOid() {
        return oid;
    }

    public String getSpid() {
        return spid;
    }

    public String getUid() {
        return uid;
    }

    public void setMd5(String value) {
        this.md5 = value;
    }

    public void setMz(String value) {
        this.mz = value;
    }

    public void setOid(String value) {
        this.oid = value;
    }

    public void setSpid(String value) {
        this.spid = value;
    }

    public void setUid(String value) {
        this.uid = value;
    }
}
