/*
 * Gives typed access to the activity_downloads layout's edit-mode button, toolbar and included
 * ContentDownloadBinding. It also holds the DownloadViewModel variable that a subclass applies in
 * setDownloadVM. inflate and bind all resolve to R.layout.activity_downloads.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.DownloadViewModel;

public abstract class ActivityDownloadsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton editModeSwitch;

  @NonNull
  public final ContentDownloadBinding includeContentDownload;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setDownloadVM is called. getDownloadVM returns whatever was last stored.
   */
  @Bindable
  protected DownloadViewModel mDownloadVM;

  protected ActivityDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton editModeSwitch, ContentDownloadBinding includeContentDownload,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editModeSwitch = editModeSwitch;
    this.includeContentDownload = includeContentDownload;
    // Registers the included binding as contained in this one, so the included binding's rebind
    // requests are routed through this binding and run with its pending work.
    setContainedBinding(this.includeContentDownload);
    this.toolbar = toolbar;
  }

  public abstract void setDownloadVM(@Nullable DownloadViewModel downloadVM);

  @Nullable
  public DownloadViewModel getDownloadVM() {
    return mDownloadVM;
  }

  @NonNull
  public static ActivityDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The overloads taking an explicit component are
    // deprecated, so this one and the other short forms are the entry points to use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadsBinding>inflateInternal(inflater, R.layout.activity_downloads, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving attachment and layout parameters to the caller.
    return ViewDataBinding.<ActivityDownloadsBinding>inflateInternal(inflater, R.layout.activity_downloads, null, false, component);
  }

  public static ActivityDownloadsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDownloadsBinding)bind(component, view, R.layout.activity_downloads);
  }
}
