/*
 * Builds a color picker dialog fragment whose arguments carry a default color and, optionally, a
 * window position and gravity. When the fragment is shown as a dialog, onActivityCreated reads
 * those arguments back. It then sets the title, lets a touch outside cancel the dialog, and places
 * the window with that gravity and offset.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Dialog;
import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;

public class UiSlideShowColorPickerDialogFragment extends UiColorPickerDialogFragment {

	/**
	 * Stores no position keys, so when this fragment is shown as a dialog, getInt yields 0 for the
	 * gravity, x and y.
	 */
	public static UiSlideShowColorPickerDialogFragment newInstance(int defaultColor) {
		Bundle args = new Bundle();
		args.putInt("defaultColor", defaultColor);

	 	UiSlideShowColorPickerDialogFragment fragment = new UiSlideShowColorPickerDialogFragment();
		fragment.setArguments(args);

		return fragment;
	}
	public static UiSlideShowColorPickerDialogFragment newInstance(int defaultColor, int frontDiaogPosX, int frontDiaogPosY, int frontGravity) {
		Bundle args = new Bundle();
		args.putInt("defaultColor", defaultColor);
		args.putInt("frontDiaogPosX", frontDiaogPosX);
		args.putInt("frontDiaogPosY", frontDiaogPosY);
		args.putInt("frontGravity", frontGravity);

		UiSlideShowColorPickerDialogFragment fragment = new UiSlideShowColorPickerDialogFragment();
		fragment.setArguments(args);

		return fragment;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment is embedded rather than shown as a dialog, no window is adjusted.
        if (getShowsDialog()) {
        	Bundle oBundle = getArguments();
			int frontDiaogPosX = oBundle.getInt("frontDiaogPosX");
			int frontDiaogPosY = oBundle.getInt("frontDiaogPosY");
			int frontGravity = oBundle.getInt("frontGravity");
        	
	        final Dialog dialog = getDialog();
	        
            dialog.setTitle(getResources().getString(R.string.string_panel_font_color_picker));
	        dialog.setCanceledOnTouchOutside(true);
	        dialog.getWindow().setGravity(frontGravity);
	        // Android applies x and y as offsets relative to the gravity set just above.
	        dialog.getWindow().getAttributes().x = frontDiaogPosX;
			dialog.getWindow().getAttributes().y = frontDiaogPosY;
        }
    }

}
