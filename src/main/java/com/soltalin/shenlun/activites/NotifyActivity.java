/*
 * Shows the notification list under a title bar with a delete icon, and opens NotifyDetailActivity
 * for a tapped row.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

public class NotifyActivity extends BaseHTActivity {


    @Bind(R.id.lv_common_list)
    ListView listView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_notify;
    }

    @Override
    public void initViews() {
        setTitleText("通知").setRightIconListener(R.drawable.ic_delete_notify, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // A tap opens the detail screen and puts the tapped row's zero-based position in the
        // position extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NotifyActivity.this.context, NotifyDetailActivity.class);
                intent.putExtra("position", position);

                intent.putExtra("title", position);
                intent.putExtra("time", position);
                intent.putExtra("content", position);
                intent.putExtra("imgUrl", position);

                NotifyActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public  void showToast(String str){
        ActionHelper.show(this,str);
    }
}
