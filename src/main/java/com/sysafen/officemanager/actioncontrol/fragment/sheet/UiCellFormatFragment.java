/*
 * Shows the cell-format popup menu for the sheet editor and turns each tap into a call on the core
 * function interface. onCreate sets the label of the protect row from the sheet's protection state
 * at that moment. onCreateView turns the rows of mMenuArray into list items, and onCommand maps
 * the tapped position back to those same rows. Row height and column width open separate dialogs,
 * while the auto-fit, hide, unhide and protect rows act at once. On tablets the navigation popup
 * is dismissed after every selection.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldavan.common.UxPopupPositionHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiCellFormatFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    /**
     * Position of the protect/unprotect row in mFormatMenu. onCreate rewrites that row and
     * onCommand dispatches on it, so both follow this value if rows are reordered.
     */
    private final int SHEET_PROTECT_ORDER = 11;
    private SheetEditActivity m_oActivity;
    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Each row holds a string resource and an icon, and a row of -1 values becomes a separator.
     * The trailing index comments are the positions onCommand switches on, so inserting a row
     * shifts every later case.
     */
    private final int[][] mFormatMenu = new int[][]{
            { R.string.string_sheet_rowheight, R.drawable.p7_rb_ico_rowheight },                                    //0
            { R.string.string_contextmenu_object_autoFit_row_height, R.drawable.p7_rb_ico_rowheightauto },          //1
            { -1 , -1},
            { R.string.string_sheet_columnwidth, R.drawable.p7_rb_ico_rowwidth },                                   //3
            { R.string.string_contextmenu_object_autoFit_columns_width, R.drawable.p7_rb_ico_rowwidthauto },        //4
            { -1 , -1},
            { R.string.string_contextmenu_object_hide_rows, R.drawable.p7_rb_ico_rowhide },                         //6
            { R.string.string_contextmenu_object_unhide_rows, R.drawable.p7_rb_ico_rowhideundo },                   //7
            { R.string.string_contextmenu_object_hide_columns, R.drawable.p7_rb_ico_columnhide },                   //8
            { R.string.string_contextmenu_object_unhide_columns, R.drawable.p7_rb_ico_columnhideundo },              //9
            { -1 , -1},
            { R.string.string_sheeteditor_mainmenu_protect, R.drawable.p7_rb_ico_sheetprotect },                    //11
    };

    /**
     * Refers to the same array as mFormatMenu, not a copy, so the row replaced in onCreate changes
     * mFormatMenu as well; each fragment instance has its own arrays.
     */
    private int[][] mMenuArray = mFormatMenu;
    public View mView;

    @Override
    public String getTitleString(Activity activity) {
        // Phone layouts title the popup with the cell toolbar string, and other layouts use the
        // format string.
        if( RibbonProvider.isUiTypePhone() ){
            return activity.getString( R.string.string_common_toolbar_cell );
        }
        else{
            return activity.getString( R.string.string_common_contextmenu_format );
        }
    }

    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... o) {
        switch ( eCommand ) {
            case eUC_ItemSelect:
                // o[0] carries the list position of the tapped item. Positions 2, 5 and 10 are
                // separators, so they match no case and run no action.
                Integer nMunuOrder = (Integer)o[0];
                switch ( nMunuOrder ) {
                    case 0:
                        setRowHeight();
                        break;
                    case 1:
                        autoFitRow();
                        break;
                    case 3:
                        setColumnWidth();
                        break;
                    case 4:
                        autoFitColumn();
                        break;
                    case 6:
                        showRow( false );
                        break;
                    case 7:
                        showRow( true );
                        break;
                    case 8:
                        showColumn( false );
                        break;
                    case 9:
                        showColumn( true );
                        break;
                    case SHEET_PROTECT_ORDER:
                        protectSheet();
                        break;
                }
                // On a tablet the popup is dismissed for every selection, including row height and
                // column width, after their dialog has been shown.
                if( DeviceUtil.isTablet( m_oActivity ) ) {
                    UiNavigationController.getInstance().dismiss();
                }
                break;
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        m_oActivity = (SheetEditActivity) (getActivity());
        // The label is picked once, when the fragment is created. Nothing in this class relabels
        // the row after protectSheet runs, so an open menu keeps its old label.
        if(CoCoreFunctionInterface.getInstance().isCurrentSheetProtected())
            mMenuArray[SHEET_PROTECT_ORDER] = new int[]{ R.string.string_sheeteditor_mainmenu_unprotect, R.drawable.p7_rb_ico_sheetprotect };
        else
            mMenuArray[SHEET_PROTECT_ORDER] = new int[]{ R.string.string_sheeteditor_mainmenu_protect, R.drawable.p7_rb_ico_sheetprotect };
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list control exists only after onCreateView has run. Its height is recomputed from
        // its items each time the fragment starts.
        if (m_oListControl != null)
        {
            m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMenuItems = new ArrayList<>();

        int nSize = mMenuArray.length;
        for( int i=0; i<nSize; i++ ){
            UiUnit_ListControl.Item oItem = null;
            // Resource ids are positive, so any row whose first value is -1 becomes a separator
            // item rather than a titled entry.
            if( mMenuArray[i][0] > 0 ){
                oItem = new CellFormatItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1] );
            }
            else{
                oItem = new CellFormatItem(true);
            }
            mMenuItems.add(oItem);
        }

        m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
        // Selections are raised as eUC_ItemSelect and reach this fragment's onCommand through the
        // listener registered on the next line.
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener( this );
        // The list's own divider height is set to zero, so grouping comes from the separator items
        // built above.
        m_oListControl.setDividerHeight( 0 );

        mView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
        LinearLayout containerWrapper = (LinearLayout) mView.findViewById(R.id.fragment_container);
        // The list's native view is placed in the fragment_container of the inflated spacing
        // layout, and that layout is the view the fragment returns.
        containerWrapper.addView( m_oListControl.getNativeView() );

        return mView;
    }

    //row height
    private void setRowHeight() {
        int nCurrentCellHeight = CoCoreFunctionInterface.getInstance().getSheetRowHeight();
        final UiHorizontalNumberPicker.Formatter formatter = new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value) {
                return Integer.toString((int) value);
            }
        };

        // Records the selected object's rectangle with the popup position helper before the row
        // height dialog is created and shown.
        UxPopupPositionHelper.getInstance().setSelectedObjectArea(m_oActivity.getObjectHandler().getActuallObjectRect());
        new UiRowHeightDialogFragment().show();
    }

    private void autoFitRow() {
        // Passes a zero height with the second argument true; this is the call bound to the
        // auto-fit row height entry, and autoFitColumn mirrors it for columns.
        CoCoreFunctionInterface.getInstance().setRowHeight(0, true);
    }

    //column width
    private void setColumnWidth() {
        final UiHorizontalNumberPicker.Formatter formatter = new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value) {
                return Integer.toString((int) value);
            }
        };

        int nCurrentCellWidth = CoCoreFunctionInterface.getInstance().getSheetColWidth();

        UxPopupPositionHelper.getInstance().setSelectedObjectArea(m_oActivity.getObjectHandler().getActuallObjectRect());
        new UiColumnWidthDialogFragment().show();
    }

    private void autoFitColumn() {
        CoCoreFunctionInterface.getInstance().setColWidth(0, true);
    }

    //hide
    private void showRow( boolean bShow ) {
        // The flag chooses between hiding and unhiding the rows, and the second argument is false
        // in every call shown here.
        CoCoreFunctionInterface.getInstance().setRowVisiable( bShow, false );
    }

    private void showColumn( boolean bShow ) {
        CoCoreFunctionInterface.getInstance().setColumnVisiable(bShow, false);
        // Only unhiding columns triggers a recalculation; hiding columns and both row actions skip
        // it.
        if(bShow) {
            CoCoreFunctionInterface.getInstance().recalculate();
        }
    }

    private void protectSheet() {
        // Both the protect and the unprotect label lead here, and setSheetProtection is called
        // with no argument in either case before the ribbon unit state is refreshed.
        CoCoreFunctionInterface.getInstance().setSheetProtection();
        updateRibbonUnitState();
    }

    /**
     * List item for this menu's entries; the boolean constructor builds a separator row.
     */
    public static class CellFormatItem extends UiUnit_ListControl.Item {
        public CellFormatItem(String title, int icon) {
            super(title, icon);
        }

        public CellFormatItem(boolean sparator) {
            super(sparator);
        }
    }
}
