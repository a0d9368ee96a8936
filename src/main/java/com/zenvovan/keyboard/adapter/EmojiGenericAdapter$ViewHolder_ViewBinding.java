/*
 * Binds the ImageView with id ivEmoji in one emoji row to its holder's ivEmoji field and clears
 * that field on unbind; a second unbind throws because the target reference is already null.
 */
package com.zenvovan.keyboard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.R;

public class EmojiGenericAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmojiGenericAdapter.ViewHolder target;

  @UiThread
  public EmojiGenericAdapter$ViewHolder_ViewBinding(EmojiGenericAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Finds and casts in one step, failing if the row layout has no ivEmoji or if that view is not
    // an ImageView.
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiGenericAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmoji = null;
  }
}
