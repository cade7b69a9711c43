/*
 * Presents color-scale conditional-format choices as a grid of icons built from one resource array
 * and applies the tapped one to the sheet. onCreate registers the icon array under group key 3,
 * and onCreateView inflates the grid and fills its adapter through createCFItemList. A tap stores
 * the cell view and its item. setCFValue then opens a keypad for numeric input types or commits
 * directly when no input is needed. The keypad listener writes the typed whole number into the
 * stored item and commits. Committing forwards the item to a SheetEditActivity host and dismisses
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
import android.widget.GridView;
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

public class UiConditionalFormatToneFragment extends UiCommonBaseFragment implements
        AdapterView.OnItemClickListener,
        CFRuleTypeGroup {

    // =========================================================
    // Static Constants / Types
    // =========================================================
    public static final String TAG = "UiConditionalFormatToneFragment";

    /**
     * Array ids keyed by rule group. Only key 3 is registered, and createCFItemList must look up
     * that same key or it gets null.
     */
    private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<ConditionalFormatResouceIds>();

    /**
     * Holds icon, text and description array ids. This fragment registers -1 for text and
     * description, and createCFItemList reads only the icon id.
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
    private GridView m_oGridViewToneCells;
    /**
     * Grid cell last tapped; it anchors the keypad popup and stays null until a tap.
     */
    private View m_oSelectedView;
    /**
     * Item last tapped, shared by onItemClick, the keypad listener and the commit step.
     */
    private CFItem m_oCFitem;

    /**
     * Formats picker values by truncating to an int, so 9.99 shows as "9".
     */
    protected UiHorizontalNumberPicker.Formatter m_oFormatter = new UiHorizontalNumberPicker.Formatter() {
        @Override
        public String format(float val) {
            return Integer.toString((int)val);
        }
    };

    protected UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener m_oUiCustomInputKeypadDialogListener = new UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener() {
        @Override
        public void onValueChanged(float val) {
            // Stores the entered value as integer text, e.g. 40.6 becomes "40". It depends on
            // m_oCFitem having been set by the tap that opened the keypad.
            m_oCFitem.setRuleValue(Integer.toString((int) val));
            commitConditonalFormatting();
        }
    };

    // =========================================================
    // Methods for/from SuperClass/Interfaces
    // =========================================================
    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.conditional_formatting_color_scales_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView so that createCFItemList finds the key-3 entry.
        setToneResource();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid layout and a grid item layout are used here instead of a list.
        mView = inflater.inflate(R.layout.fragment_frame_conditional_format_grid, container, false);
        m_oGridViewToneCells = (GridView) mView.findViewById(R.id.conditional_formatting_grid_view);
        setAdapters();
        setListeners();
        return mView;
    }

    private void setAdapters() {
        // One grid cell per entry of the color-scale icon array.
        ConditionalformatAdapter mToneAdapter = new ConditionalformatAdapter(
                getActivity(),
                R.layout.conditional_formatting_gridview_item,
                createCFItemList(3));
        m_oGridViewToneCells.setAdapter(mToneAdapter);
    }

    private void setListeners() {
        m_oGridViewToneCells.setOnItemClickListener(this);
    }

    private void setToneResource() {
        mArrRes.append(3, new ConditionalFormatResouceIds(
                R.array.conditional_format_color_scale_icons,
                -1,
                -1));
    }

    /**
     * Creates one item per icon entry, passing -1 for the text and description ids, and derives
     * the rule type from the group key and the index.
     */
    private ArrayList<CFItem> createCFItemList(int ruleGroup) {
        Resources res = getResources();
        ArrayList<CFItem> list = new ArrayList<CFItem>();
        TypedArray imgArray = res.obtainTypedArray(mArrRes.get(ruleGroup).mImg);
        for (int i = 0; i < imgArray.length(); i++) {
            int ruleType = CFItem.getConditionalFormatType(ruleGroup, i);
            list.add(new CFItem(imgArray.getResourceId(i, 0), -1, -1, ruleType, ruleGroup));
        }
        // Returns the pooled TypedArray once every id has been copied into the items.
        imgArray.recycle();
        return list;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Requests full parent width from the popup host.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    // =========================================================
    // Methods
    // =========================================================
    protected void setCFValue(CFItem item) {
        // Numeric input types defer the commit to the keypad listener, and NONE commits right
        // away. Any other type only logs an error and the popup stays open.
        switch (item.getUserInputType()) {
            case PERCENT:
            case COUNTING_NUMBER:
            case SIGNED_FLOATING_NUMBER:

                RelativeLayout rl = (RelativeLayout)getActivity().findViewById(R.id.holder_layout_word_document_view);

                // The anchor area is updated only when both the holder layout and a tapped cell
                // exist; otherwise the helper keeps its previous area.
                if(rl != null && m_oSelectedView != null ) {
                    int[] rootLoc = new int[2];
                    rl.getLocationOnScreen(rootLoc);
                    int[] locs = new int[2];
                    m_oSelectedView.getLocationOnScreen(locs);
                    // Maps the tapped cell's screen box into holder coordinates. For example, a
                    // 200x200 cell at screen (240, 500) under a holder at (0, 100) gives Rect(240,
                    // 400, 440, 600).
                    Rect selectedObjRect = new Rect(
                            locs[0] - rootLoc[0],
                            locs[1] - rootLoc[1],
                            locs[0] - rootLoc[0] + m_oSelectedView.getWidth(),
                            locs[1] - rootLoc[1] + m_oSelectedView.getHeight());
                    UxPopupPositionHelper.getInstance().setSelectedObjectArea(selectedObjRect);
                }

                // The keypad shows no extra picker button and integer formatting, and it is
                // attached to the activity's support fragment manager under a fixed tag.
                UiCustomInputKeypadDialogFragment.newInstance(
                        item.nIconSubTextResId,
                        item.nIconDescriptionResId,
                        m_oUiCustomInputKeypadDialogListener,
                        0,
                        0,
                        0,
                        UiHorizontalNumberPicker.UniversialButtonType.None,
                        m_oFormatter).show(getActivity().getSupportFragmentManager(), "UiCustomInputKeypadDialogFragment");
                break;

            case NONE:
                commitConditonalFormatting();
                break;

            default:
                CoLog.e(TAG, "Unrecognized input type in setCFValue()");
                break;
        }
    }

    /**
     * Sends the item to a SheetEditActivity host (edit first, then onConditionalFormatting(false))
     * and dismisses the navigation popup regardless of the host type.
     */
    protected void commitConditonalFormatting() {
        if (getActivity() instanceof SheetEditActivity) {
            ((SheetEditActivity)getActivity()).onEditConditionalFormat(m_oCFitem);
            ((SheetEditActivity)getActivity()).onConditionalFormatting(false);
        }
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fields are set before setCFValue, which reads them along with the keypad listener.
        m_oSelectedView = view;
        m_oCFitem = (CFItem)parent.getItemAtPosition(position);
        setCFValue(m_oCFitem);
    }

    /**
     * Declares the two callbacks whose names match the ones commitConditonalFormatting calls on
     * SheetEditActivity: one receives the item, the other a boolean flag.
     */
    public interface ConditionalFormatListener {
        void onConditionalFormatting(boolean set);
        void onEditConditionalFormat(CFItem cfItem);
    }
}
