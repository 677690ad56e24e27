/*
 * Builds the two JSON objects an APICloud answer takes, with every public method going through
 * ret, which copies the entries and adds status.
 */
package com.dorrobex.bdocr.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a JS call as APICloud modules do: a ret object with status true or false plus the given
 * entries, and for an error an err object with the message.
 */
public class MouleUtil {

    public static void succes(UZModuleContext moduleContext) {
        // No extra entries, and delete is passed as true.
        succes(moduleContext, new HashMap<String, Object>(), true);
    }

    public static void succes(UZModuleContext moduleContext, HashMap<String, Object> par, boolean delete) {
        moduleContext.success(ret(true, par), delete);
    }

    public static void error(UZModuleContext moduleContext, String msg) {
        HashMap<String, Object> err = new HashMap<>();
        err.put("msg", msg);
        // ret then holds only status false, and err holds only msg.
        moduleContext.error(ret(false, new HashMap<String, Object>()), new JSONObject(err), true);
    }

    public static void error(UZModuleContext moduleContext, HashMap<String, Object> par, boolean delete) {
        // The same entries fill both objects: ret gets them plus status false, and err gets them
        // without status.
        moduleContext.error(ret(false, par), new JSONObject(par), delete);
    }

    private static JSONObject ret(boolean status, Map<String, Object> par) {
        // A status entry already in par is overwritten by the put below.
        JSONObject ret = new JSONObject(par);
        try {
            ret.put("status", status);
        } catch (JSONException e) {
            // The name is a non-null literal, so this only satisfies the checked exception.
            throw new IllegalStateException(e);
        }
        return ret;
    }
}
