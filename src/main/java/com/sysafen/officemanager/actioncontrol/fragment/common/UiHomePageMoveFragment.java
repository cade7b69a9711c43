package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The Home tab's page move: the number of a page of the document (1 to the page count), which the
 * engine shows (move mode 6, as the viewer's return to the last read page); a number out of range
 * is marked and nothing moves.
 */
public class UiHomePageMoveFragment extends UiCommonBaseFragment {

    /** The engine's move to a page number. */
    private static final int MOVE_TO_PAGE = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        int pageCount = Math.max(1, core.getPageCount());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText page = new EditText(getActivity());
        page.setInputType(InputType.TYPE_CLASS_NUMBER);
        page.setHint(getString(R.string.string_page_move_range, pageCount));
        page.setText(String.valueOf(Math.max(1, core.getCurrentPageNumber())));
        Button move = new Button(getActivity());
        move.setText(R.string.string_common_button_move);
        move.setOnClickListener(v -> {
            int number;
            try {
                number = Integer.parseInt(page.getText().toString());
            } catch (NumberFormatException e) {
                number = 0;
            }
            if (number < 1 || number > pageCount) {
                page.setError(getString(R.string.string_page_move_range, pageCount));
                return;
            }
            CoCoreFunctionInterface.getInstance().movePage(MOVE_TO_PAGE, number);
            UiNavigationController.getInstance().dismiss();
        });
        layout.addView(page);
        layout.addView(move);
        return layout;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_common_button_move);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
