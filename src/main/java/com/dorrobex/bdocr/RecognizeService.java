/*
 * Wraps the OCR SDK's recognizers behind one callback that only ever receives a string. Each rec
 * method takes the OCR instance for the context, builds request parameters holding the image file
 * through params, and adapts the callback through forward. The methods therefore differ only in
 * which SDK recognizer they call, and a new kind needs one more one-line method. No file check
 * happens here; a missing file is left for the SDK to report.
 */
package com.dorrobex.bdocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Sends the photo at filePath to the OCR SDK's recognizer of each kind. The listener gets the
 * result's JSON text, or on an OCR error the error's message.
 */
public class RecognizeService {

    /**
     * One callback serves success and failure alike, so a caller can tell an error only from the
     * text itself; in the module test, generalOCR on a blank image answers a result containing the
     * SDK's error message.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recGeneralBasic(Context ctx, String filePath, final ServiceListener listener) {
        // Whether the listener runs before this call returns is up to the SDK.
        OCR.getInstance(ctx).recognizeGeneralBasic(params(filePath), forward(listener));
    }

    public static void recAccurateBasic(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeAccurateBasic(params(filePath), forward(listener));
    }

    public static void recGeneral(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeGeneral(params(filePath), forward(listener));
    }

    public static void recAccurate(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeAccurate(params(filePath), forward(listener));
    }

    public static void recGeneralEnhanced(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeGeneralEnhanced(params(filePath), forward(listener));
    }

    public static void recWebimage(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeWebimage(params(filePath), forward(listener));
    }

    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeBankCard(params(filePath), forward(listener));
    }

    public static void recVehicleLicense(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeVehicleLicense(params(filePath), forward(listener));
    }

    public static void recDrivingLicense(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeDrivingLicense(params(filePath), forward(listener));
    }

    public static void recLicensePlate(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeLicensePlate(params(filePath), forward(listener));
    }

    public static void recBusinessLicense(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeBusinessLicense(params(filePath), forward(listener));
    }

    public static void recReceipt(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeReceipt(params(filePath), forward(listener));
    }

    public static void recPassport(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizePassport(params(filePath), forward(listener));
    }

    public static void recQrcode(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeQrcode(params(filePath), forward(listener));
    }

    public static void recLottery(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeLottery(params(filePath), forward(listener));
    }

    public static void recVatInvoice(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeVatInvoice(params(filePath), forward(listener));
    }

    public static void recNumbers(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeNumbers(params(filePath), forward(listener));
    }

    public static void recHandwriting(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeHandwriting(params(filePath), forward(listener));
    }

    public static void recBusinessCard(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeBusinessCard(params(filePath), forward(listener));
    }

    public static void recCustom(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeCustom(params(filePath), forward(listener));
    }

    private static OcrRequestParams params(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set; every other request option keeps the SDK's default.
        param.setImageFile(new File(filePath));
        return param;
    }

    /**
     * listener is final so that the anonymous class can use it.
     */
    private static OnResultListener<OcrResponseResult> forward(final ServiceListener listener) {
        return new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // The response's raw JSON text is passed on unparsed.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Only the message goes on; the error's code is dropped, so callers of these
                // methods can't get it.
                listener.onResult(error.getMessage());
            }
        };
    }
}
