/*
 * Stand-in for the APICloud engine's WeChat module (a host program, not rebuilt here): only the JS
 * listener that a mini program's messages go to, set by whoever plays the JS side.
 */
package com.uzmap.pkg.uzmodules.uzWx;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class UzWx {

    public static UZModuleContext miniToApp;
}
