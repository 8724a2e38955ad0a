/*
 * View that is told the login token has expired and is given a message to show.
 */
package com.jalvivel.foundation.ui;

public interface IAuthView {
    void tokenExpired(String msg);
}
