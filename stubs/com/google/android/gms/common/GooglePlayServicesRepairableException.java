/*
 * Unlike the library's exception, this one carries no repair Intent, only the code.
 */
package com.google.android.gms.common;

/** Stand-in for Google Play services' GooglePlayServicesRepairableException: carries a status code. */
public class GooglePlayServicesRepairableException extends Exception {

    private final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode) {
        super("Google Play services error " + connectionStatusCode);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
