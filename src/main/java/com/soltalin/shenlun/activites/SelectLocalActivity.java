/*
 * Loads the list of areas, saves the one the user taps to the server and to local preferences, and
 * then closes. initData sets up an empty adapter and fills it when getArea succeeds. A tap calls
 * selectArea, which saves the profile with the area and a fixed subject id, stores the area id and
 * name, and finishes. The fromPage value read from the intent decides whether HtMainActivity is
 * started when the screen is left by back, the title icon or a successful pick.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.GetAreaRequest;
import com.soltalin.shenlun.bean.request.SetProfileRequest;
import com.soltalin.shenlun.bean.response.GetAreaResp;
import com.soltalin.shenlun.bean.response.SetProfileResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

import java.util.List;

/**
 * Area picker. When opened with "from" = "login", leaving it by back or the title icon continues
 * to HtMainActivity.
 */
public class SelectLocalActivity extends BaseHTActivity {

    @Bind(R.id.lv_common_list)
    ListView listView;
    @Bind(R.id.empty_view)
    View emptyView;

    private AreaAdapter areaAdapter;

    /**
     * Only the value "login" changes behaviour; null or any other value just closes the screen.
     */
    private String fromPage;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_select_category;
    }

    @Override
    public void initViews() {
        setRightText("考试类型")
                .setLeftIconListener(R.drawable.back_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("login".equals(fromPage)) {
                            startActivity(new Intent(SelectLocalActivity.this, HtMainActivity.class));
                        }
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        // A null list gives a count of zero, so the empty view shows until getArea returns.
        areaAdapter = new AreaAdapter(null);
        listView.setAdapter(areaAdapter);
        listView.setEmptyView(emptyView);

        fromPage = getIntent().getStringExtra("from");
        interactor.getArea(new GetAreaRequest(), new ResponseSubscriber<GetAreaResp>(activity) {
            @Override
            public void onSuccess(GetAreaResp response) {
                areaAdapter.setAreas(response.data);
            }
        });
    }

    @Override
    public void refreshData() {
    }

    private void selectArea(final GetAreaResp.DataBean area) {
        SetProfileRequest profileRequest = new SetProfileRequest();
        profileRequest.areaId = area.areaId;
        // The subject id is fixed at "2", the same value ProvinceDetailListActivity requests
        // papers with.
        profileRequest.subjectId = "2";
        interactor.setUserProfile(profileRequest, new ResponseSubscriber<SetProfileResp>(activity) {
            @Override
            public void onSuccess(SetProfileResp response) {
                // Only status 0 is taken as success here; any other status shows the server
                // message and leaves the screen open.
                if (response.status == 0) {
                    // The id and name are stored only after the server accepts the change, so the
                    // preferences and the server profile stay in step.
                    PreferenceUtils.saveString("KEY_AREA_ID",area.areaId);
                    PreferenceUtils.saveString("KEY_AREA_NAME_ID",area.areaName);
                    showToast("设置成功");
                    // After registering, the pick continues to the home screen as leaving does.
                    if ("login".equals(fromPage)) {
                        startActivity(new Intent(SelectLocalActivity.this, HtMainActivity.class));
                    }
                    finish();
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The "login" redirect starts HtMainActivity after this screen has begun finishing.
        super.onBackPressed();
        if ("login".equals(fromPage)) {
            startActivity(new Intent(this, HtMainActivity.class));
        }
    }

    @Override
    public void showToast(String toast) {
        ActionHelper.show(this, toast);
    }

    private class AreaAdapter extends BaseAdapter {
        private List<GetAreaResp.DataBean> areas;

        public AreaAdapter(List<GetAreaResp.DataBean> areas) {
            this.areas = areas;
        }

        public void setAreas(List<GetAreaResp.DataBean> areas) {
            this.areas = areas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The null check lets the adapter report zero rows before setAreas is first called.
            return areas == null ? 0 : areas.size();
        }

        @Override
        public Object getItem(int i) {
            return areas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position, so it shifts when setAreas replaces the list.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A recycled row view is reused as it is, so every field set below must be set again
            // for each position.
            if (view == null) {
                view = LayoutInflater.from(SelectLocalActivity.this).inflate(R.layout.ht_item_setting, null);
            }
            TextView itemView = (TextView) view.findViewById(R.id.tv_item_name);
            TextView stateView = (TextView) view.findViewById(R.id.tv_state_arrow);
            // The arrow text is cleared on every bind, including reused rows.
            stateView.setText("");
            itemView.setText(areas.get(position).areaName);

            // The listener is replaced on each bind so a reused view selects the area at its
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectArea(areas.get(position));
                }
            });
            return view;
        }
    }
}
