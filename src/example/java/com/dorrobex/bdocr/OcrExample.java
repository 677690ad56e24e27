/*
 * Runs one BDOCRModule JS method end to end without the APICloud engine or a real camera. run
 * builds the entry activity first, because the module needs a UZWebView on it and starts the
 * camera through it. It then sets the picture that CameraActivity will hand back and calls init
 * before the chosen method. takePicture, which the module tests share, finishes the round trip.
 */
package com.dorrobex.bdocr;

import static org.robolectric.Shadows.shadowOf;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Plays the APICloud engine for BDOCRModule, under Robolectric: makes the entry activity, a
 * UZWebView and the module, calls init, then the JS method -Docr.method with the JSON arguments
 * -Docr.args while the camera sees the picture -Docr.picture (none: the capture is cancelled),
 * brings the camera's result back to the module, prints every answer and ends with onClean.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrExample {

    @Test
    public void run() throws Exception {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).create().get();
        BDOCRModule module = new BDOCRModule(new UZWebView(entrance));
        String picture = System.getProperty("ocr.picture", "");
        // An empty -Docr.picture leaves the static picture null.
        CameraActivity.picture = picture.isEmpty() ? null : new File(picture);
        module.jsmethod_init(call("init", "{}"));
        String method = System.getProperty("ocr.method", "test");
        // The method is found by name with the jsmethod_ prefix, so -Docr.method=generalOCR calls
        // jsmethod_generalOCR; an unknown name throws NoSuchMethodException.
        BDOCRModule.class.getMethod("jsmethod_" + method, UZModuleContext.class)
                .invoke(module, call(method, System.getProperty("ocr.args", "{}")));
        takePicture(entrance);
        module.onClean();
    }

    static UZModuleContext call(final String method, String args) throws Exception {
        return new UZModuleContext(new JSONObject(args), new UZModuleContext.Callback() {
            @Override
            public void answer(JSONObject ret, JSONObject err, boolean delete) {
                // err is shown only when the module gave one.
                System.out.println(method + ": ret " + ret + (err == null ? "" : " err " + err));
            }
        });
    }

    /**
     * Runs the camera screen that a module asked the entry activity for, if any, and hands its
     * result back to the entry activity, which passes it on to the module.
     */
    public static void takePicture(EntranceActivity entrance) {
        // Null when nothing was started for a result, as for a method that needs no picture or one
        // refused before init.
        ShadowActivity.IntentForResult asked = shadowOf(entrance).getNextStartedActivityForResult();
        if (asked != null) {
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).create().get();
            // receiveResult matches the asked intent to its request code and calls the entry
            // activity's onActivityResult with the camera's result code and intent.
            shadowOf(entrance).receiveResult(asked.intent, shadowOf(camera).getResultCode(),
                    shadowOf(camera).getResultIntent());
        }
    }
}
