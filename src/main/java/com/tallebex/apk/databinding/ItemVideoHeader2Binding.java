/*
 * Wraps item_video_header2, exposing a group title text, a SwitchButton named sb and the text
 * beside it named tvAutoPlay. The static inflate overloads build the tree from that layout, and
 * bind wraps a view already inflated from it; the overloads without a component argument pass
 * DataBindingUtil's default component along. No bindable variables are declared, so title text,
 * switch state and the switch listener are set directly on these fields by the caller.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tallebex.apk.R;

public abstract class ItemVideoHeader2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView listGroupTitle;

  @NonNull
  public final SwitchButton sb;

  @NonNull
  public final AppCompatTextView tvAutoPlay;

  /**
   * Keeps the views found by the subclass; the base constructor stores the component, root and
   * count of observed fields.
   */
  protected ItemVideoHeader2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView listGroupTitle, SwitchButton sb, AppCompatTextView tvAutoPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listGroupTitle = listGroupTitle;
    this.sb = sb;
    this.tvAutoPlay = tvAutoPlay;
  }

  @NonNull
  public static ItemVideoHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; root may be null.
    return ViewDataBinding.<ItemVideoHeader2Binding>inflateInternal(inflater, R.layout.item_video_header2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with no parent layout params.
    return ViewDataBinding.<ItemVideoHeader2Binding>inflateInternal(inflater, R.layout.item_video_header2, null, false, component);
  }

  public static ItemVideoHeader2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoHeader2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on item_video_header2 being registered with this binding class.
    return (ItemVideoHeader2Binding)bind(component, view, R.layout.item_video_header2);
  }
}
