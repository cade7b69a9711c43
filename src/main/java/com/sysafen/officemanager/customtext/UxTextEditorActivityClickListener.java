/*
 * Click listener for the text editor activity that keeps a reference to the editor but does
 * nothing on click.
 */
package com.sysafen.officemanager.customtext;

import android.view.View;

class UxTextEditorActivityClickListener implements View.OnClickListener {

	final private UxTextEditorActivity editor;

	UxTextEditorActivityClickListener(UxTextEditorActivity editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View view) {
		// no action on click
	}
}
