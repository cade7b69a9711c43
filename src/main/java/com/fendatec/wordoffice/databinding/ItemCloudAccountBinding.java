/*
 * Exposes the cloud-account row's views as final fields: three image views, a FrameLayout
 * background and three text views, each set once by a subclass constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class ItemCloudAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final FrameLayout lnBg;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRandomText;

  /**
   * Arguments follow field order, not layout order. ivAvatar, ivLogout and ivType share a type, as
   * do the three TextViews, so swapped arguments compile but wire the wrong view.
   */
  public ItemCloudAccountBinding(Object _bindingComponent, View _root,
      ImageView ivAvatar, ImageView ivLogout, ImageView ivType, FrameLayout lnBg, TextView tvEmail,
      TextView tvName, TextView tvRandomText) {
    super(_bindingComponent, _root, 0);
    this.ivAvatar = ivAvatar;
    this.ivLogout = ivLogout;
    this.ivType = ivType;
    this.lnBg = lnBg;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvRandomText = tvRandomText;
  }

  /**
   * Resolves through ViewDataBinding.bind with the default component and the item_cloud_account
   * layout id, then casts the result.
   */
  @NonNull
  public static ItemCloudAccountBinding bind(@NonNull View view) {
    return (ItemCloudAccountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cloud_account);
  }
}
