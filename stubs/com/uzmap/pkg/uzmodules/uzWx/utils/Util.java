/*
 * Stand-in for the APICloud WeChat module's helper (a host program, not rebuilt here): the WeChat
 * app id from the app's config.
 */
package com.uzmap.pkg.uzmodules.uzWx.utils;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

public class Util {

    public static String getAppId(Context context) {
        return UZModule.getFeatureValue(context, "wx", "appId");
    }
}
