/*
 * Drives the app's WeChat callback activities the way the WeChat app would reach them, so their
 * handling can be watched under Robolectric. run reads the two system properties, installs a
 * printing UzWx.miniToApp listener, builds the OpenSDK object for the chosen case and hands it to
 * send. send serializes that object into a Bundle, lets MMessageActV2 form and start the intent,
 * and creates the target activity on it. Afterwards run reads what the activity left behind from
 * the application's Robolectric shadow. The tests reuse send, subscribe and message.
 */
package com.MivoMex.www.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the WeChat app, under Robolectric: sends -Dwx.send (login, launch, subscribe, message,
 * getmsg or pay) carrying -Dwx.value (the login code, extMsg, templateId or extInfo) in the
 * OpenSDK's own intent format to the activity it is for, and prints the broadcasts, the activity
 * that was opened with its extras, and what UzWx.miniToApp received. A payment is always unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatExample {

    @Test
    public void run() throws Exception {
        String value = System.getProperty("wx.value", "");
        // The listener is installed before anything is sent, so a message the entry activity hands
        // to it gets printed; it stays in the static field after run returns.
        UzWx.miniToApp = new UZModuleContext(new JSONObject(), new UZModuleContext.Callback() {
            @Override
            public void answer(JSONObject ret, JSONObject err, boolean delete) {
                System.out.println("UzWx.miniToApp: " + ret);
            }
        });
        // Without -Dwx.send the login case runs; an unknown name throws before any intent is sent.
        switch (System.getProperty("wx.send", "login")) {
            case "login":
                SendAuth.Resp login = new SendAuth.Resp();
                login.code = value;
                send(WXEntryActivity.class, login);
                break;
            case "launch":
                WXLaunchMiniProgram.Resp launch = new WXLaunchMiniProgram.Resp();
                launch.extMsg = value;
                send(WXEntryActivity.class, launch);
                break;
            case "subscribe":
                send(WXEntryActivity.class, subscribe(value));
                break;
            case "message":
                send(WXEntryActivity.class, message(value));
                break;
            case "getmsg":
                send(WXEntryActivity.class, new GetMessageFromWX.Req());
                break;
            case "pay":
                PayResp pay = new PayResp();
                // This is the only case routed to WXPayEntryActivity rather than WXEntryActivity.
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                send(WXPayEntryActivity.class, pay);
                break;
            default:
                throw new IllegalArgumentException("wx.send: login, launch, subscribe, message, getmsg or pay");
        }
        Application app = RuntimeEnvironment.getApplication();
        // Every broadcast the application sent during the run is listed in order, and reading
        // removes none.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast " + broadcast.getAction() + " " + broadcast.getExtras());
        }
        // send already took the intent that started the entry activity itself, so this is the next
        // activity that the entry activity started, or null when it started none.
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened != null) {
            System.out.println("opened " + opened.getComponent().getClassName() + " " + opened.getExtras());
        }
    }

    /**
     * A subscribe message's answer, which the WeChat app sends as a message whose messageExt holds
     * the response.
     */
    static ShowMessageFromWX.Req subscribe(String templateId) {
        ShowMessageFromWX.Req request = new ShowMessageFromWX.Req();
        request.message = new WXMediaMessage();
        request.message.messageExt = new Uri.Builder().scheme("weixin").authority("subscribe")
                .appendQueryParameter("wx_internal_resptype", "subscribemessage")
                .appendQueryParameter("ret", "0").appendQueryParameter("openid", "example-open-id")
                .appendQueryParameter("template_id", templateId).appendQueryParameter("scene", "1000")
                .appendQueryParameter("action", "confirm").appendQueryParameter("reserved", "example")
                .build().toString();
        return request;
    }

    static ShowMessageFromWX.Req message(String extInfo) {
        // The text travels as the extInfo of an app-extend object; the test shows it reaching the
        // JS side as app_params.
        WXAppExtendObject object = new WXAppExtendObject();
        object.extInfo = extInfo;
        ShowMessageFromWX.Req request = new ShowMessageFromWX.Req();
        request.message = new WXMediaMessage(object);
        return request;
    }

    /**
     * Sends a response or request to the activity as the WeChat app does, and runs the activity on
     * the intent that the OpenSDK makes.
     */
    public static Activity send(Class<? extends Activity> activity, Object sdkObject) {
        Bundle bundle = new Bundle();
        // Only responses and requests can be sent: any other object fails the BaseReq cast with a
        // ClassCastException.
        if (sdkObject instanceof BaseResp) {
            ((BaseResp) sdkObject).toBundle(bundle);
        } else {
            ((BaseReq) sdkObject).toBundle(bundle);
        }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        // The Args name this application's package and the given activity class, so MMessageActV2
        // addresses the intent to that activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = activity.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Under Robolectric the start is only recorded, so the recorded intent is taken back and
        // the activity is built on it; create runs onCreate, where the activity handles the
        // intent, and the activity is returned so callers can check isFinishing.
        return Robolectric.buildActivity(activity, shadowOf(app).getNextStartedActivity()).create().get();
    }
}
