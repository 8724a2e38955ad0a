/*
 * An unchecked exception that only carries a message, handed unchanged to RuntimeException.
 */
package com.GF.platform.utils.cockroach;

/**
 * 自定义的异常捕获退出的异常，继承自RuntimeException
 */
public class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String s) {
        super(s);
    }

}
