/*
 * A list dialog of share-document actions, titled from the optional KEY_TITLE argument. Choosing
 * an item passes its index as the result code to the target fragment's onActivityResult, along
 * with the target request code and no Intent, so a target fragment must be set before the dialog
 * is shown. ITEM_SHARE_DOC_DELETE is 0, the index of the first entry.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

import com.officedocument.word.docx.document.viewer.R;

import com.privenex.common.dialog.DlgFactory;

/**
 * 문서 계정 공유 메뉴 (삭제, ...) 다이얼로그
 */
public class DlgShareDocMenu extends DialogFragment {
    public static final String TAG = DlgShareDocMenu.class.getSimpleName();

    public static final int ITEM_SHARE_DOC_DELETE = 0;

    public static final String KEY_TITLE   = "KEY_TITLE";

    public interface DlgGroupMenuListener {
        void onClickShareMenu(int nItemIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = null;
        if(args != null) {
            title = args.getString(KEY_TITLE);
        }

        AlertDialog.Builder builder = DlgFactory.createDialogBuilder(getActivity());
        // With no title argument the title is left unset, so the dialog shows only the list.
        if(title != null) {
            builder.setTitle(title);
        }
        builder.setItems(R.array.share_doc_menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 선택된 항목을 결과 코드로 대상 프래그먼트에 전달
                getTargetFragment().onActivityResult(getTargetRequestCode(), which, null);
            }
        });
        return builder.create();
    }
}
