/*
 * Stand-in for the Baidu OCR camera's native quality model (a device, not rebuilt here).
 */
package com.baidu.ocr.ui.camera;

public class CameraNativeHelper {

    /**
     * True while the model is held: from a capture with native checking in manual mode until
     * release().
     */
    public static boolean loaded;

    public static void release() {
        loaded = false;
    }
}
