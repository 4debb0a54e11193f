/*
 * Fills a MainPageViewHolder's two TextViews and its row root view from the item layout, and nulls
 * all three on unbind. The holder's constructor starts this binding by calling ButterKnife.bind on
 * itself.
 */
package com.soltalin.shenlun.fragment;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class MainFragment$MainPageViewHolder$$ViewBinder<T extends MainFragment.MainPageViewHolder> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv = finder.castView(finder.findRequiredView(source, R.id.tv, "field 'tv'"), R.id.tv, "field 'tv'");
        target.tv_paper_count = finder.castView(finder.findRequiredView(source, R.id.tv_paper_count, "field 'tv_paper_count'"), R.id.tv_paper_count, "field 'tv_paper_count'");
        // rootView is kept as a plain View, so no cast is applied.
        target.rootView = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    }

    public void unbind(T target) {
        target.tv = null;
        target.tv_paper_count = null;
        target.rootView = null;
    }
}
