/*
 * Serves as the OpenSDK's callback activity for payment results. Each incoming Intent goes to an
 * IWXAPI instance built in onCreate, and incoming requests are ignored. Each response is
 * rebroadcast with its errCode on the action "<package>.weixinpay", and then the activity
 * finishes.
 */
package com.MivoMex.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWxPay.Util;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = Util.getAppId(getApplicationContext());
        mWxApi = WXAPIFactory.createWXAPI(this, appId);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest Intent, and handleIntent then dispatches it to
        // onResp.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("wxPay", String.valueOf(resp.errCode));
        Log.e("wxPay", String.valueOf(resp.errStr));
        // Only errCode is sent; errStr is logged above but is not put into the broadcast.
        Intent intent = new Intent();
        intent.putExtra("errCode", resp.errCode);
        intent.setAction(getPackageName() + ".weixinpay");
        // setPackage is not called here, so any receiver registered for this action can get the
        // broadcast, and not just this app.
        sendBroadcast(intent);
        finish();
    }

}
