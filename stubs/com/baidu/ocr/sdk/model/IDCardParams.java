/*
 * Stand-in for the Baidu OCR Android SDK, which no registry serves: an ID card request. The local
 * recognizer reads the file as it is, so direction detection and upload quality change nothing.
 */
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {

    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private String idCardSide;

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }
}
