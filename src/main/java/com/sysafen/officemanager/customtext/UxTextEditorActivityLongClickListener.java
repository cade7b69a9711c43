/*
 * Long-click listener that shows a tooltip with a fixed string resource, anchored at the pressed
 * view, and returns true so the long press counts as consumed.
 */
package com.sysafen.officemanager.customtext;

import android.view.View;

import com.privenex.util.EditorUtil;
import com.officedocument.word.docx.document.viewer.R;

class UxTextEditorActivityLongClickListener implements View.OnLongClickListener {

	final private UxTextEditorActivity editor;

	UxTextEditorActivityLongClickListener(UxTextEditorActivity editor) {
		this.editor = editor;
	}

	@Override
	public boolean onLongClick(View view) {
		EditorUtil.showToolTip(this.editor, view, R.string.string_common_communication);

		return true;
	}
}
