/*
 * Lists the past papers of one area and opens a paper's details when a row is tapped. initViews
 * reads the area id from the intent, starts loadPapers, and installs an adapter whose rows all
 * read from pastPapers. The success callback of loadPapers replaces the contents of pastPapers and
 * notifies the adapter, so the adapter and the callback share that one list. openExamDetail turns
 * a row position back into that paper's location id and paper id and passes them to
 * ExamDetailActivity.
 */
package com.soltalin.shenlun.activites;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.PaperListByAreaRequest;
import com.soltalin.shenlun.bean.response.PaperListByAreaResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

import java.util.ArrayList;
import java.util.List;

import intent.IntentBuilder;

public class ProvinceDetailListActivity extends BaseHTActivity {

    // 控件
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    // 适配器
    private RecyclerView.Adapter<MainPageViewHolder> adapter;

    private String areaId;

    /**
     * Shared by the adapter and the load callback; the adapter reads it by position and the
     * callback refills it in place.
     */
    List<PaperListByAreaResp.DataBean> pastPapers = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_main_provice_detail;
    }

    @Override
    public void initViews() {
        setRightText("申论真题").setTitleText("");

        // The area id must be in the intent under KEY_AREA_ID; it is copied into the request that
        // loadPapers builds.
        areaId = getIntent().getStringExtra("KEY_AREA_ID");

        loadPapers();

        // 设置RecyclerView的LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new RecyclerView.Adapter<MainPageViewHolder>() {
            @Override
            public MainPageViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
                return newViewHolder(parent, viewTypes);
            }

            @Override
            public void onBindViewHolder(MainPageViewHolder holder, final int position) {
                bindItem(holder, position);
            }

            @Override
            public int getItemCount() {
                // While the request is in flight the list is empty, so the adapter reports zero
                // rows.
                return pastPapers.size();
            }

            public MainPageViewHolder newViewHolder(ViewGroup parent, int viewTypes) {
                // Each row uses layout_item_main; the holder binds tv and rootView from it in its
                // constructor.
                View view = View.inflate(context, R.layout.layout_item_main, null);
                return new MainPageViewHolder(view);
            }

            public void bindItem(MainPageViewHolder holder, final int position) {
                // Rows and pastPapers share positions, so position 0 shows the first paper in the
                // last response.
                holder.tv.setText(pastPapers.get(position).pastPaperName);
                // 点击条目打开试卷详情
                holder.rootView.setOnClickListener(ProvinceItemClickListener.create(ProvinceDetailListActivity.this, position));
            }

        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * The area id sent on comes from the paper's own pastPaperLocationId, not from the areaId this
     * screen was opened with.
     */
    void openExamDetail(final int position, View view){
        startActivity(new IntentBuilder(context, ExamDetailActivity.class)
                .putExtra("KEY_AREA_ID",pastPapers.get(position).pastPaperLocationId)
                .putExtra("KEY_PAPER_ID",pastPapers.get(position).pastPaperId)
                .build());
    }

    /**
     * Calling ButterKnife.bind in the constructor fills tv and rootView through the generated
     * MainPageViewHolder binder.
     */
    class MainPageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv)
        public TextView tv;
        @Bind(R.id.rootView)
        public View rootView;

        public MainPageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void loadPapers() {
        PaperListByAreaRequest paperListByAreaRequest = new PaperListByAreaRequest();
        paperListByAreaRequest.areaId = areaId;
        // The subject id is fixed at "2"; SelectLocalActivity sends the same value when saving a
        // profile.
        paperListByAreaRequest.subjectId = "2";
        interactor.paperListByArea(paperListByAreaRequest, new ResponseSubscriber<PaperListByAreaResp>(activity) {
            @Override
            public void onSuccess(PaperListByAreaResp paperListByAreaResp) {
                // Clearing before adding replaces the old list rather than adding to it, so a
                // second load does not show papers twice.
                pastPapers.clear();
                pastPapers.addAll(paperListByAreaResp.data);
                // Without this notify, the RecyclerView keeps showing the old row count.
                adapter.notifyDataSetChanged();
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
    public void onClick(View v) {

    }

    @Override
    public void showToast(String toast) {
        ActionHelper.show(this, toast);
    }


}
