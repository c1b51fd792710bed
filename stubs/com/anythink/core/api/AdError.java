// Stand-in for the TopOn ad SDK's AdError (com.anythink, not served).
package com.anythink.core.api;

/** An error code and message handed to the error callbacks. */
public class AdError {
    private final String code;
    private final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + message;
    }
}
