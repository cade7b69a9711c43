package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The object tab's arrange lists: from the forward unit, bring the selected object to the front
 * or one forward; from the backward unit, send it one backward or to the back. Each row is the
 * single command of the same name.
 */
public class UiObjectArrageOrderFragment extends UiCommonListFragment {

    private boolean isBackward() {
        return mRibbonCommandEvent == RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST;
    }

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        if (isBackward()) {
            rows.add(new UiUnit_ListControl.Item(getString(R.string.string_object_send_backward), R.drawable.ribbon_big_ico_movebackward));
            rows.add(new UiUnit_ListControl.Item(getString(R.string.string_object_send_to_back), R.drawable.ribbon_big_ico_moveback));
        } else {
            rows.add(new UiUnit_ListControl.Item(getString(R.string.string_object_bring_to_front), R.drawable.ribbon_big_ico_movefront));
            rows.add(new UiUnit_ListControl.Item(getString(R.string.string_object_bring_forward), R.drawable.ribbon_big_ico_moveforward));
        }
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        if (isBackward())
            runFunction(position == 0 ? RibbonCommandEvent.OBJECT_SEND_BACKWARD : RibbonCommandEvent.OBJECT_SEND_VERY_LAST);
        else
            runFunction(position == 0 ? RibbonCommandEvent.OBJECT_BRING_VERY_FRONT : RibbonCommandEvent.OBJECT_BRING_FORWARD);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(isBackward() ? R.string.string_object_send_backward : R.string.string_object_bring_forward);
    }
}
