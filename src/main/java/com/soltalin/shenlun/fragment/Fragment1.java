/*
 * Shows one list item per exam question, with sticky headers and a section sidebar. initData loads
 * the questions for the host activity's paper or area. onSuccess rebuilds detections,
 * sectionTitles and sectionPositions together, then pushes them to the adapter and the sidebar.
 * Scrolling hides the sidebar and syncs its selected section, tapping an item toggles the sidebar,
 * and tapping a section scrolls the list to that question. Because every question adds exactly one
 * item, a section index equals its item position.
 */
package com.soltalin.shenlun.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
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
 * 答案解析页面
 */
public class Fragment1 extends BaseHTFragment implements EasySidebar.OnClickSectionListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.floating_tv)
    TextView floatingTv;

    @Bind(R.id.sidebar)
    EasySidebar mSidebar;

    DetectionAdapter adapter;

    List<DetectionVo> detections = new ArrayList<>();

    private List<String> sectionTitles = new ArrayList<>();

    private Map<String, Integer> sectionPositions = new HashMap<>();

    ExamDetailActivity examDetailActivity;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_fragment_sticky_header_index;
    }

    /**
     * Requires the bound views; the adapter starts with the still-empty detections list and is
     * refilled after loading.
     */
    @Override
    public void initViews() {
        mSidebar.setFloatView(floatingTv);
        // The sidebar stays hidden until an item tap shows it.
        mSidebar.setVisibility(View.GONE);

        adapter = new DetectionAdapter();
        adapter.addItems(detections);
        mRecyclerView.setAdapter(adapter);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context));

        final StickyHeadersDecoration decoration = new StickyHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(decoration);

        // Refresh the sticky headers whenever the adapter data changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mSidebar != null) mSidebar.hide(); // 滑动时开始自动隐藏sidebar
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // The first visible item's position is used directly as a section index, which
                // holds because each question occupies one item.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                // sync the sidebar section with the list position
                mSidebar.setSectionIndex(firstVisibleItemPosition);
            }
        });

        mSidebar.setOnClickSectionListener(this);
        // Sets the titles list now while it is still empty; onSuccess fills it and calls
        // setSections again.
        mSidebar.setSections(sectionTitles);

        mRecyclerView.addOnItemTouchListener(new ItemTouchListener(context,
                mRecyclerView, new ItemTouchListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Any tap on an item toggles the sidebar; the item position is not used.
                if (mSidebar != null) {
                    if (mSidebar.isShowing())
                        mSidebar.hide();
                    else
                        mSidebar.show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void initData() {
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        examDetailActivity = (ExamDetailActivity) getActivity();
        loadExercises();
    }

    private void loadExercises() {
        ExerciseRequest req = new ExerciseRequest();
        req.paperId = examDetailActivity.getPaperId();
        req.locationId = examDetailActivity.getAreaId();
        //根据paperId是否为空判断传入Type为1还是2
        req.type = !TextUtils.isEmpty(examDetailActivity.getPaperId()) ? "1" : "2";
        interactor.exercises(req, new ResponseSubscriber<ExerciseResp>(activity) {

            @Override
            public void onSuccess(ExerciseResp resp) {
                // All three collections are cleared and rebuilt together so titles, positions and
                // items stay index-aligned; if questions is null they stay empty and the list is
                // cleared.
                detections.clear();
                sectionPositions.clear();
                sectionTitles.clear();
                for (int i = 0; resp.data.questions != null && i < resp.data.questions.size(); i++) {
                    ExerciseResp.DataBean.QuestionsBean bean = resp.data.questions.get(i);
                    // For question_title "A" and point 20 this gives "A(20分)", which is used both
                    // as the sidebar label and as the sectionPositions key.
                    String title = String.format("%s(%d分)", bean.question_title, bean.point);
                    // detections.size() is the index the item is about to take, so question i maps
                    // to position i; two identical titles share one map entry, and the later
                    // position wins.
                    sectionPositions.put(title, detections.size());
                    sectionTitles.add(title);
                    DetectionVo.Detail detail = new DetectionVo.Detail(bean.stem +
                            formatReadStuff(bean.is_multi_part, bean.read_stuff), bean.answer_think, bean.answer_comment);
                    detections.add(new DetectionVo(i, title, detail));
                }
                adapter.replaceItems(detections);
                mSidebar.setSections(sectionTitles);
            }
        });
    }

    /**
     * 格式化ReadStuff
     */
    private String formatReadStuff(int is_multi_part, Object read_stuff) {
        // Read stuff is appended on a new line (the stem is HTML) only for multi-part questions with
        // non-empty text. Otherwise the stem still ends with a single newline.
        if (is_multi_part == 1 && !TextUtils.isEmpty(read_stuff != null ? read_stuff.toString() : "")) {
            return "<br>" + read_stuff;
        } else return "\n";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClickSection(int sectionIndex) {
        // sectionIndex must be within sectionTitles; the title is then mapped back to its item
        // position, and unboxing throws if the title has no entry.
        String title = sectionTitles.get(sectionIndex);
        int target = sectionPositions.get(title);
        mSidebar.postInvalidate();
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(target, 0);
    }

    /**
     * Turns raw touches into item callbacks: a tap reports onItemClick and a long press reports
     * onItemLongClick, each with the child under the touch and its adapter position.
     */
    public static class ItemTouchListener implements RecyclerView.OnItemTouchListener {
        public interface OnItemClickListener {
            public void onItemClick(View view, int position);

            public void onItemLongClick(View view, int position);
        }

        private OnItemClickListener listener;
        private GestureDetector gestureDetector;

        public ItemTouchListener(Context ctx, final RecyclerView recyclerView, OnItemClickListener listener) {
            this.listener = listener;

            gestureDetector = new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the tap-up, which
                    // onInterceptTouchEvent checks before firing onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses fire from the detector's own timer, so the child is looked up
                    // here rather than in onInterceptTouchEvent.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && ItemTouchListener.this.listener != null) {
                        ItemTouchListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Events reach the detector only while a child is under the touch; events over empty
            // space are not fed to it.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }

            // Always false, so the RecyclerView keeps scrolling and its items still receive the
            // touches.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Never reached, since onInterceptTouchEvent never returns true.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
    }
}
