/*
 * Stand-in for the Baidu OCR Android SDK and its recognition service, which no registry serves.
 * Recognition is done here, on the image file itself: printed text by Debian's tesseract, QR codes
 * by zxing. Each answer is JSON naming the recognizer that was asked and the lines it read. The
 * AK/SK sign-in is a plain stand-in that gives a fresh token for a non-blank pair; the licence-file
 * sign-in always refuses.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.imageio.ImageIO;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        if (ak == null || ak.trim().isEmpty() || sk == null || sk.trim().isEmpty()) {
            listener.onError(new OCRError(OCRError.BLANK_KEY, "APIKey and SecretKey must not be blank"));
        } else {
            // Here any non-blank pair gets a random token with no network call, whereas the Baidu
            // SDK requests the token from Baidu's server, where wrong keys fail.
            listener.onResult(new AccessToken(UUID.randomUUID().toString()));
        }
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // This refuses without reading any licence, whereas the Baidu SDK reads the licence file
        // packaged with the app.
        listener.onError(new OCRError(OCRError.LICENSE_REFUSED, "the licence is refused"));
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile,
                                Context context) {
        initAccessToken(listener, context);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        String json;
        try {
            json = read("idcard_" + params.getIdCardSide(), params.getImageFile());
        } catch (OCRError e) {
            listener.onError(e);
            return;
        }
        listener.onResult(new IDCardResult(json));
    }

    public void recognizeGeneralBasic(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("general_basic", params, listener);
    }

    public void recognizeAccurateBasic(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("accurate_basic", params, listener);
    }

    public void recognizeGeneral(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("general", params, listener);
    }

    public void recognizeAccurate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("accurate", params, listener);
    }

    public void recognizeGeneralEnhanced(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("general_enhanced", params, listener);
    }

    public void recognizeWebimage(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("webimage", params, listener);
    }

    public void recognizeBankCard(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("bankcard", params, listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("vehicle_license", params, listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("driving_license", params, listener);
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("license_plate", params, listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("business_license", params, listener);
    }

    public void recognizeReceipt(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("receipt", params, listener);
    }

    public void recognizePassport(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("passport", params, listener);
    }

    public void recognizeQrcode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("qrcode", params, listener);
    }

    public void recognizeLottery(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("lottery", params, listener);
    }

    public void recognizeVatInvoice(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("vat_invoice", params, listener);
    }

    public void recognizeNumbers(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("numbers", params, listener);
    }

    public void recognizeHandwriting(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("handwriting", params, listener);
    }

    public void recognizeBusinessCard(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("business_card", params, listener);
    }

    public void recognizeCustom(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("custom", params, listener);
    }

    private void recognize(String recognizer, OcrRequestParams params,
                           OnResultListener<OcrResponseResult> listener) {
        String json;
        try {
            json = read(recognizer, params.getImageFile());
        } catch (OCRError e) {
            listener.onError(e);
            return;
        }
        listener.onResult(new OcrResponseResult(json));
    }

    /**
     * Reads the image and answers {"recognizer": ..., "words_result": [{"words": line}, ...]}.
     */
    private String read(String recognizer, File image) throws OCRError {
        if (image == null || !image.isFile()) {
            throw new OCRError(OCRError.IMAGE_NOT_FOUND, "no image at " + image);
        }
        // Recognition here runs locally on the file, whereas the Baidu SDK uploads the image to
        // Baidu's cloud OCR service and answers with that service's JSON.
        String text = "qrcode".equals(recognizer) ? decodeQrCode(image) : tesseract(image);
        JSONArray words = new JSONArray();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                words.put(put(new JSONObject(), "words", line.trim()));
            }
        }
        if (words.length() == 0) {
            throw new OCRError(OCRError.NOTHING_FOUND, recognizer + " found nothing in " + image);
        }
        JSONObject result = put(new JSONObject(), "recognizer", recognizer);
        put(result, "words_result_num", words.length());
        return put(result, "words_result", words).toString();
    }

    private static JSONObject put(JSONObject object, String name, Object value) {
        try {
            return object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String tesseract(File image) throws OCRError {
        try {
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new OCRError(OCRError.IMAGE_UNREADABLE, "tesseract can't read " + image);
            }
            return text;
        } catch (IOException e) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "tesseract can't run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "interrupted reading " + image);
        }
    }

    private static String decodeQrCode(File image) throws OCRError {
        BufferedImage picture;
        try {
            picture = ImageIO.read(image);
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "not an image: " + image);
        }
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new BufferedImageLuminanceSource(picture)))).getText();
        } catch (ReaderException e) {
            return "";
        }
    }
}
