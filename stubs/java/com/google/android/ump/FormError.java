package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's FormError (the stand-in's forms never fail).
 */
public final class FormError {

    /**
     * No error code or message, unlike the UMP FormError.
     */
    private FormError() {
    }
}
