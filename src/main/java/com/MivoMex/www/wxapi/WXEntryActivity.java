/*
 * Acts as the OpenSDK's callback activity. onCreate and onNewIntent pass each incoming Intent to
 * one IWXAPI instance, which calls back onReq for requests coming from the other app and onResp
 * for results of calls this app made earlier. A request is turned into a launch of
 * EntranceActivity. For mini-program messages the extInfo string is also handed to the static
 * UzWx.miniToApp callback when one is set. A response is repackaged as a broadcast, and the
 * handled paths end by finishing this activity.
 */
package com.MivoMex.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * on this instance first.
     */
    private IWXAPI api;
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Tim", "=========onCreate============");
        // The app id comes from the uzWx module's Util helper, and createWXAPI binds this API
        // instance to it.
        String appId = Util.getAppId(getApplicationContext());
        // The third argument turns on the SDK's app signature check for this API instance.
        api = WXAPIFactory.createWXAPI(this, appId, true);
        // The launching Intent carries the request or response; handleIntent decodes it and
        // dispatches to onReq or onResp of this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("Tim", "=========onNewIntent============");
        // setIntent keeps getIntent() on the newest Intent, which goToGetMsg copies its extras
        // from; without it, the extras of the first launch would be forwarded again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        Log.e("Tim", "=========onReq============");

        try {
            if (req != null) {
                // A GETMESSAGE command is forwarded unchanged to EntranceActivity; every other
                // request type is handled as a ShowMessageFromWX request.
                if (req.getType() == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
                    goToGetMsg();
                } else {
                    Log.e("Tim", "=========req is not null ============");
                    // This cast, and the casts of message and mediaObject below, throw if the
                    // request has another shape; the catch then only finishes the activity, and
                    // nothing is forwarded.
                    ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                    if (showReq != null) {
                        Log.e("Tim", "=========showReq is not null ============");
                        WXMediaMessage wxMsg = showReq.message;
                        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                        String extInfo = obj.extInfo; // 接收小程序发送的参数

                        // Wraps extInfo as {"app_params": extInfo}, so extInfo "id=5" becomes
                        // {"app_params":"id=5"}. The same object goes to the JS callback and into
                        // the wx_arguments extra. With a null extInfo, org.json's put leaves the
                        // object empty.
                        JSONObject result = new JSONObject();
                        result.put("app_params", extInfo);
                        if (UzWx.miniToApp != null) {
                            // miniToApp is a static callback held by UzWx, so it is null-checked
                            // here before use.
                            UzWx.miniToApp.success(result, false);
                        }
                        startMyActivity(result); //启动应用（自己的Activity）

                        finish();
                    }
                }
            }
        } catch (Exception e1) {
            finish();
        }

    }


    private void goToGetMsg() {
        Intent intent = new Intent(this, EntranceActivity.class);
        // putExtras(Intent) copies all extras of the current Intent, so EntranceActivity gets the
        // SDK payload unchanged.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    /**
     * 启动入口Activity并传递微信参数
     */
    private void startMyActivity(JSONObject result) {
        Intent intent = new Intent(this, EntranceActivity.class);
        // With SINGLE_TOP, an EntranceActivity already on top receives this Intent through
        // onNewIntent and no second instance is created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The JSON travels as a string, so the receiver must parse wx_arguments itself.
        intent.putExtra("wx_arguments", result.toString());
        startActivity(intent);
    }


    @Override
    public void onResp(BaseResp resp) {
        Log.e("Tim", "=========onResp============");
        // Every response becomes a broadcast on "<package>.weixinshare". errCode, type and msg are
        // always set, and the remaining extras depend on the response type. Receivers must
        // register for this exact action string, in this app: the broadcast goes to no other app.
        Intent intent = new Intent();
        intent.putExtra("errCode", resp.errCode);
        intent.putExtra("type", resp.getType());
        intent.putExtra("msg", resp.errStr);
        // Each cast below matches the type tested in its own branch; other response types send
        // only errCode, type and msg.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //微信打开小程序的返回
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            intent.putExtra("extMsg", extraData);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) { //订阅消息
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
            intent.putExtra("templateId", subscribeMsgResp.templateID);
            intent.putExtra("action", subscribeMsgResp.action);
            intent.putExtra("openId", subscribeMsgResp.openId);
            intent.putExtra("reserved", subscribeMsgResp.reserved);
            intent.putExtra("scene", subscribeMsgResp.scene);
        }
        intent.setAction(getPackageName() + ".weixinshare");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // The switch only logs. The broadcast has already gone out for every errCode, including
        // cancel and denial.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.v(TAG, "发送成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.v(TAG, "发送取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.v(TAG, "发送被拒绝");
                break;
            default:
                Log.v(TAG, "发送返回");
                break;
        }
        finish();
    }

}
