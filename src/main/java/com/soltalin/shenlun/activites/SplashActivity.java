/*
 * Shows the launcher background for one second, then opens the main screen when a saved user id
 * and token exist, otherwise the login screen. initData chooses the message, the handler turns it
 * into navigation and finishes this screen, and onDestroy drops a message still pending.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

public class SplashActivity extends BaseHTActivity {

    @Bind(R.id.ll_root)
    View rootView;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only codes 1000 and 1001 are posted, both from initData; any other value reaches
            // only the default handling below.
            switch (msg.what){
                case 1000:
                    navigateToMain();
                    break;
                case 1001:
                    navigateToLogin();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_splash;
    }

    @Override
    public void initViews() {
        // initTitleBar runs before initViews in BaseActivity.onCreate, so titleBar already exists
        // when it is hidden here.
        setTitleBarVisibility(View.GONE);
        rootView.setBackgroundResource(R.drawable.bg_launcher);
    }

    @Override
    public void initData() {
        // 已登录则进入主页，否则进入登录页
        int userId = PreferenceUtils.loadInt("KEY_USER_ID", -1);
        String token = PreferenceUtils.loadString("KEY_USER_TOKEN", "");
        // Example: an id of -1, the default passed to loadInt, fails the check and sends the user
        // to login even if a token exists; an id of 0 with a non-empty token counts as logged in.
        if (userId>=0 && !TextUtils.isEmpty(token)){
            handler.sendEmptyMessageDelayed(1000, 1000);
        }else {
            handler.sendEmptyMessageDelayed(1001, 1000);
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        // Leaving before the second is up opens neither screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showToast(String msg) {
        ActionHelper.show(this, msg);
    }

    private void navigateToMain(){
        startActivity(new Intent(SplashActivity.this, HtMainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here; navigateToLogin does the same.
        finish();
    }
    private void navigateToLogin(){
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();

    }
}
