/*
 * Checked base for reported errors that carries a per-instance key-value map; subclasses add
 * entries with addParam, and a repeated key replaces the earlier value.
 */
package com.calrofen.interurbanos.error;

import java.util.HashMap;

public abstract class ParameterizedException extends Throwable {

    private HashMap<String, Object> params = new HashMap<>();

    public ParameterizedException() {
    }

    protected final void addParam(String key, Object value) {
        this.params.put(key, value);
    }

    public HashMap<String, Object> getParams() {
        return this.params;
    }

    public ParameterizedException(Throwable cause) {
        super(cause);
    }
}
