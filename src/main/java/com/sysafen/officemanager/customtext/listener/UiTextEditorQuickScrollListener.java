package com.sysafen.officemanager.customtext.listener;

/** What the quick-scroll thumb asks of the text editor screen. */
public interface UiTextEditorQuickScrollListener {
    int getHeight();
    int getViewPosition();
    int getScrollViewPosition();
    int getScrollHeight();
    boolean isEditTextChanged();
    void OnScrollByThumb(int nIndex, int nOldIndex);
    void OnStartBufferProgress();
}
