/*
 * Lists exam areas with their paper counts, fetched by a paper-list request, and opens an area's
 * paper list when its row is tapped. initViews builds an inline adapter that reads the papers
 * field directly. loadPapers refills that same list and notifies the adapter, so the list the
 * adapter reads and the one refilled must be the same instance. A separate ll_smart view opens
 * ExamDetailActivity, and initViews also runs an update check.
 */
package com.soltalin.shenlun.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.ExamDetailActivity;
import com.soltalin.shenlun.activites.ProvinceDetailListActivity;
import com.soltalin.shenlun.base.BaseHTFragment;
import com.soltalin.shenlun.bean.request.PaperListRequest;
import com.soltalin.shenlun.bean.response.PaperListResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.utils.AppHelper;

import intent.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseHTFragment {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerView.Adapter<MainPageViewHolder> adapter;

    /**
     * Shared by the adapter and loadPapers; its contents are replaced, and the field itself is
     * never reassigned.
     */
    List<PaperListResp.DataBean> papers = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.ht_fragment_main;
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<MainPageViewHolder>() {
            @Override
            public MainPageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Inflated without a parent; RecyclerView attaches the returned view itself.
                View convertView = View.inflate(context, R.layout.layout_item_main, null);
                return new MainPageViewHolder(convertView);
            }

            @Override
            public void onBindViewHolder(MainPageViewHolder mainPageViewHolder, int i) {
                final PaperListResp.DataBean bean = papers.get(i);
                mainPageViewHolder.tv.setText(bean.area_name);
                // Puts the count between the two characters, so a paper_count of 12 shows 共12套.
                mainPageViewHolder.tv_paper_count.setText("共" + bean.paper_count + "套");
                // A new listener is set on each bind and captures that row's bean, so a recycled
                // holder opens the area it currently shows.
                mainPageViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new IntentBuilder()//传值设置地区
                                .from(context)
                                .to(ProvinceDetailListActivity.class)
                                .put("KEY_AREA_ID", bean.area_id)
                                .build());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return papers.size();
            }
        };
        recyclerView.setAdapter(adapter);

        AppHelper.checkUpdate(activity, true);
    }

    @Override
    public void initData() {
        // loadPapers only starts the request; papers is filled later in onSuccess.
        loadPapers();
        // This redraws with whatever papers holds now; onSuccess notifies again once the response
        // has replaced the contents.
        adapter.notifyDataSetChanged();//调用adapter
    }

    @OnClick(R.id.ll_smart)
    @Override
    public void onClick(View v) {
        // Only ll_smart is bound to this method, so the switch has a single case.
        switch (v.getId()) {

            case R.id.ll_smart:
                startActivity(new IntentBuilder(context, ExamDetailActivity.class)
                        .build());
                break;
        }
    }

    class MainPageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv)
        public TextView tv;
        @Bind(R.id.tv_paper_count)
        public TextView tv_paper_count;
        @Bind(R.id.rootView)
        public View rootView;

        public MainPageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The count line is made visible for every row.
            tv_paper_count.setVisibility(View.VISIBLE);
        }
    }

    private void loadPapers() {
        PaperListRequest request = new PaperListRequest();
        request.subjectId = "2";
        interactor.paperList(request, new ResponseSubscriber<PaperListResp>(activity) {
            @Override
            public void onSuccess(PaperListResp resp) {
                // clear followed by addAll keeps the adapter's list instance while dropping old
                // rows, so a repeated response replaces rows rather than appending them.
                papers.clear();
                papers.addAll(resp.data);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
