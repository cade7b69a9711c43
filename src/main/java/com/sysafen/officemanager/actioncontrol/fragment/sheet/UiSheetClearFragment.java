/*
 * Popup list of three clear actions for the sheet: all, contents and formats. Rows come from
 * mMenuArray, a table of string and icon ids. They are shown in a UiUnit_ListControl that reports
 * selections to onCommand. The selected index picks a clearSheet code on the core. The ribbon
 * state is then refreshed and the popup dismissed.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiSheetClearFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
    private UiUnit_ListControl m_oListControl;
    private View mView;
    private List<UiUnit_ListControl.Item> mMenuItems;

    public static class ClearItem extends UiUnit_ListControl.Item {
        public ClearItem(String _oName, int _nImageResID) {
            super(_oName, _nImageResID);
        }
    }

    /**
     * Each row is {label string id, icon drawable id}. The row index is the value
     * onRunSelectedItemFuction switches on.
     */
    private final int[][] mClearMenu = {
            {R.string.string_sheet_contextmenu_format_clear_all,         R.drawable.p7_rb_ico_clearall       },
            {R.string.string_sheet_contextmenu_format_clear_content,     R.drawable.p7_rb_ico_clearcontent   },
            {R.string.string_sheet_contextmenu_format_clear_format,      R.drawable.p7_rb_ico_clearformat    }
    };
    private int[][] mMenuArray = mClearMenu;

    @Override
    public void onCommand(UiUnitView _source, UiEnum.EUnitCommand _event, Object... _objects) {
        switch (_event) {
            case eUC_ItemSelect: {
                // The list control passes the selected row index as the first extra argument.
                onRunSelectedItemFuction((Integer) _objects[0]);
                UiNavigationController.getInstance().dismiss();
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
        // Builds one ClearItem per row of mMenuArray, in table order, so list positions match the
        // table rows.
        int menuLen = mMenuArray.length;

        for (int i = 0; i < menuLen; i++) {
            ClearItem menuItem = new ClearItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1]);
            mMenuItems.add(menuItem);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Maps the list control's item-selected event to the eUC_ItemSelect command that onCommand
        // handles.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
        m_oListControl.setDividerHeight(0);
        mView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);

        LinearLayout root_Layout = (LinearLayout) mView.findViewById(R.id.fragment_container);
        root_Layout.addView(m_oListControl.getNativeView());

        return mView;
    }

    /**
     * Row order and core codes differ: row 0 (all) sends 2, row 1 (contents) sends 0 and row 2
     * (formats) sends 1. Any other index clears nothing but still refreshes the ribbon.
     */
    public void onRunSelectedItemFuction(int _nIndex) {
        CoCoreFunctionInterface oCoreInterface =  CoCoreFunctionInterface.getInstance();
        switch (_nIndex) {
            case 0:
                oCoreInterface.clearSheet(2);
                break;
            case 1:
                oCoreInterface.clearSheet(0);
                break;
            case 2:
                oCoreInterface.clearSheet(1);
                break;
        }
        updateRibbonUnitState();
    }


    @Override
    public String getTitleString(Activity _actv) {
        return _actv.getString(R.string.string_contextmenu_object_clear);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -2;
    }
}
