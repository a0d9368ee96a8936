/*
 * Connects nine image views in the keyboard layout to fields of an ImageKeyboard and routes their
 * taps to its handler methods. The constructor finds each view by id, casts it to ImageView,
 * stores it on the target and in a private field of its own, and attaches a debouncing click
 * listener. unbind reverses this by nulling the target's fields and then removing each listener
 * through the saved views. The constructor must run before unbind, and unbind works once only: a
 * second call finds the target already cleared and throws.
 */
package com.zenvovan.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvovan.R;

public class ImageKeyboard_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private ImageKeyboard target;

  /**
   * These view fields duplicate the target's fields on purpose, so unbind can still reach each
   * view to remove its listener after the target's fields are set to null.
   */
  private View viewIvEmoji;

  private View viewIvEmojiEmotion;

  private View viewIvEmojiProduct;

  private View viewIvEmojiActivites;

  private View viewIvEmojiMunchies;

  private View viewIvEmojiLocation;

  private View viewIvEmojiStashTag;

  private View viewIvSearch;

  private View viewIvShowKeyboard;

  /**
   * Each lookup uses findRequiredView, so a layout without any of the nine ids makes construction
   * fail with the quoted description naming the field and handler. The lookups run in order, so a
   * missing id also leaves every later view unbound.
   */
  @UiThread
  public ImageKeyboard_ViewBinding(ImageKeyboard target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivEmoji, "field 'ivEmoji' and method 'onBrandTabClicked'");
    target.ivEmoji = Utils.castView(view, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    viewIvEmoji = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been let through, so two fast taps, even on different tabs, can produce a single handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler is passed the clicked view; the other eight handlers take no
        // arguments.
        target.onBrandTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmojiEmotion, "field 'ivEmojiEmotion' and method 'onEmotionsTabClick'");
    target.ivEmojiEmotion = Utils.castView(view, R.id.ivEmojiEmotion, "field 'ivEmojiEmotion'", ImageView.class);
    viewIvEmojiEmotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmotionsTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmojiProduct, "field 'ivEmojiProduct' and method 'onProductTabClick'");
    target.ivEmojiProduct = Utils.castView(view, R.id.ivEmojiProduct, "field 'ivEmojiProduct'", ImageView.class);
    viewIvEmojiProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmojiActivites, "field 'ivEmojiActivites' and method 'onActivityTabClick'");
    target.ivEmojiActivites = Utils.castView(view, R.id.ivEmojiActivites, "field 'ivEmojiActivites'", ImageView.class);
    viewIvEmojiActivites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmojiMunchies, "field 'ivEmojiMunchies' and method 'onMunchiesTabClick'");
    target.ivEmojiMunchies = Utils.castView(view, R.id.ivEmojiMunchies, "field 'ivEmojiMunchies'", ImageView.class);
    viewIvEmojiMunchies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMunchiesTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmojiLocation, "field 'ivEmojiLocation' and method 'onLocationTabClick'");
    target.ivEmojiLocation = Utils.castView(view, R.id.ivEmojiLocation, "field 'ivEmojiLocation'", ImageView.class);
    viewIvEmojiLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmojiStashTag, "field 'ivEmojiStashTag' and method 'onStashTabClick'");
    target.ivEmojiStashTag = Utils.castView(view, R.id.ivEmojiStashTag, "field 'ivEmojiStashTag'", ImageView.class);
    viewIvEmojiStashTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStashTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onSearchIconClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowKeyboard, "field 'ivShowKeyboard' and method 'onKeyBoardIconClicked'");
    target.ivShowKeyboard = Utils.castView(view, R.id.ivShowKeyboard, "field 'ivShowKeyboard'", ImageView.class);
    viewIvShowKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardIconClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageKeyboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before any other step means even a failure later in this method
    // leaves the binding marked as cleared, and the next call throws at the check above.
    this.target = null;

    target.ivEmoji = null;
    target.ivEmojiEmotion = null;
    target.ivEmojiProduct = null;
    target.ivEmojiActivites = null;
    target.ivEmojiMunchies = null;
    target.ivEmojiLocation = null;
    target.ivEmojiStashTag = null;
    target.ivSearch = null;
    target.ivShowKeyboard = null;

    // Listeners are removed through the saved views because the target's fields were just nulled
    // above, so they can no longer be used here.
    viewIvEmoji.setOnClickListener(null);
    viewIvEmoji = null;
    viewIvEmojiEmotion.setOnClickListener(null);
    viewIvEmojiEmotion = null;
    viewIvEmojiProduct.setOnClickListener(null);
    viewIvEmojiProduct = null;
    viewIvEmojiActivites.setOnClickListener(null);
    viewIvEmojiActivites = null;
    viewIvEmojiMunchies.setOnClickListener(null);
    viewIvEmojiMunchies = null;
    viewIvEmojiLocation.setOnClickListener(null);
    viewIvEmojiLocation = null;
    viewIvEmojiStashTag.setOnClickListener(null);
    viewIvEmojiStashTag = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvShowKeyboard.setOnClickListener(null);
    viewIvShowKeyboard = null;
  }
}
