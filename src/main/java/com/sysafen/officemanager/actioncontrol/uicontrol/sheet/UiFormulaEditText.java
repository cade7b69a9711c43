package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.sysafen.officemanager.actioncontrol.customwidget.PreImeEditText;
import com.sysafen.officemanager.excel.SheetEditActivity;

/**
 * The formula bar's text: what the user types in it is a cell edit, shown in the inline cell as
 * well, with the function list and hint of the formula typed; text that the engine sets is not.
 * It keeps the selection that the engine asks for until it is applied.
 */
public class UiFormulaEditText extends PreImeEditText {

	/** The colours that the engine draws a formula's ranges in, one range after another. */
	private static final int[] FORMULA_COLORS = { 0xFF0000FF, 0xFFFF0000, 0xFF800080, 0xFF008000,
			0xFFFF8000, 0xFF008080, 0xFF800000, 0xFFFF00FF };

	private boolean mFormulaBeingEditted = false;
	private boolean mInputFromEngine = false;
	private boolean mLineFeedByKeypad = false;
	private int[] mSelPosition = { 0, 0 };

	private final TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (mInputFromEngine)
				return;
			// Enter on the keypad ends the edit with a line feed at the caret.
			if (count == 1 && s.charAt(start) == '\n')
				mLineFeedByKeypad = true;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mInputFromEngine) {
				mInputFromEngine = false;
				return;
			}
			mFormulaBeingEditted = true;
			if (getContext() instanceof SheetEditActivity) {
				SheetEditActivity activity = (SheetEditActivity) getContext();
				activity.getCellInlineEditText().setText(s.toString());
				activity.makeFunctionAutoCompleteList();
				activity.makeFunctionHelpDlgList();
			}
		}
	};

	public UiFormulaEditText(Context context) {
		super(context);
		addTextChangedListener(mTextWatcher);
	}

	public UiFormulaEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(mTextWatcher);
	}

	public int[] getFormulaColorTable() {
		return FORMULA_COLORS;
	}

	public boolean hasFormula() {
		return getText().length() > 0 && getText().charAt(0) == '=';
	}

	public boolean isFormulaBeingEditted() {
		return mFormulaBeingEditted;
	}

	public void setFormulaBeingEditted(boolean edited) {
		mFormulaBeingEditted = edited;
	}

	/** The next change of the text comes from the engine, not from the user. */
	public void onInputFromEngine(boolean fromEngine) {
		mInputFromEngine = fromEngine;
	}

	public int getCurrentInputPosition() {
		return getSelectionStart();
	}

	/** The selection (start, end) that the engine gives, applied by onSetEditSelection. */
	public void setSelPosition(int[] pos) {
		mSelPosition = pos;
	}

	public void onSetEditSelection() {
		int length = length();
		int start = Math.max(0, Math.min(mSelPosition[0], length));
		int end = Math.max(0, Math.min(mSelPosition[1], length));
		setSelection(start, end);
	}

	public void removeTextChangeListener() {
		removeTextChangedListener(mTextWatcher);
	}

	public void resetTextChangeListener() {
		removeTextChangedListener(mTextWatcher);
		addTextChangedListener(mTextWatcher);
	}

	public boolean isLineFeedByKeypad() {
		return mLineFeedByKeypad;
	}

	public void resetLineFeedFlag() {
		mLineFeedByKeypad = false;
	}
}
