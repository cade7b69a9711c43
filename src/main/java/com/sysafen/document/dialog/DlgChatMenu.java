/*
 * Shows a titled list of chat-message actions whose items depend on a chat item type passed in the
 * arguments. The tapped position is mapped to an item ID and sent to the target fragment's
 * onActivityResult as the resultCode, with the target request code and null data. A target
 * fragment must be set before showing. Only the copy-to-clipboard position maps to a known ID; any
 * other position yields ITEM_UNKNOWN.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

import com.privenex.common.dialog.DlgFactory;
import com.officedocument.word.docx.document.viewer.R;

public class DlgChatMenu extends DialogFragment {
    public static final String TAG = "DlgChatMenu";

    // 전달인자로 메뉴표시를 결정할때 사용
    public static final String KEY_CHAT_ITEM_TYPE = "KEY_CHAT_ITEM_TYPE";

    public static final int ITEM_UNKNOWN          = -1;

    // 기본 메시지 메뉴
    public static final int CHAT_MENU_TYPE_DEFAULT_MESSAGE        = 0;
    /**
     * Item IDs and menu types are separate value sets, so this 0 is unrelated to
     * CHAT_MENU_TYPE_DEFAULT_MESSAGE.
     */
    public static final int ITEM_COPY_CLIPBOARD    = 0;
    // 내가 보낸 메시지 메뉴
    public static final int CHAT_MENU_TYPE_OWN_MESSAGE            = 1;

    public static final int CHAT_MENU_TYPE_UNKNOWN = -1;

    private int mChatItemType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mChatItemType = ITEM_UNKNOWN;
        if( args != null ) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without it give the
            // default message menu. Only missing arguments leave ITEM_UNKNOWN.
            mChatItemType = args.getInt(DlgChatMenu.KEY_CHAT_ITEM_TYPE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int isParentCoworkUser = CHAT_MENU_TYPE_UNKNOWN;
        Bundle args = getArguments();
        if( args != null ) {
            isParentCoworkUser = args.getInt(DlgChatMenu.KEY_CHAT_ITEM_TYPE);
        }

        AlertDialog.Builder dlgBuilder = DlgFactory.createDialogBuilder(getActivity());
        dlgBuilder.setTitle(R.string.chat_menu_title);
        dlgBuilder.setItems(getMenuItemRes(mChatItemType), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // getTargetFragment is not null-checked here, so showing the dialog without a
                // target fragment fails on tap.
                getTargetFragment().onActivityResult(getTargetRequestCode(), convertSelectItemId(mChatItemType, which), null);
            }
        });

        return dlgBuilder.create();
    }

    /**
     * For type 1 and position 0 this returns ITEM_COPY_CLIPBOARD (0); position 1, or an unknown
     * type, gives ITEM_UNKNOWN (-1).
     */
    private int convertSelectItemId(int chatType, int selectItemId){
        switch (chatType) {
            case CHAT_MENU_TYPE_DEFAULT_MESSAGE:
                switch (selectItemId) {
                    case ITEM_COPY_CLIPBOARD:
                        return ITEM_COPY_CLIPBOARD;
                }
                break;
            case CHAT_MENU_TYPE_OWN_MESSAGE:
                switch (selectItemId) {
                    case ITEM_COPY_CLIPBOARD:
                        return ITEM_COPY_CLIPBOARD;
                }
                break;
        }
        return ITEM_UNKNOWN;
    }


    /**
     * Unmatched types, including -1, fall back to the default message items.
     */
    private int getMenuItemRes(int chatType){
        int res = R.array.chat_menu_default_message;
        switch (chatType){
            case CHAT_MENU_TYPE_DEFAULT_MESSAGE:
                res = R.array.chat_menu_default_message;
                break;
            case CHAT_MENU_TYPE_OWN_MESSAGE:
                res = R.array.chat_menu_own_message;
                break;
        }
        return res;
    }
}
