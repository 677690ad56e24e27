/*
 * Tests BDOCRModule inside a Robolectric entry activity, answering JS calls through a callback
 * that records each ret and err. capture runs one JS method and then, through
 * OcrExample.takePicture, the camera screen that method opened. That screen returns the drawn or
 * encoded image the test put in its static picture. The tests cover init with blank and configured
 * keys, each capture method reaching its own recognizer, refusal before init and a cancelled
 * capture. They also cover errors carried back to JS, a picked image that can't be found, and
 * onClean releasing the native model.
 */
package com.dorrobex.bdocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BDOCRModuleTest {

    /**
     * Every JS method that opens the camera, so the before-init test can check that none of them
     * does so.
     */
    private static final String[] CAPTURES = {"identifyIDFace", "identifyIDBack", "generalBasicOCR",
            "generalAccurateBasicOCR", "generalOCR", "generalAccurateOCR", "generalEnchancedOCR",
            "webImageOCR", "bankCardOCROnline", "drivingLicenseOCR", "trainTiketOCR", "qrCodeOCR"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each answer as {ret, err}, in arrival order.
     */
    private final List<JSONObject[]> answers = new ArrayList<>();
    private EntranceActivity entrance;
    private BDOCRModule module;

    @Before
    public void setUp() {
        entrance = Robolectric.buildActivity(EntranceActivity.class).create().get();
        module = new BDOCRModule(new UZWebView(entrance));
        // Both are static and outlive a test; a null picture makes the camera cancel, and the
        // native flag must start false for the onClean test to show anything.
        CameraActivity.picture = null;
        CameraNativeHelper.loaded = false;
    }

    private UZModuleContext call(String args) throws Exception {
        return new UZModuleContext(new JSONObject(args), new UZModuleContext.Callback() {
            @Override
            public void answer(JSONObject ret, JSONObject err, boolean delete) {
                answers.add(new JSONObject[]{ret, err});
            }
        });
    }

    private JSONObject[] capture(String method, String args) throws Exception {
        answers.clear();
        BDOCRModule.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, call(args));
        OcrExample.takePicture(entrance);
        // The last answer is returned, or null when the method and the camera together gave none,
        // as after a cancelled capture.
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    private File draw(String text) throws Exception {
        // Large black text on a white 1000 by 160 image; the baseline at 105 with a 64-point font
        // keeps the letters inside the picture.
        BufferedImage image = new BufferedImage(1000, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1000, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 64));
        g.drawString(text, 40, 105);
        g.dispose();
        // The rule deletes the file after the test.
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void testAnswersSuccess() throws Exception {
        module.jsmethod_test(call("{}"));
        assertTrue(answers.get(0)[0].getBoolean("status"));
    }

    @Test
    public void initTakesTheConfigKeysAndBlankKeysAnswerTheSdkError() throws Exception {
        // Both keys count as blank, the first by being empty and the second after trimming, so the
        // SDK's error reaches JS and the module stays uninitialized.
        module.initAccessTokenWithAkSk(call("{}"), "", " ");
        assertFalse(answers.get(0)[0].getBoolean("status"));
        assertTrue(answers.get(0)[1].getString("msg").contains("blank"));
        assertFalse(module.isInit());
        // Init succeeds with no arguments, so its keys do not come from the call.
        module.jsmethod_init(call("{}"));
        assertTrue(answers.get(1)[0].getBoolean("status"));
        assertTrue(module.isInit());
    }

    @Test
    public void idCardSidesAreRecognizedInBothQualityModes() throws Exception {
        module.jsmethod_init(call("{}"));
        CameraActivity.picture = draw("ZHANG SAN 1984");
        // Both ID sides are read once with localQuality true and once with it absent.
        for (String quality : new String[]{"{\"localQuality\":true}", "{}"}) {
            JSONObject face = capture("identifyIDFace", quality)[0];
            // The recognizer name carries the side the module asked for, and the drawn text must
            // come back.
            assertTrue(face.getString("result"), face.getString("result").contains("idcard_front"));
            assertTrue(face.getString("result"), face.getString("result").contains("ZHANG SAN 1984"));
            JSONObject back = capture("identifyIDBack", quality)[0];
            assertTrue(back.getString("result"), back.getString("result").contains("idcard_back"));
            assertTrue(back.getString("result"), back.getString("result").contains("ZHANG SAN 1984"));
        }
    }

    @Test
    public void eachCaptureMethodRunsItsOwnRecognizer() throws Exception {
        // Maps each JS method to the recognizer name the SDK reports, with trainTiketOCR going to
        // receipt; insertion order keeps failures in the listed order.
        Map<String, String> recognizers = new LinkedHashMap<>();
        recognizers.put("generalBasicOCR", "general_basic");
        recognizers.put("generalAccurateBasicOCR", "accurate_basic");
        recognizers.put("generalOCR", "general");
        recognizers.put("generalAccurateOCR", "accurate");
        recognizers.put("generalEnchancedOCR", "general_enhanced");
        recognizers.put("webImageOCR", "webimage");
        recognizers.put("bankCardOCROnline", "bankcard");
        recognizers.put("drivingLicenseOCR", "driving_license");
        recognizers.put("trainTiketOCR", "receipt");
        module.jsmethod_init(call("{}"));
        CameraActivity.picture = draw("TICKET 6202");
        for (Map.Entry<String, String> method : recognizers.entrySet()) {
            // ret's result is the recognizer's JSON as a string, parsed here.
            JSONObject result = new JSONObject(capture(method.getKey(), "{}")[0].getString("result"));
            assertEquals(method.getValue(), result.getString("recognizer"));
            assertEquals("TICKET 6202", result.getJSONArray("words_result").getJSONObject(0).getString("words"));
        }
        CameraActivity.picture = folder.newFile("qr.png");
        // A real 300 by 300 QR code, so qrCodeOCR must decode the URL from it rather than read
        // printed text.
        MatrixToImageWriter.writeToPath(new QRCodeWriter().encode("https://example.org/pay?id=7",
                BarcodeFormat.QR_CODE, 300, 300), "png", CameraActivity.picture.toPath());
        JSONObject result = new JSONObject(capture("qrCodeOCR", "{}")[0].getString("result"));
        assertEquals("qrcode", result.getString("recognizer"));
        assertEquals("https://example.org/pay?id=7",
                result.getJSONArray("words_result").getJSONObject(0).getString("words"));
    }

    @Test
    public void everyCaptureBeforeInitAnswersHasNoInitAndOpensNothing() throws Exception {
        CameraActivity.picture = draw("NOT YET");
        for (String method : CAPTURES) {
            JSONObject[] answer = capture(method, "{}");
            // Each refusal comes as an err msg, and no camera is started.
            assertEquals(method, "has no init", answer[1].getString("msg"));
            assertNull(method, shadowOf(entrance).getNextStartedActivityForResult());
        }
    }

    @Test
    public void cancelledCaptureStartsNoRecognition() throws Exception {
        module.jsmethod_init(call("{}"));
        // setUp left the picture null, so the camera cancels and neither method answers at all.
        assertNull(capture("generalOCR", "{}"));
        assertNull(capture("identifyIDFace", "{}"));
    }

    @Test
    public void ocrErrorsReachTheJsSide() throws Exception {
        module.jsmethod_init(call("{}"));
        // A blank image makes recognition find nothing: the ID card answers status false with the
        // error code as result, while generalOCR passes the error text as its result.
        CameraActivity.picture = draw("");
        JSONObject[] idCard = capture("identifyIDFace", "{}");
        assertFalse(idCard[0].getBoolean("status"));
        assertEquals(OCRError.NOTHING_FOUND, idCard[0].getInt("result"));
        JSONObject[] general = capture("generalOCR", "{}");
        assertTrue(general[0].getString("result").contains("found nothing"));
    }

    /** A picker's provider that has no row for the picked image. */
    public static class EmptyProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has the DATA column but no rows.
            return new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedImageThatTheResolverHasNoRowForAnswersTheOcrError() throws Exception {
        module.jsmethod_init(call("{}"));
        capture("identifyIDFace", "{}");
        Robolectric.setupContentProvider(EmptyProvider.class, "picker");
        // A picker result under request code 201 whose URI resolves to EmptyProvider; the module
        // answers status false with IMAGE_NOT_FOUND as result.
        module.onActivityResult(201, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/images/7")));
        JSONObject[] answer = answers.get(answers.size() - 1);
        assertFalse(answer[0].getBoolean("status"));
        assertEquals(OCRError.IMAGE_NOT_FOUND, answer[0].getInt("result"));
    }

    @Test
    public void onCleanReleasesTheNativeModel() throws Exception {
        module.jsmethod_init(call("{}"));
        CameraActivity.picture = draw("MODEL");
        capture("identifyIDBack", "{\"localQuality\":true}");
        // A local-quality ID capture leaves the native model loaded, and onClean must unload it.
        assertTrue(CameraNativeHelper.loaded);
        module.onClean();
        assertFalse(CameraNativeHelper.loaded);
    }
}
