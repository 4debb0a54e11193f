/*
 * Assigns MainFragment's recyclerView from the layout and routes clicks on the ll_smart view to
 * the fragment's onClick through a debouncing listener. unbind clears only the field; the click
 * listener stays on its view.
 */
package com.soltalin.shenlun.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        
        View view;
        view = finder.findRequiredView(source, R.id.ll_smart, "method 'onClick'");
        // target is final so that this listener can call its onClick later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind(T target) {
        target.recyclerView = null;
    }
}
