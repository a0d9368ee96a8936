/*
 * Wires SearchZenvovanView's keyboard, progress overlay and search field by id. It routes btnBack
 * clicks to onBackPressed through a debouncing listener. unbind reverses this by clearing the
 * fields and the click listener. It can run only once; a second call throws IllegalStateException.
 */
package com.zenvovan.keyboard.views;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvovan.R;

public class SearchZenvovanView_ViewBinding implements Unbinder {
  private SearchZenvovanView target;

  private View btnBackView;

  @UiThread
  public SearchZenvovanView_ViewBinding(SearchZenvovanView target) {
    // Uses the view itself as the root for every id lookup.
    this(target, target);
  }

  @UiThread
  public SearchZenvovanView_ViewBinding(final SearchZenvovanView target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another type fails here rather than leaving a
    // null field.
    target.searchKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'searchKeyboard'", KeyboardView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearchZenvovan, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
    // Kept so unbind can remove the click listener later.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchZenvovanView target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyboard = null;
    target.progressContainer = null;
    target.etSearch = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
