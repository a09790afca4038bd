/*
 * Exception type for database failures, built by wrapping the causing Throwable in
 * ParameterizedException.
 */
package com.calrofen.interurbanos.data.database.error;

import com.calrofen.interurbanos.error.ParameterizedException;

public class DatabaseException extends ParameterizedException {

    public DatabaseException(final Throwable throwable) {
        super(throwable);
    }
}
