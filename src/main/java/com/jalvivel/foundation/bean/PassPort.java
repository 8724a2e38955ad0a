/*
 * Plain mutable holder for one account's passport name; it is null until setPp is called.
 */
package com.jalvivel.foundation.bean;

/**
 * The signed-in account; pp is the passport name, whose suffix tells the account type.
 */
public class PassPort {
    private String pp;

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }
}
