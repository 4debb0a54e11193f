/*
 * Shows the user's profile summary, reminder state and selected area from stored preferences, and
 * opens the matching screen for each tapped row. onResume rereads the preferences every time the
 * fragment resumes, so values changed in the screens it opens appear on return. onClick dispatches
 * on view id; the logout entry calls AppHelper.logout instead of starting an activity.
 */
package com.soltalin.shenlun.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.AboutUsActivity;
import com.soltalin.shenlun.activites.AdviceActivity;
import com.soltalin.shenlun.activites.AlarmSetActivity;
import com.soltalin.shenlun.activites.NotifyActivity;
import com.soltalin.shenlun.activites.SelectLocalActivity;
import com.soltalin.shenlun.activites.UserInfoActivity;
import com.soltalin.shenlun.base.BaseHTFragment;
import com.soltalin.shenlun.utils.AppHelper;

public class MineFragment extends BaseHTFragment {


    @Bind(R.id.tv_user_info)
    TextView userView;
    @Bind(R.id.tv_alarm_remainder)
    TextView alarmView;
    @Bind(R.id.tv_notify)
    TextView notifyView;
    @Bind(R.id.tv_select_type)
    TextView selectTypeView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_fragment_mine;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empty defaults let TextUtils.isEmpty treat a missing value and a stored empty string
        // alike.
        String nick = PreferenceUtils.loadString("KEY_USER_NICK", "");
        String phone = PreferenceUtils.loadString("KEY_USER_PHONE", "");
        // Falls back to 未选择 when no area has been stored.
        String areaNameId = PreferenceUtils.loadString("KEY_AREA_NAME_ID", "未选择");
        boolean isAlarm = PreferenceUtils.loadBoolean("KEY_ALARM_ID", false);
        // The nick wins when it is non-empty, then the phone, then 未设置; an empty nick with a
        // stored phone shows the phone.
        userView.setText(TextUtils.isEmpty(nick) ? (TextUtils.isEmpty(phone) ? "未设置" : phone) : nick);
        selectTypeView.setText(areaNameId);
        // A missing alarm key reads as false and shows 未开启.
        alarmView.setText(isAlarm ? "开启" : "未开启");//提醒开启
        // The notify label is emptied on every resume.
        notifyView.setText("");
    }

    @Override
    public void initData() {


    }

    @Override
    @OnClick({R.id.rl_user_info, R.id.rl_alarm_remainder, R.id.rl_notify, R.id.rl_select_type, R.id.tv_advices, R.id.tv_about_us,R.id.tv_logout})
    public void onClick(View view) {
        // Ids here must match those in the @OnClick list; an id bound there without a case does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_advices:
                startActivity(new Intent(getActivity(),AdviceActivity.class));
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.rl_alarm_remainder:
                startActivity(new Intent(getActivity(), AlarmSetActivity.class));
                break;
            case R.id.rl_notify:
                startActivity(new Intent(getActivity(), NotifyActivity.class));
                break;
            case R.id.rl_select_type:
                startActivity(new Intent(getActivity(),SelectLocalActivity.class));
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.tv_logout:
            	AppHelper.logout(activity);
            	break;
        }
    }
}
