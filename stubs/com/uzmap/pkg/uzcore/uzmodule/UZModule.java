/*
 * Stand-in for the APICloud engine's module base class (a host program, not rebuilt here): the
 * module's context, the app's config (assets/widget/config.xml), and activities started for a
 * result that comes back to onActivityResult.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;
import android.util.Xml;

import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public EntranceActivity context() {
        return webView.getContext();
    }

    public String getFeatureValue(String feature, String param) {
        return getFeatureValue(context(), feature, param);
    }

    /**
     * The value of a param of a feature in the app's config, or null when the config has none.
     */
    public static String getFeatureValue(Context context, String feature, String param) {
        try (InputStream in = context.getAssets().open("widget/config.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("feature".equals(parser.getName())) {
                    current = parser.getAttributeValue(null, "name");
                } else if ("param".equals(parser.getName()) && feature.equals(current)
                        && param.equals(parser.getAttributeValue(null, "name"))) {
                    return parser.getAttributeValue(null, "value");
                }
            }
            return null;
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("the app's config can't be read", e);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        context().startActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onClean() {
    }
}
