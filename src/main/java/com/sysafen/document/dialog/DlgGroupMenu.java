/*
 * Shows a list of group actions with an optional title from the arguments. The tapped position is
 * passed unchanged to the target fragment's onActivityResult as the resultCode, with the target
 * request code and null data. The ITEM_ constants are positions in different menus, so values
 * repeat; 2 means rename, POT exit or cowork exit depending on the caller.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.R;

import com.privenex.common.dialog.DlgFactory;

public class DlgGroupMenu extends DialogFragment {
    public static final String TAG = "DlgGroupMenu";
    public static final String KEY_TITLE            = "KEY_TITLE";
    public static final int ITEM_RENAME             = 2;
    public static final int ITEM_EXIT               = 3;
    public static final int ITEM_GROUP_INFO         = 0;
    public static final int ITEM_GROUP_SHARE_INFO   = 1;
    public static final int ITEM_POT_EXIT           = 2;
    public static final int ITEM_COWORK_SHARE_RENAME= 1;
    public static final int ITEM_COWORK_SHARE_EXIT  = 2;

    public interface DlgGroupMenuListener {
        void onClickGroupMenu(int id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = null;
        Bundle args = getArguments();
        if( args != null ) {
            title = args.getString(DlgGroupMenu.KEY_TITLE);
        }

        AlertDialog.Builder dlgBuilder = DlgFactory.createDialogBuilder(getActivity());
        // With no KEY_TITLE argument the builder gets no title at all.
        if( title != null ) {
            dlgBuilder.setTitle(title);
        }

        dlgBuilder.setItems(R.array.group_menu, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Not null-checked; the caller must call setTargetFragment before showing.
                Fragment frag = getTargetFragment();
                frag.onActivityResult(getTargetRequestCode(), which, null);
            }
        });
        return dlgBuilder.create();
    }
}
