/*
 * Looks up the five views of PinjieActivity's layout by id and assigns them to its fields; unbind
 * clears them again, and a second unbind call throws.
 */
package com.ixtarel.tpqcrn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtarel.tpqcrn.R;

public class PinjieActivity_ViewBinding implements Unbinder {
  private PinjieActivity target;

  @UiThread
  public PinjieActivity_ViewBinding(PinjieActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinjieActivity_ViewBinding(PinjieActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.mIvOnBack = Utils.findRequiredViewAsType(source, R.id.toolbar_onBack, "field 'mIvOnBack'", ImageView.class);
    target.mtvBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mtvBarTitle'", TextView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_ShootVideo, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinjieActivity target = this.target;
    // A second unbind is rejected, so bindings can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOnBack = null;
    target.mtvBarTitle = null;
    target.skip = null;
    target.rlToolLayout = null;
    target.recyclerView = null;
  }
}
