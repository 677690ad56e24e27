/*
 * Stand-in for the APICloud engine's JS call (a host program, not rebuilt here): the call's JSON
 * arguments, and its answers handed to the JS side, here the callback that made the call.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    /**
     * The JS side of a call: each answer's ret, its err (null for a success) and whether the
     * callback is deleted after it.
     */
    public interface Callback {
        void answer(JSONObject ret, JSONObject err, boolean delete);
    }

    private final JSONObject args;
    private final Callback callback;

    public UZModuleContext(JSONObject args, Callback callback) {
        this.args = args;
        this.callback = callback;
    }

    public boolean optBoolean(String name, boolean fallback) {
        return args.optBoolean(name, fallback);
    }

    public void success(JSONObject ret, boolean delete) {
        callback.answer(ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        callback.answer(ret, err, delete);
    }
}
