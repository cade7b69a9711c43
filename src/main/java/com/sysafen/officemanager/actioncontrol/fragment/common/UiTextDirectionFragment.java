/*
 * Builds a list popup of text direction choices, picks the table of options from the document
 * extension type, and applies the chosen value through CoCoreFunctionInterface. onCreateView turns
 * each row of that table into a TextDirectionMenuItem, checks the row whose value equals the
 * current text flow, and sets the rotate entries' enabled state from the object edit info.
 * onCommand receives the selected position and sends its value either to setTextFlow or to the
 * page layout info loaded at creation. The popup is dismissed after each selection except the
 * stacked entry under ext type 19, which opens a further fragment.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.CommonContext;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.slide.UiSlideVerticalTextDirectionFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.docword.WordPageLayoutInfo;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiTextDirectionFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {
    /**
     * Each row is {label string, icon drawable, text flow value, arrow icon}. Column 2 is compared
     * with getTextFlow and later passed on as whatToDo; column 3 is handed to the item as its
     * arrow icon.
     */
    private final int [][] mTextDirectionMenu = {
                                            {R.string.string_panel_direction_horizontal,        R.drawable.p7_rb_ico_textdirectionhori,         0, -1},
                                            {R.string.string_panel_direction_vertical,          R.drawable.p7_rb_ico_textdirectionvert,         2, -1},
                                            {R.string.string_panel_direction_rotate90,          R.drawable.p7_rb_ico_textdirection90,           3, -1},
                                            {R.string.string_panel_direction_rotate270,         R.drawable.p7_rb_ico_textdirection270,          4, -1},
                                            {R.string.string_panel_direction_rotate270_asian,   R.drawable.p7_rb_ico_textdirectionword270,      1, -1},
                                        };

    private final int [][] mHwpTextDirectionMenu = {
                                            {R.string.string_panel_direction_horizontal,        R.drawable.p7_rb_ico_textdirectionhori,         0, -1},
                                            {R.string.string_panel_direction_vertical,          R.drawable.p7_rb_ico_textdirectionvert,         2, -1},

                                      };
 private final int [][] mSlide2003TextDirectionMenu = {
                                             {R.string.string_panel_direction_horizontal,        R.drawable.p7_rb_ico_textdirectionhori,         0, -1},
                                             {R.string.string_panel_direction_vertical,          R.drawable.p7_rb_ico_textdirectionvert,         2, -1},
                                             {R.string.string_panel_direction_rotate270_asian,   R.drawable.p7_rb_ico_textdirectionword270,      1, -1},

                                        };
    /**
     * The stacked row, with value 1, is the only row here with an arrow icon; under ext type 19 it
     * opens UiSlideVerticalTextDirectionFragment instead of applying a flow directly.
     */
    private final int [][] mPptxTextDirectionMenu = {
                                            {R.string.string_panel_direction_horizontal,        R.drawable.p7_rb_ico_textdirectionhori,         0, -1, -1},
                                            {R.string.string_panel_direction_vertical,          R.drawable.p7_rb_ico_textdirectionvert,         2, -1, -1},
                                            {R.string.string_panel_direction_rotate90,          R.drawable.p7_rb_ico_textdirection90,           3, -1, -1},
                                            {R.string.string_panel_direction_rotate270,         R.drawable.p7_rb_ico_textdirection270,          4, -1, -1},
                                            {R.string.string_text_direction_stacked,            R.drawable.p7_rb_ico_textdirectionword270,      1, R.drawable.p7_pop_ico_listarrow, -1},
   };

    /**
     * Starts as mTextDirectionMenu. onCreateView replaces it for ext types 1, 19 and 3; every
     * other type keeps the five default entries.
     */
    private int[][] mMenuArray = mTextDirectionMenu;

    /**
     * Loaded from getPageLayoutInfo(2) when the view is created, then edited in place by
     * onTextDirectionItemSelectedForWord before being exported.
     */
    private WordPageLayoutInfo mPageLayoutInfo;

    /**
     * Read once at creation and used only to decide which entry starts checked.
     */
    private int mTextFlow;

    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;
    private CoCoreFunctionInterface mCoreInterface;
    private View mRootView = null;

    public static UiTextDirectionFragment newInstance() {
        return new UiTextDirectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCoreInterface = CoCoreFunctionInterface.getInstance();

        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

        if( 1 == mCoreInterface.getDocumentExtType() ) {
            mMenuArray = mSlide2003TextDirectionMenu;
        } else if( 19 == mCoreInterface.getDocumentExtType() ) {
            mMenuArray = mPptxTextDirectionMenu;
        } else if (3 == mCoreInterface.getDocumentExtType()) {
            mMenuArray = mHwpTextDirectionMenu;
        }

        mTextFlow = mCoreInterface.getTextFlow();
        CMLog.e("NPC-10619", "TEXT FLOW TYPE" + mTextFlow);

        int nCount = mMenuArray.length;
        for ( int i = 0; i < nCount; i++ ) {
            TextDirectionMenuItem menuItem = new TextDirectionMenuItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);
            boolean bEnable = true;
            // Only entries with values 3 and 4 get setEnable, from isMenuEnable; setEnable is not
            // called for the other entries.
            switch( mMenuArray[i][2] ) {
                case 3:
                    bEnable = isMenuEnable();
                    menuItem.setEnable(bEnable);
                    break;
                case 4:
                    bEnable = isMenuEnable();
                    menuItem.setEnable(bEnable);
                    break;
                default:
                    break;
            }
            // Checks the row whose value equals the current flow; for example, flow 2 checks the
            // vertical entry. When no row matches, as with flow 3 under mHwpTextDirectionMenu, no
            // entry is checked.
            if ( mTextFlow == mMenuArray[i][2] ) {
                menuItem.setChecked(true);
            } else {
                menuItem.setChecked(false);
            }
            mMenuItems.add(menuItem);
        }

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Turns an item selection into eUC_ItemSelect, which onCommand receives with the position
        // in obj[0].
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);

        mRootView = inflater.inflate(R.layout.frame_common_fragment_container_layout , container, false);
        LinearLayout pContainer = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        pContainer.addView(m_oListControl.getNativeView());
        // This snapshot is what a later selection edits and exports; the engine is not re-read
        // into it at selection time.
        mPageLayoutInfo = new WordPageLayoutInfo();
        mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo(2));
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getTitleString(Activity activity){
        return  activity.getString(R.string.string_panel_paragraph_direction);
    }

    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... obj) {
        switch (eCommand) {
            case eUC_ItemSelect: {
                // The position indexes mMenuItems, which holds the items in the same order as the
                // mMenuArray rows.
                int nPosition = (int) obj[0];
                int whatToDo = ((TextDirectionMenuItem) mMenuItems.get(nPosition)).getWhatToDo();
                // Outside ext types 2 and 18 the value always goes to setTextFlow. For those two
                // types, an object base type of 0 from the edit viewer's object handler sends it
                // to the page layout path; any other base type goes to setTextFlow.
                if (2 != mCoreInterface.getDocumentExtType() && 18 != mCoreInterface.getDocumentExtType()) {
                    onTextDirectionItemSelected(whatToDo);
                } else {
                    int objectType = ((UxDocViewerBase) CommonContext.getEditViewer()).getObjectHandler().getObjectBaseType();
                    if( 0 == objectType ) {
                        onTextDirectionItemSelectedForWord(whatToDo);
                    } else {
                        onTextDirectionItemSelected(whatToDo);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Values 0 to 4 pass straight to setTextFlow, except value 1 under ext type 19, which pushes
     * UiSlideVerticalTextDirectionFragment instead. Any other value changes nothing but still
     * dismisses.
     */
    private void onTextDirectionItemSelected(int whatToDo) {
        boolean bFragmentPop = false;
        switch (whatToDo) {
            case 0:
                mCoreInterface.setTextFlow(0);
                break;
            case 1:
                if ( 19 == mCoreInterface.getDocumentExtType() ) {
                    UiNavigationController.getInstance().show(UiSlideVerticalTextDirectionFragment.newInstance());
                } else {
                    mCoreInterface.setTextFlow(1);
                }
                break;
            case 2:
                mCoreInterface.setTextFlow(2);
                break;
            case 3:
                mCoreInterface.setTextFlow(3);
                break;
            case 4:
                mCoreInterface.setTextFlow(4);
                break;
            default:
                break;
        }
        // The stacked option opens a sub-fragment, so the popup stays open
        if ( whatToDo == 1 && 19 == mCoreInterface.getDocumentExtType() ) {
            bFragmentPop = true;
        }
        if (!bFragmentPop) {
            UiNavigationController.getInstance().dismiss();
        }
    }

    private void onTextDirectionItemSelectedForWord(int whatToDo) {
        // menuType is set to 2 before the flow value, matching the 2 used to fetch the page layout
        // info.
        mPageLayoutInfo.menuType = 2;

        // A value outside 0 to 4 keeps the textFlow loaded at creation, and that value is still
        // written back below.
        switch (whatToDo) {
            case 0:
                mPageLayoutInfo.textFlow = 0;
                break;
            case 1:
                mPageLayoutInfo.textFlow = 1;
                break;
            case 2:
                mPageLayoutInfo.textFlow = 2;
                break;
            case 3:
                mPageLayoutInfo.textFlow = 3;
                break;
            case 4:
                mPageLayoutInfo.textFlow = 4;
                break;
            default:
                break;
        }

        // Fetches the engine's current PAPER_INFO, has exportTo write mPageLayoutInfo's values
        // into it, then hands it back through setPageLayoutInfo.
        EV.PAPER_INFO layoutInfo = mCoreInterface.getPageLayoutInfo(2);
        mPageLayoutInfo.exportTo(layoutInfo);
        mCoreInterface.setPageLayoutInfo(layoutInfo);
        UiNavigationController.getInstance().dismiss();
    }

    private boolean isMenuEnable() {
        // True only while bit 0 of the object edit info is clear: edit info 5 (binary 101)
        // disables the rotate entries, and 4 enables them. Requires the host activity to be a
        // UxDocViewerBase because of the cast.
        return ( 0 == (((UxDocViewerBase) this.getActivity()).getObjectHandler().getObjectEditInfo() & 1));
    }

    public static class TextDirectionMenuItem extends UiUnit_ListControl.Item {
        /**
         * The text flow value this entry applies, taken from column 2 of its menu row.
         */
        protected int mWhatToDo = 0;

        public TextDirectionMenuItem(String strText, int iResourceId, int nWhatToDo, int iArrowIcon) {
            super(strText, iResourceId, iArrowIcon);
            setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
            mWhatToDo = nWhatToDo;
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Lets the popup width follow the list's content.
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }
}
