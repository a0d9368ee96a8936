/*
 * Connects EmojiStickersView's gallery RecyclerView, type label and show-all layout to their ids
 * in the source view, and nulls them on unbind. The one-argument constructor searches the view
 * itself. unbind throws IllegalStateException if called a second time.
 */
package com.zenvovan.keyboard.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.R;

public class EmojiStickersView_ViewBinding implements Unbinder {
  private EmojiStickersView target;

  @UiThread
  public EmojiStickersView_ViewBinding(EmojiStickersView target) {
    this(target, target);
  }

  @UiThread
  public EmojiStickersView_ViewBinding(EmojiStickersView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // supply all three.
    target.rvEmojiGallery = Utils.findRequiredViewAsType(source, R.id.rvEmojiGallery, "field 'rvEmojiGallery'", RecyclerView.class);
    target.tvEmojiType = Utils.findRequiredViewAsType(source, R.id.tvEmojiType, "field 'tvEmojiType'", TextView.class);
    target.layoutShowAll = Utils.findRequiredViewAsType(source, R.id.layoutShowAll, "field 'layoutShowAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiStickersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmojiGallery = null;
    target.tvEmojiType = null;
    target.layoutShowAll = null;
  }
}
