/*
 * Stand-in for the APICloud engine's entry activity (a host program, not rebuilt here): it starts
 * activities for its modules and hands each result back to the module that asked for it.
 */
package com.uzmap.pkg;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

public class EntranceActivity extends Activity {

    private UZModule waiting;

    public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
        waiting = module;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (waiting != null) {
            waiting.onActivityResult(requestCode, resultCode, data);
        }
    }
}
