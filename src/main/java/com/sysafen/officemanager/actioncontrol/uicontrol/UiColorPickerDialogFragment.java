/*
 * Shows the base dialog's layout with its keypad hidden and adds a single-line text field that
 * holds the starting colour as #RRGGBB. On OK the text is parsed with Color.parseColor. A parse
 * failure marks the field and keeps the dialog open; a success goes to the ColorPickerListener
 * together with the transparency argument, and then the dialog closes.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.ColorPickerListener;

/**
 * A colour of one's own: typed as #RRGGBB (or a colour name), starting from the colour that the
 * arguments give ("defaultColor"); OK hands it to the listener with the transparency given.
 */
public class UiColorPickerDialogFragment extends UiCommonBaseDialogFragment {

	private ColorPickerListener mListener;
	private EditText mColorText;

	public static UiColorPickerDialogFragment newInstance(int defaultColor, int transparency) {
		Bundle args = new Bundle();
		args.putInt("defaultColor", defaultColor);
		args.putInt("transparency", transparency);
		UiColorPickerDialogFragment fragment = new UiColorPickerDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public void setOnColorChangeListener(ColorPickerListener listener) {
		mListener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.p7_column_width;
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_panel_font_color_picker);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		mView.findViewById(R.id.ui_keypad_view).setVisibility(android.view.View.GONE);
		mColorText = new EditText(requireContext());
		mColorText.setSingleLine();
		int color = getArguments() == null ? Color.BLACK : getArguments().getInt("defaultColor");
		// The mask drops the alpha byte so six hex digits remain: 0xFFFF0000 becomes "#FF0000",
		// and with no arguments black gives "#000000".
		mColorText.setText(String.format("#%06X", color & 0xFFFFFF));
		((LinearLayout) mView.findViewById(R.id.container)).addView(mColorText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onOKButtonClick() {
		int color;
		try {
			// Color.parseColor also accepts #AARRGGBB and colour names; a six-digit value comes
			// back fully opaque, so "#FF0000" gives 0xFFFF0000.
			color = Color.parseColor(mColorText.getText().toString().trim());
		} catch (IllegalArgumentException e) {
			mColorText.setError(getString(R.string.string_panel_font_color_picker));
			return;
		}
		if (mListener != null)
			mListener.onColorChanged(color, getArguments() == null ? 0 : getArguments().getInt("transparency"));
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected int getDialogWidth() {
		return 320;
	}
}
