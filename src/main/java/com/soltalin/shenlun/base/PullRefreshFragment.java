/*
 * Fragment counterpart of PullRefreshBaseActivity: a pull-to-refresh frame, a load-more container,
 * a T item list that starts empty and a Handler.
 */
package com.soltalin.shenlun.base;

import android.os.Handler;

import butterknife.Bind;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.common.loadmore.container.ILoadMoreRecyclerViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class PullRefreshFragment<T> extends BaseMXFragment {

    final String[] tags = {"exampleco"};

    /**
     * BaseFragment binds from rootView, so this id and the one below may sit anywhere in the
     * inflated tree.
     */
    @Bind(R.id.store_house_ptr_frame)
    PtrFrameLayout mPtrFrame;

    @Bind(R.id.load_more_container)
    ILoadMoreRecyclerViewContainer load_more_container;

    public List<T> items = new ArrayList<>();

    Handler handler = new Handler();

}
