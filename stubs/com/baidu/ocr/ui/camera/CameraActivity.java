/*
 * Stand-in for the Baidu OCR camera screen (a device, not rebuilt here): it "takes" the picture by
 * copying the image file that the host side names in picture to KEY_OUTPUT_FILE_PATH and returns
 * RESULT_OK with the KEY_CONTENT_TYPE it was given; with no picture named it returns
 * RESULT_CANCELED. Native checking loads the model, which the screen releases itself unless
 * manual mode leaves that to CameraNativeHelper.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";
    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    /**
     * What the camera sees, named by the host side; null cancels every capture.
     */
    public static File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        if (request.getBooleanExtra(KEY_NATIVE_ENABLE, false)) {
            CameraNativeHelper.loaded = request.getBooleanExtra(KEY_NATIVE_MANUAL, false);
        }
        setResult(RESULT_CANCELED);
        if (picture != null) {
            try {
                Files.copy(picture.toPath(), Paths.get(request.getStringExtra(KEY_OUTPUT_FILE_PATH)),
                        StandardCopyOption.REPLACE_EXISTING);
                setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE,
                        request.getStringExtra(KEY_CONTENT_TYPE)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
