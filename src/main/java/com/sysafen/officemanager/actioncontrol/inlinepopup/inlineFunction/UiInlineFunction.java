package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction;

import com.officedocument.word.docx.document.viewer.R;

/**
 * The inline pop-ups' kinds and functions. Callers hand both around as ordinals, and the inline
 * buttons test some functions by raw ordinal (0 select all, 1 copy, 2 cut, 3 paste, 4 format copy,
 * 5 format paste, 6 the phone-only translate, 7 to 9 the hyperlink functions), so the order stays.
 */
public class UiInlineFunction {

    public enum InlineType {
        NONE,
        TEXT_CURSOR,
        TEXT_READONLY,
        TEXT_BLOCK,
        TABLE_CELL,
        VIEWER_TAP_FUNCTION,
        VIEWER_TABLE_VIDEO,
        VIEWER_OBJECT,
        VIEWER_TEXTMARK
    }

    public enum FunctionType {
        SELECT_ALL(android.R.string.selectAll),
        COPY(android.R.string.copy),
        CUT(android.R.string.cut),
        PASTE(android.R.string.paste),
        FORMAT_COPY(R.string.string_inline_format_copy),
        FORMAT_PASTE(R.string.string_inline_format_paste),
        TRANSLATE(R.string.string_inline_translate),
        RUN_HYPERLINK(R.string.string_inline_run_hyperlink),
        EDIT_HYPERLINK(R.string.string_inline_edit_hyperlink),
        REMOVE_HYPERLINK(R.string.string_inline_remove_hyperlink),
        SHOW_MEMO(R.string.string_word_menu_memo),
        ANNOTATION_NOTE(R.string.string_inline_annotation_note),
        ANNOTATION_ATTRIBUTES(R.string.string_inline_annotation_attributes),
        ANNOTATION_DRAWING_PROPERTY(R.string.string_inline_annotation_drawing_property),
        ANNOTATION_DELETE(R.string.string_inline_annotation_delete);

        private final int mTextId;

        FunctionType(int textId) {
            mTextId = textId;
        }

        public int getTextId() {
            return mTextId;
        }
    }
}
