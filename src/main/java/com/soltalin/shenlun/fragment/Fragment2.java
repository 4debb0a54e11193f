/*
 * Fetches a paper's exercise materials through the shared interactor, turns each module into a
 * titled list item and shows the items in a RecyclerView with sticky headers and a section
 * sidebar. initViews wires up the list, the sidebar and touch handling. initData takes the paper
 * and area ids from the host ExamDetailActivity and starts the request. On success the item list,
 * the title list and the title-to-position map are rebuilt together, so a sidebar position leads
 * to a title and that title leads to an adapter position. Tapping a row toggles the sidebar, and
 * scrolling hides it and moves its highlighted section.
 */
package com.soltalin.shenlun.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.stickyheaders.decoration.StickyHeadersDecoration;
import com.github.captain_miao.recyclerviewutils.common.DividerItemDecoration;
import com.github.captain_miao.recyclerviewutils.common.EasySidebar;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.ExamDetailActivity;
import com.soltalin.shenlun.base.BaseHTFragment;
import com.soltalin.shenlun.bean.request.ExerciseRequest;
import com.soltalin.shenlun.bean.response.ExerciseResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.fragment.addition.DetectionAdapter;
import com.soltalin.shenlun.fragment.addition.DetectionVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a paper's materials as a list, with a sidebar of section titles. Sidebar section clicks
 * come back through onClickSection(int).
 */
public class Fragment2 extends BaseHTFragment implements EasySidebar.OnClickSectionListener {

    /**
     * Created in initViews; onSuccess replaces its items, so initViews must have run before the
     * request callback arrives.
     */
    DetectionAdapter adapter;
    @Bind(R.id.floating_tv)
    TextView floatingTv;
    /**
     * Set in initData from getActivity(); the cast requires the host to be an ExamDetailActivity.
     */
    ExamDetailActivity examDetailActivity;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.sidebar)
    EasySidebar mSidebar;

    /**
     * Backing list handed to the adapter; onSuccess clears and refills this same instance.
     */
    List<DetectionVo> detections = new ArrayList<>();

    /**
     * The order here sets the sidebar positions. onClickSection(int) reads a title back by that
     * position.
     */
    private List<String> sectionTitles = new ArrayList<String>();
    /**
     * Maps each section title to the adapter position of its first item, and is filled in step
     * with sectionTitles.
     */
    private Map<String, Integer> sectionIndexes = new HashMap<String, Integer>();

    @Override
    public int getLayoutResId() {
        return R.layout.ht_fragment_sticky_header_index;
    }

    @Override
    public void initViews() {
        // floating TextView when scrolling
        mSidebar.setFloatView(floatingTv);

        // hid the Sidebar
        mSidebar.setVisibility(View.GONE);

        adapter = new DetectionAdapter();
        adapter.addItems(detections);
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(context);
        mRecyclerView.addItemDecoration(divider);

        // Headers are drawn from the adapter's data, so the decoration has to be told when that
        // data changes.
        final StickyHeadersDecoration stickyDecoration = new StickyHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(stickyDecoration);

        // Invalidates the decoration's headers whenever the adapter reports a full data change, so
        // the headers are worked out again for the new items.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyDecoration.invalidateHeaders();
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                if (mSidebar != null)
                    mSidebar.hide();

                // Passes the first visible adapter position as the section index. This matches the
                // sidebar because onSuccess gives each section exactly one item, so section i is
                // item i.
                mSidebar.setSectionIndex(((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            }
        });

        // A row tap toggles the sidebar between shown and hidden; a long press does nothing.
        mRecyclerView.addOnItemTouchListener(new Fragment1.ItemTouchListener(context,
                mRecyclerView, new Fragment1.ItemTouchListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (mSidebar != null) {
                    if (mSidebar.isShowing()) {
                        mSidebar.hide();
                    } else {
                        mSidebar.show();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // call back when the sidebar is clicked
        mSidebar.setOnClickSectionListener(this);

        // set the data for the Sidebar
        mSidebar.setSections(sectionTitles);

    }

    @Override
    public void initData() {
        examDetailActivity = (ExamDetailActivity) getActivity();
        loadExercises();
    }

    private void loadExercises() {
        ExerciseRequest request = new ExerciseRequest();
        request.paperId = examDetailActivity.getPaperId();
        request.locationId = examDetailActivity.getAreaId();
        // type is "1" when the host supplies a paper id, and "2" when the paper id is null or
        // empty.
        request.type = !TextUtils.isEmpty(examDetailActivity.getPaperId()) ? "1" : "2";
        interactor.exercises(request, new ResponseSubscriber<ExerciseResp>(activity) {
            @Override
            public void onSuccess(ExerciseResp resp) {
                // All three collections are cleared before refilling, so a repeated response
                // neither appends duplicates nor leaves stale titles.
                detections.clear();
                sectionIndexes.clear();
                sectionTitles.clear();
                // A null moduleDetail ends the loop before its first pass, leaving the screen with
                // no items and no sections.
                for (int i = 0; resp.data.essayStuff.moduleDetail != null && i < resp.data.essayStuff.moduleDetail.size(); i++) {
                    ExerciseResp.DataBean.EssayStuffBean.ModuleDetailBean bean = resp.data.essayStuff.moduleDetail.get(i);
                    String title = "材料" + (i + 1);
                    // Recorded before the add, so the value is the new item's position: with three
                    // modules, 材料1, 材料2 and 材料3 map to 0, 1 and 2.
                    sectionIndexes.put(title, detections.size());
                    sectionTitles.add(title);
                    detections.add(new DetectionVo(i, title, bean.content));
                }
                // Adapter and sidebar are updated after the loop, so both see the complete lists.
                adapter.replaceItems(detections);
                mSidebar.setSections(sectionTitles);

            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onClickSection(int position) {
        // The sidebar position indexes sectionTitles in the order onSuccess built it, and the
        // title then gives the adapter position: tapping the second section yields 材料2 and
        // position 1.
        String section = sectionTitles.get(position);
        int index = sectionIndexes.get(section);

        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView
                .getLayoutManager();
        // Offset 0 puts that item's top at the top of the list, rather than just scrolling it into
        // view.
        manager.scrollToPositionWithOffset(index, 0);
    }


}
