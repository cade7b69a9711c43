/*
 * Offers Group and Ungroup for the current selection and applies the choice through the core
 * interface. isEnable decides whether the ribbon item is available from four checks: the base
 * rule, the edit viewer, the document ext type and an EvEditorObjectProc object handler.
 * onCreateView builds the two items and enables each from that same handler's state. A selection
 * reaches onCommand, which calls onRunItemSelected to group or ungroup and then dismisses the
 * popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.EvEditorObjectProc;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiObjectGroupFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    public static final int GROUP = 0;
    public static final int UNGROUP = 1;

    private UiUnit_ListControl mListControl;

    private List<UiUnit_ListControl.Item> mMenuItems;

    private CoCoreFunctionInterface mCoreInterface;

    private View mRootView = null;

    public static UiObjectGroupFragment newInstance() {
        return new UiObjectGroupFragment();
    }

    @Override
    public boolean isEnable(RibbonCommandEvent event) {
        // Order matters: the base rule comes first, then a missing edit viewer or document ext
        // type 5 disables the item. Any object handler other than EvEditorObjectProc disables it.
        if( super.isEnable(event)) {
            if ( CommonContext.getEditViewer() == null )
                return false;

            if ( CoCoreFunctionInterface.getInstance().getDocumentExtType() == 5 ) {
                return false;
            }

            if ( !(((UxDocViewerBase)CommonContext.getEditViewer()).getObjectHandler() instanceof EvEditorObjectProc) )
                return false;
            EvEditorObjectProc proc = (EvEditorObjectProc) ((UxDocViewerBase)CommonContext.getEditViewer()).getObjectHandler();
            // Both branches return true, so once the handler is an EvEditorObjectProc the result
            // is simply isGroupEnable(). A grouped selection with isGroupEnable() false therefore
            // yields false.
            if( proc.isGroupEnable() && ( proc.isGrouped() || proc.isGroupInMulti() ) )
                return true;
            else if( proc.isGroupEnable() )
                return true;
        } else
            return false;
        return false;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        mCoreInterface = CoCoreFunctionInterface.getInstance();

        mMenuItems = new ArrayList<>();
        // Precondition: the edit viewer's object handler must be an EvEditorObjectProc, as
        // isEnable requires, or this cast throws ClassCastException.
        EvEditorObjectProc objectProc = (EvEditorObjectProc)((UxDocViewerBase)CommonContext.getEditViewer()).getObjectHandler();

        int menuCount = mMenuArray.length;
        for (int i = 0; i < menuCount; i++) {
            MenuItem menuItem = new MenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);

            // Column 2 of each row holds the action code (GROUP or UNGROUP), not an arrow icon as
            // in the effect list tables; MenuItem keeps it as whatToDo.
            switch (mMenuArray[i][2]) {
                case GROUP:
                    menuItem.setEnable(objectProc.isGroupEnable());
                    break;
                case UNGROUP:
                    boolean bUnGroup = true;
                    // Ungroup stays enabled if either flag is set; for example, isGrouped false
                    // with isGroupInMulti true still enables it.
                    if( !objectProc.isGrouped() && !objectProc.isGroupInMulti() )
                        bUnGroup = false;

                    menuItem.setEnable(bUnGroup);
                    break;

                default:
                    break;
            }
            mMenuItems.add(menuItem);
        }

        mListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        mListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        mListControl.registerCommandListener(this);

        mRootView = inflater.inflate( R.layout.frame_common_fragment_container_layout, container, false );

        LinearLayout container_layout = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
        container_layout.addView(mListControl.getNativeView());

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private int[][] mMenuArray;

    /**
     * Rows are {label, icon, action code, end icon}; the end icon -1 goes to the list item's third
     * constructor argument.
     */
    private final int[][] mTextDirectionMenu = {
            { R.string.string_contextmenu_object_group, R.drawable.p7_rb_ico_groupgroup, GROUP, -1},
            { R.string.string_contextmenu_object_ungroup, R.drawable.p7_rb_ico_groupungroup, UNGROUP, -1},
    };

    {
        // Instance initializer runs at construction, so mMenuArray is set before onCreateView
        // reads its length.
        mMenuArray = mTextDirectionMenu;
    }

    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... param) {

        switch ( eCommand ) {
            case eUC_ItemSelect:
                // Row position in the list, which matches the order of mMenuArray and so of
                // mMenuItems.
                Integer index = (Integer) param[0];
                onRunItemSelected( ((MenuItem) mMenuItems.get(index)).getWhatToDo() );
                break;
            default:
                break;
        }
    }

    void onRunItemSelected(int whatToDo) {
        // GROUP (0) becomes setObjectGroup(true); any other code, including UNGROUP, becomes
        // false. mCoreInterface is set in onCreateView, which also registers the listener, so it
        // exists before any selection arrives.
        mCoreInterface.setObjectGroup(whatToDo == 0 ? true:false);
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_contextmenu_object_group);
    }

    public static class MenuItem extends UiUnit_ListControl.Item {
        protected int mWhatToDo;

        /**
         * Unlike the base Item order, the action code comes third here and the end icon fourth,
         * and the end icon is passed on as the third super argument.
         */
        public MenuItem(String string, int iconResourceId, int whatToDo, int iconEnd) {
            super(string, iconResourceId, iconEnd);
            mWhatToDo = whatToDo;
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }
}
