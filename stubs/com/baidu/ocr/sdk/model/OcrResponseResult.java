/*
 * Stand-in for the Baidu OCR Android SDK, which no registry serves: a recognizer's answer as JSON.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }

    @Override
    public String toString() {
        return jsonRes;
    }
}
