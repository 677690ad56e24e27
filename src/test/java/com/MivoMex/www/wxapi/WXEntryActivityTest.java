/*
 * Checks, through WeChatExample.send, where each kind of WeChat message ends up. Login, launch and
 * subscribe answers become broadcasts carrying their fields as extras. Mini-program messages go to
 * the JS listener and the entrance activity, and a GetMessageFromWX request becomes the entrance
 * activity's extras. Payment results become a broadcast with an action of their own. Robolectric
 * gives each test a fresh application, so broadcasts and started activities are read from its
 * shadow without clearing.
 */
package com.MivoMex.www.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Answers that the JS listener in the message test received, in order.
     */
    private final List<JSONObject> miniToApp = new ArrayList<>();

    @Before
    public void setUp() {
        // miniToApp is static and outlives a test, so each test starts with no JS listener.
        UzWx.miniToApp = null;
    }

    private Intent lastBroadcast() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // This throws when nothing was broadcast, so each check needs a send that broadcasts
        // first.
        return broadcasts.get(broadcasts.size() - 1);
    }

    @Test
    public void responsesAreBroadcastWithTheirOwnExtras() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "code-42";
        // The entry activity finishes itself once it has broadcast the answer.
        assertTrue(WeChatExample.send(WXEntryActivity.class, login).isFinishing());
        Intent broadcast = lastBroadcast();
        assertEquals("com.MivoMex.www.weixinshare", broadcast.getAction());
        // The broadcast is limited to the app's own package.
        assertEquals("com.MivoMex.www", broadcast.getPackage());
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, broadcast.getIntExtra("type", -1));
        assertEquals("code-42", broadcast.getStringExtra("code"));

        WXLaunchMiniProgram.Resp launch = new WXLaunchMiniProgram.Resp();
        launch.extMsg = "from-mini";
        // A non-default errCode is used so that the check can't pass on the extra's fallback.
        launch.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatExample.send(WXEntryActivity.class, launch);
        assertEquals("from-mini", lastBroadcast().getStringExtra("extMsg"));
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, lastBroadcast().getIntExtra("errCode", 0));

        WeChatExample.send(WXEntryActivity.class, WeChatExample.subscribe("tpl-9"));
        broadcast = lastBroadcast();
        assertEquals(ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE, broadcast.getIntExtra("type", -1));
        assertEquals("tpl-9", broadcast.getStringExtra("templateId"));
        assertEquals("confirm", broadcast.getStringExtra("action"));
        assertEquals("example-open-id", broadcast.getStringExtra("openId"));
        // The subscribe answer's query fields become extras under their own names, openid as
        // openId, and scene is parsed from the text 1000 to an int.
        assertEquals(1000, broadcast.getIntExtra("scene", 0));
    }

    @Test
    public void miniProgramMessageReachesTheJsListenerAndOpensTheEntrance() throws Exception {
        WeChatExample.send(WXEntryActivity.class, WeChatExample.message("no listener"));
        // With no listener set, the message still opens an activity, whose wx_arguments wraps
        // extInfo as app_params.
        assertEquals("{\"app_params\":\"no listener\"}",
                shadowOf(app).getNextStartedActivity().getStringExtra("wx_arguments"));

        UzWx.miniToApp = new UZModuleContext(new JSONObject(), new UZModuleContext.Callback() {
            @Override
            public void answer(JSONObject ret, JSONObject err, boolean delete) {
                miniToApp.add(ret);
            }
        });
        WeChatExample.send(WXEntryActivity.class, WeChatExample.message("{\"page\":\"home\"}"));
        // With a listener, it receives that JSON, the entrance gets the same text, and nothing is
        // broadcast.
        assertEquals("{\"page\":\"home\"}", miniToApp.get(0).getString("app_params"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(miniToApp.get(0).toString(), opened.getStringExtra("wx_arguments"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void getMessageRequestOpensTheEntranceWithTheRequestsExtras() {
        GetMessageFromWX.Req request = new GetMessageFromWX.Req();
        request.lang = "zh_CN";
        WeChatExample.send(WXEntryActivity.class, request);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX, opened.getIntExtra("_wxapi_command_type", 0));
        assertEquals("zh_CN", opened.getStringExtra("_wxapi_getmessage_req_lang"));
        // The request's own OpenSDK extras reach the entrance, but no wx_arguments is added.
        assertNull(opened.getStringExtra("wx_arguments"));
    }

    @Test
    public void paymentResultIsBroadcast() {
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(WeChatExample.send(WXPayEntryActivity.class, paid).isFinishing());
        Intent broadcast = lastBroadcast();
        assertEquals("com.MivoMex.www.weixinpay", broadcast.getAction());
        // Payments use their own action, and the fallback -1 makes a missing extra fail.
        assertEquals(BaseResp.ErrCode.ERR_OK, broadcast.getIntExtra("errCode", -1));
    }
}
