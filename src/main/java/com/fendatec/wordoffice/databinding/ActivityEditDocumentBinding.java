/*
 * Exposes the document editor screen's views as typed fields. These include nested bindings for
 * included layouts (bottom panels, edit toolbar, search bar) and two ad widget views. A subclass
 * resolves every view from the inflated layout and passes it to the constructor, which stores each
 * one in a final field. The constructor also reserves six observable local-field slots with the
 * base binding class.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.Overlay;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class ActivityEditDocumentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bgSlideRcv;

  /**
   * Nested binding fields like this one reach an included layout's own child views through a
   * second binding object, not directly through this class.
   */
  @NonNull
  public final BotsheetAiOptionBinding bottomAiOption;

  @NonNull
  public final LayoutEditDocumentBinding bottomEdit;

  @NonNull
  public final LayoutEditBotFeatureBinding bottomFeature;

  @NonNull
  public final LayoutReadTabFormatBinding bottomFormat;

  @NonNull
  public final View bottomHolder;

  @NonNull
  public final LayoutEditNoteBinding bottomNote;

  @NonNull
  public final TextView btnConvert;

  @NonNull
  public final TextView btnFx;

  @NonNull
  public final ImageView btnToolbarBack;

  @NonNull
  public final TextView btnToolbarEdit;

  @NonNull
  public final ImageView btnToolbarFullScreen;

  @NonNull
  public final ImageView btnToolbarSave;

  @NonNull
  public final ImageView btnToolbarSlide;

  @NonNull
  public final RelativeLayout documentViewHolder;

  @NonNull
  public final View hidingView;

  /**
   * The ad widgets are held like any other view; this class only keeps the reference and starts no
   * loading.
   */
  @NonNull
  public final IkmWidgetAdView layoutBannerBottom;

  @NonNull
  public final IkmWidgetAdView layoutBannerTop;

  @NonNull
  public final Overlay overlay;

  @NonNull
  public final TextView pageDisplay;

  @NonNull
  public final FrameLayout toolBarContainer;

  @NonNull
  public final LayoutHeaderEditSaveBinding toolbarEdit;

  @NonNull
  public final LinearLayout toolbarFxLayout;

  @NonNull
  public final EditText toolbarFxText;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LayoutReadTabFindBinding toolbarSearch;

  @NonNull
  public final TextView tvToolbarName;

  /**
   * Arguments follow the field order, which is alphabetical by field name. Many neighbors share a
   * type, such as btnConvert and btnFx (both TextView) or the two IkmWidgetAdView banners. A
   * swapped argument of the same type would compile and bind the wrong view without any error.
   */
  public ActivityEditDocumentBinding(Object _bindingComponent, View _root,
      androidx.recyclerview.widget.RecyclerView bgSlideRcv,
      BotsheetAiOptionBinding bottomAiOption, LayoutEditDocumentBinding bottomEdit,
      LayoutEditBotFeatureBinding bottomFeature, LayoutReadTabFormatBinding bottomFormat,
      View bottomHolder, LayoutEditNoteBinding bottomNote,
      TextView btnConvert, TextView btnFx, ImageView btnToolbarBack, TextView btnToolbarEdit,
      ImageView btnToolbarFullScreen, ImageView btnToolbarSave, ImageView btnToolbarSlide,
      RelativeLayout documentViewHolder, View hidingView, IkmWidgetAdView layoutBannerBottom,
      IkmWidgetAdView layoutBannerTop, Overlay overlay, TextView pageDisplay,
      FrameLayout toolBarContainer, LayoutHeaderEditSaveBinding toolbarEdit,
      LinearLayout toolbarFxLayout, EditText toolbarFxText, LinearLayout toolbarLayout,
      LayoutReadTabFindBinding toolbarSearch, TextView tvToolbarName) {
    // 6 is the number of observable local fields the base class sets aside tracking slots for. The
    // field ids used for change handling must stay within that count.
    super(_bindingComponent, _root, 6);
    this.bgSlideRcv = bgSlideRcv;
    this.bottomAiOption = bottomAiOption;
    this.bottomEdit = bottomEdit;
    this.bottomFeature = bottomFeature;
    this.bottomFormat = bottomFormat;
    this.bottomHolder = bottomHolder;
    this.bottomNote = bottomNote;
    this.btnConvert = btnConvert;
    this.btnFx = btnFx;
    this.btnToolbarBack = btnToolbarBack;
    this.btnToolbarEdit = btnToolbarEdit;
    this.btnToolbarFullScreen = btnToolbarFullScreen;
    this.btnToolbarSave = btnToolbarSave;
    this.btnToolbarSlide = btnToolbarSlide;
    this.documentViewHolder = documentViewHolder;
    this.hidingView = hidingView;
    this.layoutBannerBottom = layoutBannerBottom;
    this.layoutBannerTop = layoutBannerTop;
    this.overlay = overlay;
    this.pageDisplay = pageDisplay;
    this.toolBarContainer = toolBarContainer;
    this.toolbarEdit = toolbarEdit;
    this.toolbarFxLayout = toolbarFxLayout;
    this.toolbarFxText = toolbarFxText;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSearch = toolbarSearch;
    this.tvToolbarName = tvToolbarName;
  }
}
