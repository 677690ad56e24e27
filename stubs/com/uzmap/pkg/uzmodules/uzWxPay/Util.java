/*
 * Stand-in for the APICloud WeChat pay module's helper (a host program, not rebuilt here): the WeChat
 * app id from the app's config.
 */
package com.uzmap.pkg.uzmodules.uzWxPay;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

public class Util {

    public static String getAppId(Context context) {
        return UZModule.getFeatureValue(context, "wx", "appId");
    }
}
