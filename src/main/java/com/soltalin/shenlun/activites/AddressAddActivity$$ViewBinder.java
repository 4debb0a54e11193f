/*
 * ButterKnife binder for AddressAddActivity that binds the nickname, phone, city and street views
 * to their fields. Taps on the save button go to onClick through a debouncing listener.
 * findRequiredView throws when an id is missing, and castView throws when a view is not of the
 * field's type. unbind nulls the four view fields but leaves the save button's listener in place.
 */
package com.soltalin.shenlun.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'nickNameView'");
    target.nickNameView = finder.castView(view, R.id.et_nickname, "field 'nickNameView'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.et_phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'cityView'");
    // cityView is declared as a TextView in the activity, so this cast targets TextView while the
    // other three target EditText.
    target.cityView = finder.castView(view, R.id.et_city, "field 'cityView'");
    view = finder.findRequiredView(source, R.id.et_street, "field 'streetView'");
    target.streetView = finder.castView(view, R.id.et_street, "field 'streetView'");
    view = finder.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nickNameView = null;
    target.phoneView = null;
    target.cityView = null;
    target.streetView = null;
  }
}
