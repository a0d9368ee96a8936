/*
 * Connects EmojiDetailView's annotated fields and back-button click to views found by id, and
 * clears them on unbind. The two-argument constructor looks up the seek bar, image, details text
 * and send text by id and class, throwing if one is missing. It also wires the back view to
 * backPressed through a listener that drops rapid repeat clicks. unbind may run only once: it
 * nulls the target, each field and the back listener.
 */
package com.zenvovan.keyboard.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvovan.R;

public class EmojiDetailView_ViewBinding implements Unbinder {
  private EmojiDetailView target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131230760;

  @UiThread
  public EmojiDetailView_ViewBinding(EmojiDetailView target) {
    // Searches the view's own children for the ids.
    this(target, target);
  }

  @UiThread
  public EmojiDetailView_ViewBinding(final EmojiDetailView target, View source) {
    this.target = target;

    View view;
    target.seekBarImageSize = Utils.findRequiredViewAsType(source, R.id.imageSizeBar, "field 'seekBarImageSize'", SeekBar.class);
    target.ivEmojiDetail = Utils.findRequiredViewAsType(source, R.id.ivEmojiDetail, "field 'ivEmojiDetail'", ImageView.class);
    target.tvEmojiDetails = Utils.findRequiredViewAsType(source, R.id.tvEmojiDetails, "field 'tvEmojiDetails'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSendEmoji, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backPressed'");
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiDetailView target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarImageSize = null;
    target.ivEmojiDetail = null;
    target.tvEmojiDetails = null;
    target.tvSend = null;

    view2131230760.setOnClickListener(null);
    view2131230760 = null;
  }
}
