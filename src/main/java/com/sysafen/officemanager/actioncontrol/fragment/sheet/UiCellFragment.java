/*
 * Shows the insert/delete popup for the sheet editor. It is built from mCellMenu, or on phone
 * layouts from mPhoneCellMenu, which lacks the trailing format entry. onCreateView turns the rows
 * into list items, then checkEnableCell greys out the entries the current selection does not
 * allow. That check runs again when the document object changes to one of the same type. onCommand
 * maps a tapped position to an insert or delete call on the core function interface and closes the
 * popup, or pushes UiCellFormatFragment for the format entry. Cell-shifting inserts and deletes
 * show a dialog instead when the selection includes an autofilter.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiCellFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    /**
     * Taken from the navigation controller in onCreate, not from getActivity(), and used for the
     * object handler and the autofilter checks.
     */
    SheetEditActivity m_oActivity;
    public View mView;
    private enum CellType {
        INSERT_SHIFT_CELLS_RIGHT,
        INSERT_SHIFT_CELLS_DOWN,
        INSERT_ENTIRE_ROW,
        INSERT_ENTIRE_COLUMN,

        DELETE_SHIFT_LEFT,
        DELETE_SHIFT_UP,
        DELETE_ROWS,
        DELETE_COLUMNS
    }

    /**
     * Each row holds a title string, a leading icon and a second icon, where -1 means none. The
     * rows match the first nine of mCellMenu, so the indices 0 to 8 used in checkEnableCell are
     * valid for both menus.
     */
    private final int[][] mPhoneCellMenu = new int[][]{
            {R.string.string_sheet_contextmenu_insert_cells_shift_right, R.drawable.p7_rb_ico_shiftright, -1 },      //0
            {R.string.string_sheet_contextmenu_insert_cells_shift_down, R.drawable.p7_rb_ico_shiftdown, -1 },        //1
            {R.string.string_contextmenu_object_insert_row, R.drawable.p7_rb_ico_insertabove, -1 },                   //2
            {R.string.string_contextmenu_object_insert_column, R.drawable.p7_rb_ico_insertleft, -1 },                     //3
            { -1, -1, -1},
            {R.string.string_sheet_contextmenu_delete_cells_shiftleft, R.drawable.p7_rb_ico_shiftleft, -1 },                     //5
            {R.string.string_sheet_contextmenu_delete_cells_shiftup, R.drawable.p7_rb_ico_shiftup, -1 },                       //6
            {R.string.string_contextmenu_object_delete_row, R.drawable.p7_rb_ico_deleterow, -1 },                   //7
            {R.string.string_contextmenu_object_delete_column, R.drawable.p7_rb_ico_deletecolumn, -1 }                //8
    };
    /**
     * Adds a separator at position 9 and the format entry at position 10, which carries a
     * list-arrow second icon.
     */
    private final int[][] mCellMenu = new int[][]{
            {R.string.string_sheet_contextmenu_insert_cells_shift_right, R.drawable.p7_rb_ico_shiftright, -1 },      //0
            {R.string.string_sheet_contextmenu_insert_cells_shift_down, R.drawable.p7_rb_ico_shiftdown, -1 },        //1
            {R.string.string_contextmenu_object_insert_row, R.drawable.p7_rb_ico_insertabove, -1 },                   //2
            {R.string.string_contextmenu_object_insert_column, R.drawable.p7_rb_ico_insertleft, -1 },                     //3
            { -1, -1, -1},
            {R.string.string_sheet_contextmenu_delete_cells_shiftleft, R.drawable.p7_rb_ico_shiftleft, -1 },                     //5
            {R.string.string_sheet_contextmenu_delete_cells_shiftup, R.drawable.p7_rb_ico_shiftup, -1 },                       //6
            {R.string.string_contextmenu_object_delete_row, R.drawable.p7_rb_ico_deleterow, -1 },                   //7
            {R.string.string_contextmenu_object_delete_column, R.drawable.p7_rb_ico_deletecolumn, -1 },                //8
            { -1, -1, -1},
            {R.string.string_common_contextmenu_format, R.drawable.p7_rb_ico_cellformat, R.drawable.p7_pop_ico_listarrow },
    };
    private int[][] mMenuArray = mCellMenu;
    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... o) {
        switch ( eCommand )
        {
            case eUC_ItemSelect:
                // o[0] is the tapped list position. The separators at 4 and 9 have no case.
                Integer nMunuId  = (Integer)o[0];
                switch ( nMunuId )
                {
                    case ( 0 ):
                        insertShiftCellsRight();
                        // Each insert or delete entry closes the popup after its call, whether it
                        // acted on the sheet or only showed the autofilter dialog.
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 1 ):
                        insertShiftCellsDown();
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 2 ):
                        insertEntireRow();
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 3 ):
                        insertEntireColumn();
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 5 ):
                        deleteShiftCellsLeft();
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 6 ):
                        deleteShiftCellsUp();
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 7 ):
                        deleteRows();
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 8 ):
                        deleteColumns();
                        UiNavigationController.getInstance().dismiss();
                        break;
                    case ( 10 ):
                        // The format entry does not dismiss and instead pushes the format menu
                        // through the navigation controller. Only mCellMenu has a position 10, so
                        // this case is unreachable on phones.
                        UiNavigationController.getInstance().show( new UiCellFormatFragment() );
                        break;
                }
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        m_oActivity = (SheetEditActivity) UiNavigationController.getInstance().getActivity();

        if( RibbonProvider.isUiTypePhone() ){
            mMenuArray = mPhoneCellMenu;
        }
        else{
            mMenuArray = mCellMenu;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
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
            // A positive string id makes a titled entry, and the third value is passed on as its
            // second icon; rows of -1 become separators.
            if( mMenuArray[i][0] > 0 ){
                oItem = new CellItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1], mMenuArray[i][2] );
            }
            else{
                oItem = new CellItem(true);
            }
            mMenuItems.add(oItem);
        }

        m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
        m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
        m_oListControl.registerCommandListener( this );
        m_oListControl.setDividerHeight( 0 );

        mView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
        LinearLayout containerWrapper = (LinearLayout) mView.findViewById(R.id.fragment_container);
        containerWrapper.addView( m_oListControl.getNativeView() );

        // The check runs only after the list items and the adapter exist, because checkEnableCell
        // reads mMenuItems and notifies the adapter.
        checkEnableCell();
        return mView;
    }

    @Override
    public void onDocumentObjectChangedToSameType()
    {
        // Re-runs the enable checks so the greyed entries follow the new selection.
        checkEnableCell();
    }

    public void checkEnableCell()
    {
        // Starts with every item enabled, and each later check can only disable, so the conditions
        // stack. For example, whole columns on a filtered sheet disable both {0,1,2,5,6,7} and
        // {0,1,3,5,6,8}, leaving all eight insert/delete entries off. Separators and the format
        // entry stay enabled in every case.
        for (int i = 0; i < mMenuItems.size(); i++ )
        {
            mMenuItems.get(i).setEnable(true);
        }

        // For object types other than 1, 11 and 12, every insert and delete entry (positions 0–3
        // and 5–8) is disabled.
        if (m_oActivity.getObjectHandler().getObjectType() != 1 &&
                m_oActivity.getObjectHandler().getObjectType() != 11 &&
                m_oActivity.getObjectHandler().getObjectType() != 12)
        {
            mMenuItems.get(1).setEnable(false);
            mMenuItems.get(2).setEnable(false);
            mMenuItems.get(6).setEnable(false);
            mMenuItems.get(7).setEnable(false);
            mMenuItems.get(0).setEnable(false);
            mMenuItems.get(3).setEnable(false);
            mMenuItems.get(5).setEnable(false);
            mMenuItems.get(8).setEnable(false);
        }

        // With whole columns selected, only insert column (3) and delete column (8) remain
        // enabled.
        if(CoCoreFunctionInterface.getInstance().isWholeCols())
        {
            mMenuItems.get(0).setEnable(false);
            mMenuItems.get(1).setEnable(false);
            mMenuItems.get(2).setEnable(false);
            mMenuItems.get(5).setEnable(false);
            mMenuItems.get(6).setEnable(false);
            mMenuItems.get(7).setEnable(false);
        }

        // An active filter state on the sheet leaves only the entire-row entries, insert row (2)
        // and delete row (7).
        if (CoCoreFunctionInterface.getInstance().isExistFilterStateForSheet())
        {
            mMenuItems.get(0).setEnable(false);
            mMenuItems.get(1).setEnable(false);
            mMenuItems.get(3).setEnable(false);
            mMenuItems.get(5).setEnable(false);
            mMenuItems.get(6).setEnable(false);
            mMenuItems.get(8).setEnable(false);
        }

        // Whole rows selected disables the same set as the filter check, again leaving only
        // positions 2 and 7.
        if(CoCoreFunctionInterface.getInstance().isWholeRows())
        {
            mMenuItems.get(0).setEnable(false);
            mMenuItems.get(1).setEnable(false);
            mMenuItems.get(3).setEnable(false);
            mMenuItems.get(5).setEnable(false);
            mMenuItems.get(6).setEnable(false);
            mMenuItems.get(8).setEnable(false);
        }

        // The adapter is told to redraw so the changed enabled flags become visible.
        m_oListControl.getAdapter().notifyDataSetChanged();
    }

    //insert
    private void insertShiftCellsRight() {
        // If the selected range includes an autofilter, the activity shows a dialog titled with
        // the insert-cell string, and nothing is inserted here.
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() ){
            m_oActivity.CreateCellEventDialog( R.string.string_sheet_subtoolbar_cell_insert_cell );
        }
        else{
            // Shift right maps to MOVE_HORIZONTAL; insertShiftCellsDown uses MOVE_VERTICAL.
            UserClasses.INSERT_MODE modeType = UserClasses.INSERT_MODE.MOVE_HORIZONTAL;
            CoCoreFunctionInterface.getInstance().insertCell(modeType);
        }
    }

    private void insertShiftCellsDown() {
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() ){
            m_oActivity.CreateCellEventDialog( R.string.string_sheet_subtoolbar_cell_insert_cell );
        }
        else{
            UserClasses.INSERT_MODE modeType = UserClasses.INSERT_MODE.MOVE_VERTICAL;
            CoCoreFunctionInterface.getInstance().insertCell(modeType);
        }
    }

    private void insertEntireRow() {
        // Entire-row and entire-column inserts skip the autofilter check that the cell-shifting
        // inserts make.
        CoCoreFunctionInterface.getInstance().insertRow(false);
    }

    private void insertEntireColumn() {
        CoCoreFunctionInterface.getInstance().insertColumn(false);
    }

    //delete
    private void deleteShiftCellsLeft() {
        // Same autofilter check as the inserts, but the dialog is titled with the delete-cell
        // string.
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() ){
            m_oActivity.CreateCellEventDialog( R.string.string_contextmenu_object_delete_cell );
        }
        else{
            // Passes 0 for the shift-left entry, while deleteShiftCellsUp passes 1.
            CoCoreFunctionInterface.getInstance().deleteSheetCell( 0 );
        }
    }

    private void deleteShiftCellsUp() {
        if( m_oActivity.isIncludeAutofilterInSelectedCellRange() ){
            m_oActivity.CreateCellEventDialog( R.string.string_contextmenu_object_delete_cell );
        }
        else{
            CoCoreFunctionInterface.getInstance().deleteSheetCell( 1 );
        }
    }

    private void deleteColumns() {
        // Whole column and row deletes go through deleteCell with a DELETE_MODE rather than
        // deleteSheetCell, and skip the autofilter check.
        CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_COL);
    }

    private void deleteRows() {
        CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_ROW);
    }


    @Override
    public String getTitleString(Activity activity) {
        // The title is the same on phone and other layouts.
        return activity.getString (R.string.word_trace_settings_add_and_delete );
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Item carrying a title, a leading icon and a second icon; the boolean constructor builds a
     * separator row.
     */
    public static class CellItem extends UiUnit_ListControl.Item {
        public CellItem(String title, int icon1, int icon2) {
            super(title, icon1, icon2);
        }

        public CellItem(boolean sparator) {
            super(sparator);
        }
    }
}
