package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.slide.UiSlideNumberingFragment;

/**
 * Word's numbering page: the slide's numbering grid and start number, whose style numbers the
 * paragraph through Word's numbering (as Word's bullets go through Word's bulleting).
 */
public class UiHomeNumberringFragment extends UiSlideNumberingFragment {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is the numbering type (NUMBERING_NONE .. NUMBERING_CHINESE_NUMBER).
        CoCoreFunctionInterface.getInstance().insertWordNumberring(position <= NUMBERING_CHINESE_NUMBER ? position : NUMBERING_NONE);
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }
}
