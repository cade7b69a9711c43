/*
 * Binds the short Excel toolbar through a static bind method rather than a view-taking
 * constructor. The method maps the tree into a 7-slot array and casts slot 0 to the root
 * ConstraintLayout and slots 1 to 6 to the buttons. It then builds the binding, tags the root with
 * it and invalidates. The public constructor only forwards to the base class, so setting the flags
 * and tags depends on going through bind.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendatec.editor.customview.SingleEditCustomButton;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortExcelBindingImpl extends LayoutReadShortExcelBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnShortSheet, 1);
    sViewsWithIds.put(R.id.btnShortTextFormat, 2);
    sViewsWithIds.put(R.id.btnShortFontBgColor, 3);
    sViewsWithIds.put(R.id.btnShortFontColor, 4);
    sViewsWithIds.put(R.id.btnShortMerge, 5);
    sViewsWithIds.put(R.id.btnShortAlignment, 6);
  }

  /**
   * This field has no initializer, so it is 0 after the constructor, and hasPendingBindings
   * returns false until bind sets it to -1 and invalidateAll then sets it to 1.
   */
  public long mDirtyFlags;

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public LayoutReadShortExcelBindingImpl(Object bindingComponent, View root,
      ConstraintLayout bottomEditShortLayout, SingleEditCustomButton btnShortAlignment,
      SingleEditCustomButton btnShortFontBgColor, SingleEditCustomButton btnShortFontColor,
      SingleEditCustomButton btnShortMerge, SingleEditCustomButton btnShortSheet,
      SingleEditCustomButton btnShortTextFormat) {
    super(bindingComponent, root, bottomEditShortLayout, btnShortAlignment, btnShortFontBgColor,
        btnShortFontColor, btnShortMerge, btnShortSheet, btnShortTextFormat);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static LayoutReadShortExcelBindingImpl bind(View view) {
        // The 7 slots hold the root at index 0 and the six table entries at 1 to 6.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, LayoutReadShortExcelBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        SingleEditCustomButton button6 = (SingleEditCustomButton) bindings[6];
        SingleEditCustomButton button3 = (SingleEditCustomButton) bindings[3];
        SingleEditCustomButton button4 = (SingleEditCustomButton) bindings[4];
        SingleEditCustomButton button5 = (SingleEditCustomButton) bindings[5];
        SingleEditCustomButton button1 = (SingleEditCustomButton) bindings[1];
        SingleEditCustomButton button2 = (SingleEditCustomButton) bindings[2];
        // Arguments follow the base parameter order, so slot 6 (btnShortAlignment) comes first and
        // slot 1 (btnShortSheet) comes sixth. All six buttons share a type, so a swapped slot
        // would compile and bind the wrong button.
        LayoutReadShortExcelBindingImpl impl = new LayoutReadShortExcelBindingImpl(null, view,
                constraintLayout0, button6, button3, button4, button5, button1, button2);
        impl.mDirtyFlags = -1L;
        impl.bottomEditShortLayout.setTag(null);
        // Stores the binding on the view under the data binding id, the same step setRootTag takes
        // in the other Impls, so the library's lookup from this view finds it.
        view.setTag(R.id.dataBinding, impl);
        impl.invalidateAll();
        return impl;
    }
}
