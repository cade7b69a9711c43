/*
 * Shows a list of top/bottom conditional-format rules and applies the one the user taps. onCreate
 * registers resource arrays under rule group key 2, and onCreateView builds the list items from
 * them. onItemClick stores the tapped row and item in fields that setCFValue and
 * commitConditonalFormatting then read. Rules that need a number open a keypad dialog, whose
 * listener writes the value into the stored item before committing, while rules with no input
 * commit at once. Committing passes the item to the hosting SheetEditActivity and then dismisses
 * the navigation popup.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.privenex.common.CoLog;
import com.zaldavan.common.UxPopupPositionHelper;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiCustomInputKeypadDialogFragment;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiConditionalFormatTopBottomFragment extends UiCommonBaseFragment implements CFRuleTypeGroup, AdapterView.OnItemClickListener {

    public static final String TAG = "UiConditionalFormatTopBottomFragment";
    /**
     * Maps a rule group number to its icon, text and description array ids. createCFItemList looks
     * up its key here, so setTopBottomResource must run in onCreate before onCreateView builds the
     * adapter.
     */
    private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<>();
    private View mView;
    private ListView m_oListViewTopBottomCells;
    /**
     * Item from the last tap. It is set in onItemClick and read by the keypad listener and by
     * commit, so both must only run after a tap.
     */
    private CFItem m_oCFitem;
    /**
     * Row view from the last tap. setCFValue uses its screen position to place the keypad popup.
     */
    private View m_oSelectedView ;
    /**
     * Casting truncates toward zero, so 10.7 shows as "10" and -2.5 shows as "-2".
     */
    protected UiHorizontalNumberPicker.Formatter m_oFormatter = new UiHorizontalNumberPicker.Formatter() {
        @Override
        public String format(float nValue) {
            return Integer.toString((int) nValue);
        }
    };

    protected UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener m_oUiCustomInputKeypadDialogListener = new UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener() {
        @Override
        public void onValueChanged( float fValue ) {
            // The keypad value is truncated to an int before it is stored as text, so 12.9 becomes
            // "12". The rule is committed right after.
            m_oCFitem.setRuleValue(Integer.toString((int) fValue));
            commitConditonalFormatting();
        }
    };

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString( R.string.conditional_formatting_top_bottom_title );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomResource();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_conditional_format_list, container, false);

        m_oListViewTopBottomCells = (ListView)mView.findViewById(R.id.lv_conditional_formatting_list_view);

        setAdapters();
        setListeners();

        return mView;
    }

    private void setAdapters() {
        // Key 2 selects the top/bottom resource set that setTopBottomResource registered.
        ConditionalformatAdapter oTopBottomCellsAdapter = new ConditionalformatAdapter(getActivity(), R.layout.conditional_formatting_listview_item, createCFItemList(2));
        m_oListViewTopBottomCells.setAdapter(oTopBottomCellsAdapter);
    }

    private void setListeners() {
        m_oListViewTopBottomCells.setOnItemClickListener(this);
    }

    private void setTopBottomResource() {
        // The texts array is passed for both text and description, so each item's description id
        // equals its sub-text id.
        mArrRes.append(2, new ConditionalFormatResouceIds(R.array.conditional_format_top_bottom_icons, R.array.conditional_format_top_bottom_texts, R.array.conditional_format_top_bottom_texts));
    }
    private ArrayList<CFItem> createCFItemList(int nRule) {
        Resources res = getResources();
        TypedArray rIconResIds = res.obtainTypedArray(mArrRes.get(nRule).mImg);
        TypedArray rIconTextResIds = res.obtainTypedArray(mArrRes.get(nRule).mText);
        TypedArray rIconDescriptionResIds = res.obtainTypedArray(mArrRes.get(nRule).mDesc);

        ArrayList<CFItem> conditionalFormattingList = new ArrayList<>();
        // The icon array's length drives the loop, so the text and description arrays are read at
        // the same indexes and are expected to have as many entries.
        for (int i = 0; i < rIconResIds.length(); i++) {
            // The format type comes from the group and the position, so reordering the resource
            // arrays changes which rule each row applies.
            int conditionalFormatType = CFItem.getConditionalFormatType(nRule, i);

            conditionalFormattingList.add(new CFItem(rIconResIds.getResourceId(i, 0),
                    rIconTextResIds.getResourceId(i, 0), rIconDescriptionResIds.getResourceId(i, 0), conditionalFormatType, nRule));
        }

        // Each TypedArray is recycled once its ids are read, and it must not be used after this.
        rIconResIds.recycle();
        rIconTextResIds.recycle();
        rIconDescriptionResIds.recycle();

        return conditionalFormattingList;
    }

    /**
     * Holds the three array resource ids for one rule group.
     */
    class ConditionalFormatResouceIds {
        private int mImg;
        private int mText;
        private int mDesc;

        public ConditionalFormatResouceIds(int nImg, int nText, int nDesc) {
            this.mImg = nImg;
            this.mText = nText;
            this.mDesc = nDesc;
        }
    }

    /**
     * Callback pair. commitConditonalFormatting calls methods with these same names directly on
     * SheetEditActivity.
     */
    public interface ConditionalFormatListener {
        void onEditConditionalFormat( CFItem oCFItem );
        void onConditionalFormatting(boolean isTrigger);
    }

    protected void setCFValue(CFItem oCFitem) {

        switch ( oCFitem.getUserInputType() ) {
            case PERCENT:
            case SIGNED_FLOATING_NUMBER:
            case COUNTING_NUMBER:
                {
                    // Remember the selected item's area relative to the document holder layout
                    RelativeLayout parentLayout = (RelativeLayout)getActivity().findViewById(R.id.holder_layout_word_document_view);
                    if (parentLayout != null && m_oSelectedView != null) {

                        int layoutBound[] = new int[2];
                        parentLayout.getLocationOnScreen(layoutBound);

                        int viewBound[] = new int[2];
                        m_oSelectedView.getLocationOnScreen(viewBound);

                        // Converts screen coordinates to coordinates relative to the holder
                        // layout. For example, a layout at (0,100) and a 300x48 view at (20,340)
                        // give Rect(20,240,320,288).
                        Rect rect = new Rect(
                                viewBound[0]-layoutBound[0],
                                viewBound[1]-layoutBound[1],
                                viewBound[0]-layoutBound[0] + m_oSelectedView.getWidth(),
                                viewBound[1]-layoutBound[1] + m_oSelectedView.getHeight());

                        // The area is stored in the shared popup position helper before the dialog
                        // is shown. It is skipped when either view is missing.
                        UxPopupPositionHelper.getInstance().setSelectedObjectArea( rect );
                    }

                    // The dialog is titled from the item's sub-text and description ids. Its
                    // listener receives the entered value, and the shared formatter shows whole
                    // numbers.
                    UiCustomInputKeypadDialogFragment oDialog =  UiCustomInputKeypadDialogFragment.newInstance(oCFitem.nIconSubTextResId, oCFitem.nIconDescriptionResId, m_oUiCustomInputKeypadDialogListener, 10.0f, 0, 0, UiHorizontalNumberPicker.UniversialButtonType.None, m_oFormatter );
                    oDialog.show();
                }
                break;

            // Rules without user input commit immediately, using the stored item unchanged.
            case NONE:
                commitConditonalFormatting();
                break;
            default:
                // Any other input type is only logged: no dialog opens, nothing is committed, and
                // the popup stays open.
                CoLog.e(TAG, "Unrecognized input type in setCFValue()");
        }
    }

    protected void commitConditonalFormatting() {
        // If the host is not a SheetEditActivity, nothing is applied, but the popup is still
        // dismissed below.
        if(this.getActivity() instanceof SheetEditActivity) {
            ((SheetEditActivity)this.getActivity()).onEditConditionalFormat(m_oCFitem);
            ((SheetEditActivity)this.getActivity()).onConditionalFormatting(false);
        }
        UiNavigationController.getInstance().dismiss();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fields are set before setCFValue, because the keypad position and the commit read
        // them.
        m_oSelectedView = view;
        m_oCFitem = (CFItem)parent.getItemAtPosition(position);

        setCFValue(m_oCFitem);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Requests a popup as wide as its parent.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
