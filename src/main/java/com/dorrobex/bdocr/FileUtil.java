/*
 * Names the single photo path, pic.jpg in the app's files directory, so every caller gets the same
 * file.
 */
package com.dorrobex.bdocr;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The one photo file, in the app's files folder, that the camera writes and every recognizer
     * reads.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
