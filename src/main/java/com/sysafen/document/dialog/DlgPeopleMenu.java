/*
 * Shows a list dialog built from the people_menu array, with an optional title read from the
 * arguments under KEY_TITLE. A tapped item is reported to the target fragment through
 * onActivityResult, with the item's index passed as the result code.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

import com.example.testexportsdk.R;
import com.privenex.common.dialog.DlgFactory;

public class DlgPeopleMenu extends DialogFragment {

	public static final String KEY_TITLE = "KEY_TITLE";
	public static final String TAG = "DlgPeopleMenu";
	public static final int ITEM_HIDE = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		String strTitle = null;
		Bundle args = getArguments();
		
		if( args != null )
			strTitle = args.getString( KEY_TITLE );

		AlertDialog.Builder builder = DlgFactory.createDialogBuilder( getActivity() );

		if( strTitle != null )
			builder.setTitle( strTitle );
		builder.setItems( R.array.people_menu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int index) {
				// Requires a target fragment to be set before the dialog is shown;
				// getTargetFragment otherwise returns null and the click throws
				// NullPointerException.
				getTargetFragment().onActivityResult( getTargetRequestCode() , index , null );
			}
		});
		
		return builder.create();
	}
	
	// Interface
	// =========================================================================
	public interface DlgPeopleMenuListener {
		public void onClickPeopleMenu(int index);
	}
}
