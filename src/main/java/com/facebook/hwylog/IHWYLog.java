/*
 * Contract for the error sink that HWYLog forwards both error overloads to.
 */
package com.facebook.hwylog;

public interface IHWYLog {
    void error(String tag, Throwable throwable);

    void error(Object obj, Throwable throwable);
}
