/*
 * A base RxJava subscriber for API calls. It shows a progress dialog on start, passes each
 * response to the subclass's onSuccess, saves the response's update fields to preferences and
 * shows a toast on errors. Dismissing the dialog also clears the activity, so the first of onNext,
 * onError or onCompleted closes it and any later dismiss call does nothing.
 */
package com.soltalin.shenlun.common.network.api.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.galtato.util.PreferenceUtils;
import com.galtato.util.ToastUtils;
import com.soltalin.shenlun.bean.response.BaseResp;
import com.soltalin.shenlun.utils.AppHelper;

import rx.Subscriber;

public abstract class ResponseSubscriber<T extends BaseResp> extends Subscriber {
    private ProgressDialog progressDialog = null;
    private Activity activity;

    public ResponseSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleResponse((T)obj);
    }

    @Override
    public void onStart(){
        super.onStart();
        // onStart runs on the thread that calls subscribe, before subscribeOn takes effect, so
        // that thread must be the main thread for the dialog.
        showProgressDialog();
    }

    /**
     * show progress dialog
     */
    private void showProgressDialog() {
        if (activity != null && activity instanceof Activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgress(0);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }
    }

    /**
     * success with response
     */
    public void handleResponse(T resp) {
        onSuccess(resp);
        if (resp instanceof BaseResp) {
            PreferenceUtils.saveBoolean("KEY_UPDATE_FORCE", resp.ext.forceUpdate);
            PreferenceUtils.saveString("KEY_UPDATE_MSG", resp.ext.updateMessage);
            PreferenceUtils.saveString("KEY_UPDATE_URL", resp.ext.appstoreUrl);
            PreferenceUtils.saveString("KEY_UPDATE_VERSION", resp.ext.currentVersion);

        }
        dismissProgressDialog();
    }


    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * dismiss progressdialog
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            activity = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Retrofit reports a non-2xx status as an HttpException whose message looks like "HTTP 401
        // Unauthorized". logout runs before dismissProgressDialog clears activity.
        if (e.getMessage() != null && e.getMessage().contains("401")) {
            ToastUtils.showMessage(this, "为了您的账号安全,请重新登录");
            AppHelper.logout(activity);
        } else {
            ToastUtils.showMessage(this, "网络请求失败,请稍后重试");
        }
        e.printStackTrace();
        dismissProgressDialog();
    }

    public abstract void onSuccess(T resp);
}
