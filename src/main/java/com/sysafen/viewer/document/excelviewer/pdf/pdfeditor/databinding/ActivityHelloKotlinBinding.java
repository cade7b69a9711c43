/*
 * Abstract binding for the activity_hello_kotlin layout: it holds the layout's single TextView and
 * a MainViewModel variable. Its static inflate and bind methods pass layout creation or view
 * lookup to DataBindingUtil, which returns the concrete subclass. Callers inflate or bind first,
 * then hand over a view model through setViewModel so the subclass can push its data into the
 * view.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysafen.document.activity.MainViewModel;

public abstract class ActivityHelloKotlinBinding extends ViewDataBinding {
  protected ActivityHelloKotlinBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView4 = textView4;
  }

  @NonNull
  public final TextView textView4;

  @Bindable
  protected MainViewModel mViewModel;

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHelloKotlinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; with attachToRoot true the inflated tree is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelloKotlinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityHelloKotlinBinding)DataBindingUtil.<ActivityHelloKotlinBinding>inflate(inflater, com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.activity_hello_kotlin, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHelloKotlinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelloKotlinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false return the tree detached, so no layout params are taken from a
    // parent.
    return (ActivityHelloKotlinBinding)DataBindingUtil.<ActivityHelloKotlinBinding>inflate(inflater, com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.activity_hello_kotlin, null, false, bindingComponent);
  }

  public static ActivityHelloKotlinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHelloKotlinBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from activity_hello_kotlin; the cast holds only because DataBindingUtil
    // maps that layout to this type.
    return (ActivityHelloKotlinBinding)bind(bindingComponent, view, com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.activity_hello_kotlin);
  }
}
