/*
 * Exception type for analytics failures, built by wrapping a causing Throwable.
 */
package com.calrofen.interurbanos.data.analytics.error;

import com.calrofen.interurbanos.error.ParameterizedException;

public class AnalyticError extends ParameterizedException {

    public AnalyticError(final String text, final Throwable throwable) {
        super(throwable);
    }
}
