/*
 * Exception whose only detail is a "reason" parameter, set from the message given to the
 * constructor.
 */
package com.calrofen.interurbanos.presentation.initialization.error;

import com.calrofen.interurbanos.error.ParameterizedException;

public class StopsDatabaseRepairedWarning extends ParameterizedException {
    public StopsDatabaseRepairedWarning(String messageError) {
        addParam("reason", messageError);
    }
}
