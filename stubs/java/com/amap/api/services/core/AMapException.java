// Stand-in for the AMap search SDK's AMapException (its place service can't be reached here): the
// error that starting a search declares (nothing here throws it), and the result codes that a
// search reports to its listener.
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The search answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The place server could not be asked or gave no answer. */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
}
