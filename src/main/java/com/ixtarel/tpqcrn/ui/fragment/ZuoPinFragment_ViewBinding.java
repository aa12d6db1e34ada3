/*
 * ButterKnife binding that fills ZuoPinFragment's recycler field from the source view and nulls it
 * on unbind. The lookup throws if the id is missing or the view is not a RecyclerView.
 */
package com.ixtarel.tpqcrn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtarel.tpqcrn.R;

/**
 * Binds ZuoPinFragment's list, and clears it on unbind.
 */
public class ZuoPinFragment_ViewBinding implements Unbinder {
  private ZuoPinFragment target;

  @UiThread
  public ZuoPinFragment_ViewBinding(ZuoPinFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuoPinFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
