/*
 * Exposes camera-based OCR to the JavaScript layer through jsmethod_ entry points. Each entry
 * point checks isInit(), stores its caller's context in resModuleCon and starts CameraActivity
 * with a content type and a request code, writing the photo to the file from FileUtil.getSaveFile.
 * onActivityResult maps that request code back to a recIDCard or RecognizeService call on the same
 * file, passing this module along. Both resModuleCon and the save file are single shared slots, so
 * a second call made before the first one returns replaces the stored context and overwrites the
 * image.
 */
package com.dorrobex.bdocr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrobex.bdocr.Utils.MouleUtil;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * isInit, resModuleCon, initAccessTokenWithAkSk, recIDCard and getRealPathFromURI are not declared
 * here and come from BaseOcrModule.
 */
public class BDOCRModule extends BaseOcrModule {

    // 集中定义requestCode常量
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Each request code must stay distinct from the others, because onActivityResult picks the
     * recognition call by matching this value alone. Two equal codes would run both recognitions
     * on one photo.
     */
    private static final int REQUEST_CODE_GENERAL = 105;
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    private static final int REQUEST_CODE_ACCURATE = 108;
    private static final int REQUEST_CODE_GENERAL_ENHANCED = 109;
    private static final int REQUEST_CODE_GENERAL_WEBIMAGE = 110;

    private static final int REQUEST_CODE_BANKCARD = 111;
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    private static final int REQUEST_CODE_LICENSE_PLATE = 122;
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private static final int REQUEST_CODE_RECEIPT = 124;
    private static final int REQUEST_CODE_PASSPORT = 125;
    private static final int REQUEST_CODE_NUMBERS = 126;
    private static final int REQUEST_CODE_QRCODE = 127;
    private static final int REQUEST_CODE_BUSINESSCARD = 128;
    private static final int REQUEST_CODE_HANDWRITING = 129;
    private static final int REQUEST_CODE_LOTTERY = 130;
    private static final int REQUEST_CODE_VATINVOICE = 131;
    private static final int REQUEST_CODE_CUSTOM = 132;

    /**
     * These codes expect a picked image whose content Uri is in data.getData(); onActivityResult
     * resolves it to a file path before recognising the ID card side.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;


    public BDOCRModule(UZWebView webView) {
        super(webView);
    }


    /**
     * Reports success at once, without checking isInit() or touching the camera or the recognition
     * service.
     */
    public void jsmethod_test(final UZModuleContext moduleContext) {
        MouleUtil.succes(moduleContext);

    }




    /**
     * 初始化token，APIKey和SecretKey从配置baiduIdentifyOCR中读取
     */
    public void jsmethod_init(final UZModuleContext moduleContext) {
        String ak = getFeatureValue("baiduIdentifyOCR", "APIKey");
        String sk = getFeatureValue("baiduIdentifyOCR", "SecretKey");
        // Every recognition method below checks isInit() first and replies "has no init" until it
        // is true.
        initAccessTokenWithAkSk(moduleContext,ak,sk);
    }

    /**
     * 身份证正面
     *
     * @param moduleContext {
     *                      localQuality
     *                      }
     */
    public void jsmethod_identifyIDFace(final UZModuleContext moduleContext) {
        // Returns before resModuleCon is replaced, so a call rejected here leaves the context of a
        // pending recognition unchanged.
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        // localQuality defaults to false when absent. True adds KEY_NATIVE_ENABLE and
        // KEY_NATIVE_MANUAL to the camera Intent, and false sends only the output path and the
        // content type.
        boolean localQuality = moduleContext.optBoolean("localQuality", false);
        // Kept in a field because the result arrives later in onActivityResult, which has no other
        // handle on the JavaScript caller.
        resModuleCon = moduleContext;
        if (localQuality) {
            Intent intent = new Intent(context(), CameraActivity.class);
            // Every camera launch in this module is given this same save file, and
            // onActivityResult reads it back from there, so each capture overwrites the last one.
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(context()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            // 请手动使用CameraNativeHelper初始化和释放模型
            // nativeEnable 若未开启，则该字段不起作用
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            // Both ID card sides share REQUEST_CODE_CAMERA. onActivityResult tells the sides apart
            // by the KEY_CONTENT_TYPE extra that CameraActivity returns.
            startActivityForResult(intent, REQUEST_CODE_CAMERA);

        } else {
            Intent intent = new Intent(context(), CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(context()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }

    }

    /**
     * 身份证反
     *
     * @param moduleContext {
     *                      localQuality
     *                      }
     */
    public void jsmethod_identifyIDBack(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        boolean localQuality = moduleContext.optBoolean("localQuality", false);
        if (localQuality) {
            Intent intent = new Intent(context(), CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(context()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            // 请手动使用CameraNativeHelper初始化和释放模型
            // nativeEnable 若未开启，则该字段不起作用
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            // Same flow as identifyIDFace except for CONTENT_TYPE_ID_CARD_BACK, which
            // onActivityResult maps to ID_CARD_SIDE_BACK.
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);

        } else {
            Intent intent = new Intent(context(), CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(context()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }


    /**
     * The general-text methods below all open the camera with CONTENT_TYPE_GENERAL. Only the
     * request code differs, and it alone decides which RecognizeService call runs.
     */
    public void jsmethod_generalBasicOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Code 106 routes to recGeneralBasic.
        startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
    }

    public void jsmethod_generalAccurateBasicOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Code 107 routes to recAccurateBasic, so the camera screen is the same as generalBasicOCR
        // while the recognition call differs.
        startActivityForResult(intent, REQUEST_CODE_ACCURATE_BASIC);
    }

    public void jsmethod_generalOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Code 105 routes to recGeneral.
        startActivityForResult(intent, REQUEST_CODE_GENERAL);
    }

    public void jsmethod_generalAccurateOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Code 108 routes to recAccurate.
        startActivityForResult(intent, REQUEST_CODE_ACCURATE);
    }

    public void jsmethod_generalEnchancedOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Code 109 routes to recGeneralEnhanced.
        startActivityForResult(intent, REQUEST_CODE_GENERAL_ENHANCED);
    }

    public void jsmethod_webImageOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Code 110 routes to recWebimage.
        startActivityForResult(intent, REQUEST_CODE_GENERAL_WEBIMAGE);
    }

    public void jsmethod_bankCardOCROnline(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        // Bank-card framing replaces the general one, and code 111 routes the photo to
        // recBankCard.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, REQUEST_CODE_BANKCARD);
    }



    public void jsmethod_drivingLicenseOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        // The camera uses general framing, while code 121 sends the photo to recDrivingLicense.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
    }

    public void jsmethod_trainTiketOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Launches with REQUEST_CODE_RECEIPT (124), so onActivityResult calls recReceipt for this
        // method.
        startActivityForResult(intent, REQUEST_CODE_RECEIPT);
    }

    public void jsmethod_qrCodeOCR(final UZModuleContext moduleContext) {
        if (!isInit()) {
            MouleUtil.error(moduleContext, "has no init");
            return;
        }
        resModuleCon = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(context()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Code 127 routes to recQrcode on the saved photo.
        startActivityForResult(intent, REQUEST_CODE_QRCODE);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks are separate ifs rather than else-if, so each result is tested against every
        // code. Because the codes are distinct, at most one block runs.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // The picked image's content Uri is resolved to a file path, and that path, not the
            // save file, goes to recIDCard.
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
        }

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // data is needed here because the card side comes from its KEY_CONTENT_TYPE extra. A
            // null data, or an empty or unknown content type, ends without any reply to
            // resModuleCon.
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The image path is not read from data; it is the same save file that was passed
                // in when the camera was launched.
                String filePath = FileUtil.getSaveFile(context()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    // For example, identifyIDFace sends CONTENT_TYPE_ID_CARD_FRONT with code 102,
                    // so this branch calls recIDCard with ID_CARD_SIDE_FRONT on the saved photo.
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }

        // Each block from here on maps one request code to one RecognizeService call on the save
        // file, with this module as the third argument. Any resultCode other than RESULT_OK, such
        // as RESULT_CANCELED, matches no block, so the caller gets no reply.
        if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK) {
            RecognizeService.recGeneral(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_ACCURATE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recAccurate(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
            RecognizeService.recGeneralBasic(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode == Activity.RESULT_OK) {
            RecognizeService.recAccurateBasic(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_GENERAL_ENHANCED && resultCode == Activity.RESULT_OK) {
            RecognizeService.recGeneralEnhanced(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_GENERAL_WEBIMAGE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recWebimage(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBankCard(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recVehicleLicense(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recDrivingLicense(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        if (requestCode == REQUEST_CODE_LICENSE_PLATE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recLicensePlate(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBusinessLicense(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }

        // trainTiketOCR reaches this block because it launches with this code.
        if (requestCode == REQUEST_CODE_RECEIPT && resultCode == Activity.RESULT_OK) {
            RecognizeService.recReceipt(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_PASSPORT && resultCode == Activity.RESULT_OK) {
            RecognizeService.recPassport(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_QRCODE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recQrcode(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_LOTTERY && resultCode == Activity.RESULT_OK) {
            RecognizeService.recLottery(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_VATINVOICE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recVatInvoice(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_NUMBERS && resultCode == Activity.RESULT_OK) {
            RecognizeService.recNumbers(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_HANDWRITING && resultCode == Activity.RESULT_OK) {
            RecognizeService.recHandwriting(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_BUSINESSCARD && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBusinessCard(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
        if (requestCode == REQUEST_CODE_CUSTOM && resultCode == Activity.RESULT_OK) {
            RecognizeService.recCustom(context(), FileUtil.getSaveFile(context()).getAbsolutePath(),
                    this);
        }
    }

    @Override
    protected void onClean() {
        // The base cleanup runs first. CameraNativeHelper.release() then frees the native model,
        // which CameraActivity leaves unreleased when KEY_NATIVE_MANUAL was set on the
        // localQuality path.
        super.onClean();
        // 释放内存资源
        CameraNativeHelper.release();
    }
}
