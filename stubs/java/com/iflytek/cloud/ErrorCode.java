// Stand-in for iFlytek speech's error codes (iFlytek SDK not served).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was heard before the silence limit. */
    public static final int ERROR_NO_SPEECH = 10118;
}
