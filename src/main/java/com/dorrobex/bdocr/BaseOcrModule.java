/*
 * Gets a Baidu OCR access token and runs ID-card recognition as the base of a UZModule. Any of
 * three init routes stores the token in the shared token field, and isInit reports whether one has
 * arrived. recIDCard and the RecognizeService.ServiceListener callback send results to
 * resModuleCon, but only if resModuleCon is set by the time the asynchronous callback runs.
 */
package com.dorrobex.bdocr;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorrobex.bdocr.Utils.MouleUtil;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.HashMap;

public class BaseOcrModule extends UZModule implements RecognizeService.ServiceListener {

    /**
     * Written by whichever init callback succeeds last; it stays null until then, so isInit is
     * false before any success.
     */
    protected String token;
    /**
     * Every result callback checks this for null first, so a result that arrives while it is null
     * is dropped with no report.
     */
    protected UZModuleContext resModuleCon;
    public BaseOcrModule(UZWebView webView) {
        super(webView);
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so a failed or pending init both read as not
     * initialised.
     */
    protected boolean isInit() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * The caller gets no report from this route; failures only print a stack trace and leave token
     * unchanged.
     */
    private void initAccessToken() {
        OCR.getInstance(context()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();

            }
        }, context());
    }
    /**
     * Of the three init routes, only this one answers the caller: success on token arrival, or the
     * SDK error message on failure.
     */
    void initAccessTokenWithAkSk(final UZModuleContext uzModuleContext, String ak, String sk) {
        OCR.getInstance(context()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                token = result.getAccessToken();
                MouleUtil.succes(uzModuleContext);
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                MouleUtil.error(uzModuleContext,error.getMessage());

            }
        }, context(), ak, sk);
    }

    /**
     * The licence file path goes to the SDK, and as with initAccessToken, errors are only printed.
     */
    private void initAccessTokenLicenseFile(String licenceFile) {
        OCR.getInstance(context()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        },licenceFile, context());
    }
    protected void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        // A missing or unreadable file is not checked here, so it only shows up in the SDK's
        // onError.
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        // Success sends result.toString() under the key "result". Failure puts the numeric error
        // code under that same key, so the caller has to tell the two cases apart by the callback
        // type.
        OCR.getInstance(context()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null&&resModuleCon!=null) {
                    HashMap<String,Object> par=new HashMap<>();
                    par.put("result",result.toString());
                    MouleUtil.succes(resModuleCon,par,true);
                }
            }
            @Override
            public void onError(OCRError error) {
                if (resModuleCon!=null){
                    HashMap<String,Object> par=new HashMap<>();
                    par.put("result",error.getErrorCode());
                    MouleUtil.error(resModuleCon,par,true);
                }
            }
        });
    }
    /**
     * content URI格式如下, 127是MediaStore表的id
     * content://media/external/audio/media/127
     */
    protected String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = context().getContentResolver().query(contentURI, null, null, null, null);
        // If the resolver gives no cursor, no row or no data column, the URI's own path is used as
        // the file path.
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // For example, if a row exists but the DATA column is absent, getColumnIndex returns
            // -1 and the URI's path is used.
            result = hasRow && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
            cursor.close();
        }
        return result;
    }

    @Override
    public void onResult(String result) {
        if (resModuleCon!=null){
            HashMap<String,Object> par=new HashMap<>();
            par.put("result",result.toString());
            MouleUtil.succes(resModuleCon,par,true);
        }
    }
}
