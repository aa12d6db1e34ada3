/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which is not served: only the members this app
 * calls. No ad service is reached: a load answers at once with one plain view marked "AD".
 */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
