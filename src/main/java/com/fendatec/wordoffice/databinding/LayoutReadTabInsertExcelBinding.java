/*
 * Holds ten HorizontalEditCustomButton views of a layout, named for row, column and freeze
 * actions, as public final fields. The constructor sets each field once from views that a subclass
 * looks up.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public abstract class LayoutReadTabInsertExcelBinding extends ViewDataBinding {
    public final HorizontalEditCustomButton btnDeleteColumn;
    public final HorizontalEditCustomButton btnDeleteRow;
    public final HorizontalEditCustomButton btnEnableFreeze;
    public final HorizontalEditCustomButton btnFreezeLeft;
    public final HorizontalEditCustomButton btnFreezeTop;
    public final HorizontalEditCustomButton btnInsertColumnLeft;
    public final HorizontalEditCustomButton btnInsertColumnRight;
    public final HorizontalEditCustomButton btnInsertRowBot;
    public final HorizontalEditCustomButton btnInsertRowTop;
    public final HorizontalEditCustomButton btnUnFreezePane;

    /**
     * All ten parameters share one type, so the compiler cannot catch a subclass passing buttons
     * in the wrong order. The order here is alphabetical by name, and callers must follow it.
     */
    public LayoutReadTabInsertExcelBinding(Object _bindingComponent, View _root
        , HorizontalEditCustomButton btnDeleteColumn
        , HorizontalEditCustomButton btnDeleteRow
        , HorizontalEditCustomButton btnEnableFreeze
        , HorizontalEditCustomButton btnFreezeLeft
        , HorizontalEditCustomButton btnFreezeTop
        , HorizontalEditCustomButton btnInsertColumnLeft
        , HorizontalEditCustomButton btnInsertColumnRight
        , HorizontalEditCustomButton btnInsertRowBot
        , HorizontalEditCustomButton btnInsertRowTop
        , HorizontalEditCustomButton btnUnFreezePane
    ) {
        // Passing 0 as the local field count registers no observable fields.
        super(_bindingComponent, _root, 0);
        this.btnDeleteColumn = btnDeleteColumn;
        this.btnDeleteRow = btnDeleteRow;
        this.btnEnableFreeze = btnEnableFreeze;
        this.btnFreezeLeft = btnFreezeLeft;
        this.btnFreezeTop = btnFreezeTop;
        this.btnInsertColumnLeft = btnInsertColumnLeft;
        this.btnInsertColumnRight = btnInsertColumnRight;
        this.btnInsertRowBot = btnInsertRowBot;
        this.btnInsertRowTop = btnInsertRowTop;
        this.btnUnFreezePane = btnUnFreezePane;
    }

}
