/*
 * Base binding for the sort dialog, holding twelve final view references: the contentSort
 * container, the list and grid toggles, six radio buttons for sort field and order, and the
 * tvSortApply text. A subclass finds the views and passes them to the constructor, which assigns
 * each one once.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSortBinding extends ViewDataBinding {
  public final LinearLayout contentSort;

  public final ImageView ivViewGrid;

  public final ImageView ivViewList;

  public final LinearLayout lnViewGrid;

  public final LinearLayout lnViewList;

  public final RadioButton rbOrderAsc;

  public final RadioButton rbOrderDesc;

  public final RadioButton rbSortDate;

  public final RadioButton rbSortName;

  public final RadioButton rbSortSize;

  public final RadioButton rbSortType;

  public final TextView tvSortApply;

  /**
   * Parameters run in field order, and several share a type (three LinearLayouts, two ImageViews,
   * six RadioButtons), so a misordered call still compiles but swaps views.
   */
  public DialogSortBinding(Object _bindingComponent, View _root,
      LinearLayout contentSort, ImageView ivViewGrid, ImageView ivViewList,
      LinearLayout lnViewGrid, LinearLayout lnViewList, RadioButton rbOrderAsc,
      RadioButton rbOrderDesc, RadioButton rbSortDate, RadioButton rbSortName,
      RadioButton rbSortSize, RadioButton rbSortType, TextView tvSortApply) {
    super(_bindingComponent, _root, 0);
    this.contentSort = contentSort;
    this.ivViewGrid = ivViewGrid;
    this.ivViewList = ivViewList;
    this.lnViewGrid = lnViewGrid;
    this.lnViewList = lnViewList;
    this.rbOrderAsc = rbOrderAsc;
    this.rbOrderDesc = rbOrderDesc;
    this.rbSortDate = rbSortDate;
    this.rbSortName = rbSortName;
    this.rbSortSize = rbSortSize;
    this.rbSortType = rbSortType;
    this.tvSortApply = tvSortApply;
  }
}
