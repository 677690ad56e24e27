/*
 * Stand-in for the Baidu OCR Android SDK, which no registry serves: a failed request, with its
 * code and message.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public static final int BLANK_KEY = 1;
    public static final int LICENSE_REFUSED = 2;
    public static final int IMAGE_NOT_FOUND = 3;
    public static final int IMAGE_UNREADABLE = 4;
    public static final int NOTHING_FOUND = 5;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
