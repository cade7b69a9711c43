package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendatec.editor.customview.SingleEditCustomButton;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortExcelBindingImpl extends LayoutReadShortExcelBinding {

  /**
   * The table gives the buttons slots 1 to 6, but no constructor here calls mapBindings; the views
   * arrive as constructor arguments.
   */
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
   * Starts at 0, unlike the other bindings, so hasPendingBindings returns false until
   * invalidateAll runs.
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

  /**
   * Passes the views straight through. Unlike the root-only constructors elsewhere, it neither
   * sets the root tag nor calls invalidateAll.
   */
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
}
