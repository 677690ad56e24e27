/*
 * Stand-in for the Baidu OCR Android SDK, which no registry serves: an ID card's answer.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult extends OcrResponseResult {

    public IDCardResult(String jsonRes) {
        super(jsonRes);
    }
}
