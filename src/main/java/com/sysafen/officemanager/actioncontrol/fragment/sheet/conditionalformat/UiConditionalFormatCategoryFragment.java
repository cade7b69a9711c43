/*
 * Shows the top-level conditional-formatting menu as a list and routes each choice. onCreateView
 * builds the rows from mCategoryMenu into list items. A selection arrives through onCommand with
 * its row position, and onRunSelectedItemFuction either pushes the matching sub-fragment onto the
 * navigation controller or, for the last row, deletes the rule and closes the popup. The delete
 * path builds a bare CFItem and hands it to the host when the host is a SheetEditActivity.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiConditionalFormatCategoryFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    private UiUnit_ListControl m_oListControl;
    private View mView;
    private List<UiUnit_ListControl.Item> mMenuItems;

    /**
     * Each row holds a string ID, an icon ID and an arrow icon ID, and rows of -1 become items
     * made with the boolean constructor. Row positions matter: onRunSelectedItemFuction and the
     * bold delete row at index 7 both rely on this exact order.
     */
    private final int[][] mCategoryMenu = // String ID, Icon ID, Next Icon ID
    {
            {R.string.conditional_formatting_highlight_cells_title, R.drawable.p7_rb_ico_conditionemphasis01big, R.drawable.p7_pop_ico_listarrow},
            {R.string.conditional_formatting_top_bottom_title, R.drawable.p7_rb_ico_conditionrank01top10, R.drawable.p7_pop_ico_listarrow},
            {-1, -1, -1},
            {R.string.conditional_formatting_data_bar_title, R.drawable.p7_rb_ico_conditiondatabar, R.drawable.p7_pop_ico_listarrow},
            {R.string.conditional_formatting_color_scales_title, R.drawable.p7_rb_ico_conditionhue, R.drawable.p7_pop_ico_listarrow},
            {R.string.string_conditional_formatting_icon_set, R.drawable.p7_rb_ico_conditionicon, R.drawable.p7_pop_ico_listarrow},
            {-1, -1, -1},
            {R.string.conditional_formatting_delete_rule, -1, -1}
    };

    private int[][] mMenuArray = mCategoryMenu;

    @Override
    public String getTitleString(Activity oActivity)
    {
        return oActivity.getString(R.string.string_contextmenu_object_conditional_formatting);
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return -1;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Sizes the list's height to fit its items, but only once onCreateView has built the list.
        if (m_oListControl != null)
        {
            m_oListControl.setListViewHeightBasedOnItems(m_oListControl.getNativeView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater oInflater, ViewGroup oContainer, Bundle oSavedInstanceState) {

        // 메뉴 아이템 Real List...
        mMenuItems = new ArrayList<>();

        int nParentLength = mMenuArray.length;
        for(int i=0; i<nParentLength; i++)
        {
            ConditionalFormatCategoryItem oFormatCategoryItem;

            // A row counts as text only when its string ID is positive, so the -1 rows at
            // positions 2 and 6 take the other constructor.
            if(mMenuArray[i][0] > 0)
                oFormatCategoryItem = new ConditionalFormatCategoryItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2]);
            else
                oFormatCategoryItem = new ConditionalFormatCategoryItem(true);

            mMenuItems.add(oFormatCategoryItem);
        }

        // Needs at least eight rows. Index 7 is the delete row, drawn bold and centred.
        mMenuItems.get(7).setTextBold(true);
        mMenuItems.get(7).setTextGravityCenter(true);

        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        // Item selection is wired to the eUC_ItemSelect command, which onCommand receives with the
        // position as its first parameter.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);
        m_oListControl.setDividerHeight(0);

        mView = oInflater.inflate(R.layout.fragment_frame_spacing, oContainer, false);

        LinearLayout oContainerLayout = (LinearLayout) mView.findViewById(R.id.fragment_container);
        oContainerLayout.addView(m_oListControl.getNativeView());

        return mView;
    }

    @Override
    public void onCommand(UiUnitView oSource, UiEnum.EUnitCommand eCmd, Object... oParams)
    {
        switch (eCmd)
        {
            case eUC_ItemSelect:
                // The first parameter must be an Integer, or the cast throws ClassCastException.
                onRunSelectedItemFuction(((Integer)oParams[0]).intValue());
                break;
        }
    }

    public void onRunSelectedItemFuction(int nRunItem)
    {
        // Positions 2 and 6 match the -1 rows and lead to no action. Position 4, the colour-scales
        // row, opens the tone fragment.
        switch (nRunItem)
        {
            case 0:
                UiNavigationController.getInstance().show(new UiConditionalFormatHighlighFragment());
                break;
            case 1:
                UiNavigationController.getInstance().show(new UiConditionalFormatTopBottomFragment());
                break;
            case 3:
                UiNavigationController.getInstance().show(new UiConditionalFormatDataBarsFragment());
                break;
            case 4:
                UiNavigationController.getInstance().show(new UiConditionalFormatToneFragment());
                break;
            case 5:
                UiNavigationController.getInstance().show(new UiConditionalFormatIconSetFragment());
                break;
            // Unlike the other rows, delete acts at once and then dismisses the navigation popup
            // instead of opening a further page.
            case 7:
                deleteConditionalFormat();
                UiNavigationController.getInstance().dismiss();
                break;
        }
    }

    public void deleteConditionalFormat()
    {
        // The index is ignored for DELETE_RULE, so this yields 57. The item has no resources and
        // keeps its default rule value of "0".
        int nRuleType = CFItem.getConditionalFormatType(CFRuleTypeGroup.DELETE_RULE, 0);
        CFItem oCFItem = new CFItem(-1, -1, -1,
                                    nRuleType, CFRuleTypeGroup.DELETE_RULE);

        commitConditonalFormatting(oCFItem);
    }

    protected void commitConditonalFormatting(CFItem CFItem)
    {
        // Nothing is sent unless the host is a SheetEditActivity. In that case the item goes to
        // onEditConditionalFormat first, and formatting mode is then switched off with false.
        if(getActivity() instanceof SheetEditActivity)
        {
            ((SheetEditActivity) getActivity()).onEditConditionalFormat(CFItem);
            ((SheetEditActivity) getActivity()).onConditionalFormatting(false);
        }
    }

    public static class ConditionalFormatCategoryItem extends UiUnit_ListControl.Item
    {
        public ConditionalFormatCategoryItem(String strText, int nIconResId, int nArrowResId)
        {
            super(strText, nIconResId, nArrowResId);
        }
        public ConditionalFormatCategoryItem(boolean bi)
        {
            super(bi);
        }
    }

}
