/*
 * Binds MineFragment's four status TextViews from the layout and attaches a click handler to seven
 * clickable views, each of which forwards to the fragment's single onClick(View). The fragment
 * tells these views apart by id in that method, so every clickable id bound here needs a matching
 * case there. Every lookup is required, so the layout must contain all eleven ids. unbind clears
 * the four fields but leaves the seven click listeners on their views.
 */
package com.soltalin.shenlun.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field lookup is followed by a cast to the field's declared type, here TextView.
        target.userView = finder.castView(finder.findRequiredView(source, R.id.tv_user_info, "field 'userView'"), R.id.tv_user_info, "field 'userView'");
        target.alarmView = finder.castView(finder.findRequiredView(source, R.id.tv_alarm_remainder, "field 'alarmView'"), R.id.tv_alarm_remainder, "field 'alarmView'");
        target.notifyView = finder.castView(finder.findRequiredView(source, R.id.tv_notify, "field 'notifyView'"), R.id.tv_notify, "field 'notifyView'");
        target.selectTypeView = finder.castView(finder.findRequiredView(source, R.id.tv_select_type, "field 'selectTypeView'"), R.id.tv_select_type, "field 'selectTypeView'");
        
        // One variable is reused for every clickable view. Each listener captures target, not the
        // view, so reassigning view does not affect earlier listeners.
        View view;
        view = finder.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself
        // after the previous one, so closely repeated taps on these views do not all reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_alarm_remainder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_notify, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_select_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_advices, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logout view is wired the same way; the fragment handles it by calling
        // AppHelper.logout.
        view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Views and listeners stay attached; only the references are cleared.
     */
    public void unbind(T target) {
        target.userView = null;
        target.alarmView = null;
        target.notifyView = null;
        target.selectTypeView = null;
    }
}
