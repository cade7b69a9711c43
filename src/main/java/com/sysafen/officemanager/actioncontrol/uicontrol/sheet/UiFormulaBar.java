/*
 * Builds the sheet editor's formula bar in code, inside the function-bar holder, and passes its
 * buttons on to the editing activity: the fx button opens the automatic-formula dialog, OK commits
 * the cell, and the line-break button edits the formula text directly. createView must run first,
 * because every other method except the two getters uses views that it makes. Whether OK or line
 * break shows depends on the edit text's own editing flag. Clearing marks the change as the
 * engine's, so the text watcher skips it.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The sheet's formula bar, in the editor layout's function bar: the function button (the automatic
 * formulas), the formula text, and at its end either OK, which commits the cell being edited, or
 * the line-break button, which puts a line break into the cell's text.
 */
public class UiFormulaBar {

	private final SheetEditActivity m_oActivity;
	private LinearLayout m_oBarLayout;
	private ImageButton m_oFxButton;
	private UiFormulaEditText m_etFormula;
	private Button m_oOkButton;
	private Button m_oCarriageReturnButton;
	private UiFunctionsHelpPopup m_oFunctionHelpPopup;

	public UiFormulaBar(SheetEditActivity activity) {
		m_oActivity = activity;
	}

	public void createView() {
		// A ViewStub takes itself out of the layout once inflated, so this finds nothing after the
		// first inflation, and the holder is then looked up directly.
		ViewStub stub = (ViewStub) m_oActivity.findViewById(R.id.stub_function_bar);
		if (stub != null)
			stub.inflate();
		LinearLayout holder = (LinearLayout) m_oActivity.findViewById(R.id.holder_layout_functionbar);

		m_oBarLayout = new LinearLayout(m_oActivity);
		m_oBarLayout.setOrientation(LinearLayout.HORIZONTAL);

		m_oFxButton = new ImageButton(m_oActivity);
		m_oFxButton.setId(R.id.btn_functiombar_button_fx);
		m_oFxButton.setImageResource(R.drawable.ic_edit_formulas_sum);
		m_oFxButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_oActivity.showAutomaticFormulaDlg();
			}
		});
		m_oBarLayout.addView(m_oFxButton);

		m_etFormula = new UiFormulaEditText(m_oActivity);
		m_etFormula.setSingleLine(false);
		// A zero width with weight 1 lets the formula text take all the width that the buttons
		// leave.
		m_oBarLayout.addView(m_etFormula, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		m_oOkButton = new Button(m_oActivity);
		m_oOkButton.setText(R.string.cm_btn_ok);
		m_oOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_oActivity.commitCellEditing(6);
			}
		});
		m_oBarLayout.addView(m_oOkButton);

		m_oCarriageReturnButton = new Button(m_oActivity);
		m_oCarriageReturnButton.setText("\u21B5");
		m_oCarriageReturnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A selection end is -1 when the text has no selection, so each end is clamped to
				// 0. Min and max put a backward selection in order: start 5, end 2 replaces 2..5
				// with the line break, and equal ends just insert it at the caret.
				int start = Math.max(m_etFormula.getSelectionStart(), 0);
				int end = Math.max(m_etFormula.getSelectionEnd(), 0);
				m_etFormula.getText().replace(Math.min(start, end), Math.max(start, end), "\n");
			}
		});
		m_oBarLayout.addView(m_oCarriageReturnButton);

		holder.addView(m_oBarLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		m_oFunctionHelpPopup = new UiFunctionsHelpPopup(m_oActivity);
	}

	public UiFormulaEditText getFormulaEditText() {
		return m_etFormula;
	}

	public UiFunctionsHelpPopup getFuncntionHelpPopup() {
		return m_oFunctionHelpPopup;
	}

	public void showFormulaBar(boolean bShow) {
		m_oBarLayout.setVisibility(bShow ? View.VISIBLE : View.GONE);
	}

	public void setEnable(boolean bEnable) {
		m_oFxButton.setEnabled(bEnable);
		m_etFormula.setEnabled(bEnable);
		m_oOkButton.setEnabled(bEnable);
		m_oCarriageReturnButton.setEnabled(bEnable);
	}

	/** OK while a cell is being edited, the line-break button otherwise. */
	public void toggleOkBtnCarriageReturnBtn() {
		boolean editing = m_etFormula.isFormulaBeingEditted();
		m_oOkButton.setVisibility(editing ? View.VISIBLE : View.GONE);
		m_oCarriageReturnButton.setVisibility(editing ? View.GONE : View.VISIBLE);
	}

	/** Empties the formula text without it counting as the user's edit. */
	public void clearFxEdit() {
		// The flag must be set before setText, because the watcher reads it during that call and
		// resets it in afterTextChanged.
		m_etFormula.onInputFromEngine(true);
		m_etFormula.setText("");
	}

	public void onLocale() {
		// Only OK has a string resource; the line-break button's arrow needs no translation.
		m_oOkButton.setText(R.string.cm_btn_ok);
	}
}
