/*
 * Builds a list of highlight-cells conditional-format choices from three parallel resource arrays
 * and applies the tapped one to the sheet. onCreate registers the array ids under group key 1, and
 * onCreateView inflates the list and fills its adapter through createCFItemList. onItemClick
 * stores the tapped view and item in fields that setCFValue and the keypad listener read later.
 * Items that need a number open a keypad dialog, and its listener writes the typed value into the
 * stored item before committing. Items with no input commit at once. Committing hands the item to
 * the host activity when that host is a SheetEditActivity, then dismisses the navigation popup.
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

public class UiConditionalFormatHighlighFragment extends UiCommonBaseFragment implements
        AdapterView.OnItemClickListener,
        CFRuleTypeGroup {

    // =========================================================
    // Static Constants / Types
    // =========================================================
    public static final String TAG = "UiConditionalFormatHighlighFragment";

    /**
     * Resource-array ids keyed by rule group. onCreate fills only key 1, and setAdapters asks
     * createCFItemList for the same key, so the two keys must match or the SparseArray lookup
     * returns null and building the list fails.
     */
    private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<ConditionalFormatResouceIds>();

    /**
     * Ids of three parallel typed arrays (icons, texts, descriptions). Their entries at one index
     * together describe one list row.
     */
    class ConditionalFormatResouceIds {
        private int mImg;
        private int mText;
        private int mDesc;

        public ConditionalFormatResouceIds(int img, int text, int desc) {
            mImg = img;
            mText = text;
            mDesc = desc;
        }
    }


    // =========================================================
    // Instance Variables
    // =========================================================
    private View mView;
    private ListView m_oListViewHighlightCells;
    /**
     * Row view last tapped, kept so setCFValue can anchor the keypad popup over it; it stays null
     * until the first tap.
     */
    private View m_oSelectedView;

    /**
     * Item last tapped. onItemClick sets it, the keypad listener writes the rule value into it,
     * and commitConditonalFormatting sends it to the activity.
     */
    private CFItem m_oCFitem;

    /**
     * Shows picker values as whole numbers. The cast truncates toward zero, so 3.7 shows as "3"
     * and -2.9 as "-2".
     */
    protected UiHorizontalNumberPicker.Formatter m_oFormatter = new UiHorizontalNumberPicker.Formatter() {
        @Override
        public String format(float val) {
            return Integer.toString((int)val);
        }
    };

    /**
     * Called when the keypad reports a value. It relies on m_oCFitem having been set by the tap
     * that opened the dialog.
     */
    protected UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener m_oUiCustomInputKeypadDialogListener = new UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener() {
        @Override
        public void onValueChanged(float val) {
            // The rule value is stored as an integer string, so fractional input is dropped: 12.8
            // becomes "12". Floats beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
            m_oCFitem.setRuleValue(Integer.toString((int) val));
            commitConditonalFormatting();
        }
    };

    // =========================================================
    // Methods for/from SuperClass/Interfaces
    // =========================================================
    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.conditional_formatting_highlight_cells_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because createCFItemList reads the entry registered here.
        setHighLightResource();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_conditional_format_list, container, false);
        m_oListViewHighlightCells = (ListView) mView.findViewById(R.id.lv_conditional_formatting_list_view);
        setAdapters();
        setListeners();
        return mView;
    }

    private void setAdapters() {
        // One row per entry of the arrays registered under group key 1.
        ConditionalformatAdapter m_oListViewHighlightCellsAdapter = new ConditionalformatAdapter(
                getActivity(),
                R.layout.conditional_formatting_listview_item,
                createCFItemList(1));
        m_oListViewHighlightCells.setAdapter(m_oListViewHighlightCellsAdapter);
    }

    private void setListeners() {
        m_oListViewHighlightCells.setOnItemClickListener(this);
    }

    private void setHighLightResource() {
        mArrRes.append(1, new ConditionalFormatResouceIds(
                R.array.conditional_format_highlight_icons,
                R.array.conditional_format_highlight_texts,
                R.array.conditional_format_highlight_descriptions));
    }

    /**
     * Walks the icon array and reads the text and description arrays at the same index, so those
     * two need at least as many entries as the icon array. Each row's rule type comes from
     * CFItem.getConditionalFormatType(ruleGroup, index).
     */
    private ArrayList<CFItem> createCFItemList(int ruleGroup) {
        Resources res = getResources();
        ArrayList<CFItem> list = new ArrayList<CFItem>();
        TypedArray imgArray = res.obtainTypedArray(mArrRes.get(ruleGroup).mImg);
        TypedArray textArray = res.obtainTypedArray(mArrRes.get(ruleGroup).mText);
        TypedArray descArray = res.obtainTypedArray(mArrRes.get(ruleGroup).mDesc);
        for (int i = 0; i < imgArray.length(); i++) {
            int ruleType = CFItem.getConditionalFormatType(ruleGroup, i);
            // getResourceId falls back to 0 for an entry that is not a resource reference.
            list.add(new CFItem(imgArray.getResourceId(i, 0),
                    textArray.getResourceId(i, 0), descArray.getResourceId(i, 0),ruleType, ruleGroup));
        }
        // The framework pools TypedArrays, so they are recycled once read. The plain int ids
        // already copied into the items are unaffected.
        imgArray.recycle();
        textArray.recycle();
        descArray.recycle();
        return list;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Asks the popup host to stretch this fragment to the full width of its parent.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    // =========================================================
    // Methods
    // =========================================================
    protected void setCFValue(CFItem item) {
        // Numeric input types open a keypad and commit later from its listener, and NONE commits
        // straight away. Any other type only logs an error and leaves the popup open with nothing
        // committed.
        switch (item.getUserInputType()) {
            case PERCENT:
            case COUNTING_NUMBER:
            case SIGNED_FLOATING_NUMBER:

                // The document holder layout may be absent. In that case the popup position helper
                // keeps whatever area it held before.
                RelativeLayout rl = (RelativeLayout)getActivity().findViewById(R.id.holder_layout_word_document_view);

                if(rl != null && m_oSelectedView != null ) {
                    int[] rootLoc = new int[2];
                    rl.getLocationOnScreen(rootLoc);
                    int[] locs = new int[2];
                    m_oSelectedView.getLocationOnScreen(locs);
                    // Converts the tapped row from screen coordinates to coordinates relative to
                    // the holder. For example, a 300x96 row at screen (120, 640) under a holder at
                    // (0, 200) gives Rect(120, 440, 420, 536).
                    Rect selectedObjRect = new Rect(
                            locs[0] - rootLoc[0],
                            locs[1] - rootLoc[1],
                            locs[0] - rootLoc[0] + m_oSelectedView.getWidth(),
                            locs[1] - rootLoc[1] + m_oSelectedView.getHeight());
                    UxPopupPositionHelper.getInstance().setSelectedObjectArea(selectedObjRect);
                }
                // The row's sub-text and description ids label the dialog, and the listener
                // receives the entered value. The picker shows the plus/minus toggle button and
                // formats values as whole numbers.
                UiCustomInputKeypadDialogFragment.newInstance(
                        item.nIconSubTextResId,
                        item.nIconDescriptionResId,
                        m_oUiCustomInputKeypadDialogListener,
                        0,
                        0,
                        0,
                        UiHorizontalNumberPicker.UniversialButtonType.PlusMinusToggle,
                        m_oFormatter).show();
                break;

            case NONE:
                commitConditonalFormatting();
                break;

            default:
                CoLog.e(TAG, "Unrecognized input type in setCFValue()");
                break;
        }
    }

    protected void commitConditonalFormatting() {
        // The item reaches the sheet only when the host is a SheetEditActivity:
        // onEditConditionalFormat runs first, then onConditionalFormatting(false). The navigation
        // popup is dismissed in either case.
        if (getActivity() instanceof SheetEditActivity) {
            ((SheetEditActivity)getActivity()).onEditConditionalFormat(m_oCFitem);
            ((SheetEditActivity)getActivity()).onConditionalFormatting(false);
        }
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fields are set before setCFValue runs, because it and the keypad listener read
        // them.
        m_oSelectedView = view;
        m_oCFitem = (CFItem)parent.getItemAtPosition(position);
        setCFValue(m_oCFitem);
    }
}
