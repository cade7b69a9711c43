package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The object tab's align list: the selected objects lined up at their left, centre or right, or
 * at their top, middle or bottom (the row's position is the engine's alignment).
 */
public class UiObjectAlignFragment extends UiCommonListFragment {

    /** Each alignment's word and image, in the engine's order (the table's text alignment list shows them too). */
    static final int[][] ALIGNS = {
            { R.string.string_object_align_left, R.drawable.ribbon_big_ico_alignleft },
            { R.string.string_object_align_center, R.drawable.ribbon_big_ico_aligncenter },
            { R.string.string_object_align_right, R.drawable.ribbon_big_ico_alignright },
            { R.string.string_object_align_top, R.drawable.ribbon_big_ico_aligntop },
            { R.string.string_object_align_middle, R.drawable.ribbon_big_ico_alignmiddle },
            { R.string.string_object_align_bottom, R.drawable.ribbon_big_ico_alignbottom } };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int[] align : ALIGNS)
            rows.add(new UiUnit_ListControl.Item(getString(align[0]), align[1]));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        CoCoreFunctionInterface.getInstance().setObjectAlign(position);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_panel_paragraph_alignment);
    }
}
