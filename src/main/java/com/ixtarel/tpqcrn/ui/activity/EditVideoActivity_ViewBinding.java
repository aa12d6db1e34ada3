/*
 * ButterKnife binding for EditVideoActivity. The constructor finds each required view in the
 * source view and stores it in the activity's fields. For the back, skip and clip ids it also
 * installs debouncing listeners that call onViewClicked. unbind() reverses all of this once,
 * nulling the fields and removing the listeners.
 */
package com.ixtarel.tpqcrn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtarel.tpqcrn.R;

/**
 * Binds the trim screen's views and routes the back, splice and trim clicks to onViewClicked.
 */
public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  private View onBackClickView;

  private View skipClickView;

  private View btnClipView;

  @UiThread
  public EditVideoActivity_ViewBinding(EditVideoActivity target) {
    // With no explicit source, the window's decor view is searched, so setContentView must already
    // have run. BaseActivity does this before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVideoActivity_ViewBinding(final EditVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description appears in that error message.
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mOnBack' and method 'onViewClicked'");
    target.mOnBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mOnBack'", ImageView.class);
    // The view is kept so that unbind can remove the listener from this same view.
    onBackClickView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main looper runs
    // its posted reset, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onViewClicked'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'mTvFile'", TextView.class);
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'mEtStart'", EditText.class);
    target.mEtEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'mEtEnd'", EditText.class);
    // btn_clip is bound only for its click, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_clip, "method 'onViewClicked'");
    btnClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolLayout = null;
    target.mOnBack = null;
    target.mTitle = null;
    target.mSkip = null;
    target.mTvFile = null;
    target.mEtStart = null;
    target.mEtEnd = null;

    // Removing the listeners releases the hold they keep on the activity through the captured
    // target.
    onBackClickView.setOnClickListener(null);
    onBackClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
    btnClipView.setOnClickListener(null);
    btnClipView = null;
  }
}
