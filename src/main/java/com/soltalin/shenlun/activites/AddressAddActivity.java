/*
 * Form screen for a receiving address. On save it reads the input fields, builds a
 * RecpAddressRequest and sends it through the base class's interactor. The response arrives in a
 * ResponseSubscriber tied to this activity, which shows either the server message or a success
 * toast that closes the screen. The ViewBinder must inject the views before onClick runs.
 */
package com.soltalin.shenlun.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.RecpAddressRequest;
import com.soltalin.shenlun.bean.response.RecpAddressResp;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;

public class AddressAddActivity extends BaseHTActivity {

    @Bind(R.id.et_nickname)
    EditText nickNameView;
    @Bind(R.id.et_phone)
    EditText phoneView;
    @Bind(R.id.et_city)
    TextView cityView;
    @Bind(R.id.et_street)
    EditText streetView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_address_add;
    }

    @Override
    public void initViews() {
        setRightTextRes(R.string.add_address);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    @OnClick({R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                String phone = phoneView.getText().toString();
                String nick = nickNameView.getText().toString();
                String city = cityView.getText().toString();
                String streetAddr = streetView.getText().toString();
                RecpAddressRequest request = new RecpAddressRequest();
                // City and street are joined by one space, e.g. city "A" and street "B" give "A
                // B"; two empty fields still send a single space.
                request.addr = city + " " + streetAddr;//省市区+详细地址

                interactor.setReceiptAddress(request, new ResponseSubscriber<RecpAddressResp>(activity) {
                    @Override
                    public void onSuccess(RecpAddressResp resp) {
                        // Status 1 shows the server's msg and keeps the screen open; any other
                        // status shows the success toast and finishes the activity.
                        if (1 == resp.status) {
                            showToast(resp.msg);
                        } else {
                            showToast("地址添加成功");
                            finish();
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ActionHelper.show(this, message);
    }

}
