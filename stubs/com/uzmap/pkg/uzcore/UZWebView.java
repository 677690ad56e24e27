/*
 * Stand-in for the APICloud engine's web view (a host program, not rebuilt here): it only carries
 * the engine's activity, which its modules take as their context.
 */
package com.uzmap.pkg.uzcore;

import com.uzmap.pkg.EntranceActivity;

public class UZWebView {

    private final EntranceActivity activity;

    public UZWebView(EntranceActivity activity) {
        this.activity = activity;
    }

    public EntranceActivity getContext() {
        return activity;
    }
}
