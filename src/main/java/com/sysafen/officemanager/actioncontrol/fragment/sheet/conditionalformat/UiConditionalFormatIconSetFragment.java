/*
 * Lists icon-set conditional-format choices built from one icon resource array and applies the
 * tapped choice to the sheet. onCreate registers the array id under group key 4, and onCreateView
 * inflates the list and fills its adapter from createCFItemList. A tap stores the row view and its
 * item, which setCFValue uses either to open a keypad dialog for numeric input or to commit at
 * once. The keypad listener writes the typed whole number into the stored item and then commits.
 * Committing passes the item to a SheetEditActivity host and then dismisses the navigation popup.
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

public class UiConditionalFormatIconSetFragment extends UiCommonBaseFragment implements
        AdapterView.OnItemClickListener,
        CFRuleTypeGroup {

    // =========================================================
    // Static Constants / Types
    // =========================================================
    public static final String TAG = "UiConditionalFormatIconSetFragment";

    /**
     * Array ids keyed by rule group. Only key 4 is registered, and createCFItemList must be asked
     * for that same key, because a missing key yields null from the SparseArray.
     */
    private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<ConditionalFormatResouceIds>();

    /**
     * Carries just the icon array id. Rows of this fragment have no text or description arrays.
     */
    class ConditionalFormatResouceIds {
        private int mImg;

        public ConditionalFormatResouceIds(int img) {
            mImg = img;
        }
    }

    // =========================================================
    // Instance Variables
    // =========================================================
    private View mView;
    private ListView m_oListViewIconSetCells;
    /**
     * Tapped row, used as the anchor for the keypad popup; it stays null before any tap.
     */
    private View m_oSelectedView;
    /**
     * Item shared by the tap handler, the keypad listener and the commit step.
     */
    private CFItem m_oCFitem;

    /**
     * Renders picker values as integers by truncating toward zero, so 5.9 shows as "5".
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
            // The stored rule value is the truncated integer as text, so an entry of -7.5 becomes
            // "-7". This assumes a row was tapped first, since m_oCFitem is null until then.
            m_oCFitem.setRuleValue(Integer.toString((int) val));
            commitConditonalFormatting();
        }
    };

    // =========================================================
    // Methods for/from SuperClass/Interfaces
    // =========================================================

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // The popup host is asked to give this fragment the full width of its parent.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.string_conditional_formatting_icon_set);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the icon-set array before onCreateView needs it; reversing that order would
        // leave the lookup in createCFItemList empty.
        setTopBottomResource();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_conditional_format_list, container, false);
        m_oListViewIconSetCells = (ListView) mView.findViewById(R.id.lv_conditional_formatting_list_view);
        setAdapters();
        setListeners();
        return mView;
    }

    private void setAdapters() {
        // Rows come from the array registered under group key 4.
        ConditionalformatAdapter mTopBottomAdapter = new ConditionalformatAdapter(
                getActivity(),
                R.layout.conditional_formatting_listview_item,
                createCFItemList(4));
        m_oListViewIconSetCells.setAdapter(mTopBottomAdapter);
    }

    private void setListeners() {
        m_oListViewIconSetCells.setOnItemClickListener(this);
    }

    private void setTopBottomResource() {
        mArrRes.append(4, new ConditionalFormatResouceIds(
                R.array.conditional_format_icon_set_icons));
    }

    /**
     * Makes one item per icon entry. Text and description ids are passed as -1 because this group
     * has no such arrays, and the rule type is derived from the group key and the row index.
     */
    private ArrayList<CFItem> createCFItemList(int ruleGroup) {
        Resources res = getResources();
        ArrayList<CFItem> list = new ArrayList<CFItem>();
        TypedArray imgArray = res.obtainTypedArray(mArrRes.get(ruleGroup).mImg);
        for (int i = 0; i < imgArray.length(); i++) {
            int ruleType = CFItem.getConditionalFormatType(ruleGroup, i);
            list.add(new CFItem(imgArray.getResourceId(i, 0), -1, -1, ruleType, ruleGroup));
        }
        // Returns the pooled TypedArray to the framework after its ids are copied out.
        imgArray.recycle();
        return list;
    }

    // =========================================================
    // Methods
    // =========================================================
    protected void setCFValue(CFItem item) {
        // Numeric types ask the user for a value through a keypad, and NONE needs no value, so it
        // commits immediately. Any other type is logged as an error and nothing is committed or
        // dismissed.
        switch (item.getUserInputType()) {
            case PERCENT:
            case COUNTING_NUMBER:
            case SIGNED_FLOATING_NUMBER:
                // Used as the origin for popup placement; when it or the tapped row is missing, no
                // anchor area is set.
                RelativeLayout rl = (RelativeLayout)getActivity().findViewById(R.id.holder_layout_word_document_view);

                if(rl != null && m_oSelectedView != null ) {
                    int[] rootLoc = new int[2];
                    rl.getLocationOnScreen(rootLoc);
                    int[] locs = new int[2];
                    m_oSelectedView.getLocationOnScreen(locs);
                    // Turns screen positions into holder-relative ones. For example, a row at
                    // screen (0, 900) sized 720x120 under a holder at (0, 150) yields Rect(0, 750,
                    // 720, 870).
                    Rect selectedObjRect = new Rect(
                            locs[0] - rootLoc[0],
                            locs[1] - rootLoc[1],
                            locs[0] - rootLoc[0] + m_oSelectedView.getWidth(),
                            locs[1] - rootLoc[1] + m_oSelectedView.getHeight());
                    UxPopupPositionHelper.getInstance().setSelectedObjectArea(selectedObjRect);
                }
                // The keypad shows no extra picker button, formats values as integers, and is
                // shown through the activity's support fragment manager under a fixed tag.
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
     * Hands the chosen item to the sheet only if the host is a SheetEditActivity, calling
     * onEditConditionalFormat before onConditionalFormatting(false). The popup is dismissed either
     * way.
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
        // Saved first so that setCFValue and the later keypad callback see this tap's view and
        // item.
        m_oSelectedView = view;
        m_oCFitem = (CFItem)parent.getItemAtPosition(position);
        setCFValue(m_oCFitem);
    }

    /**
     * Callback pair with the same two method names that commitConditonalFormatting calls on
     * SheetEditActivity: one receives the chosen item, the other a boolean flag.
     */
    public interface ConditionalFormatListener {
        void onConditionalFormatting(boolean set);
        void onEditConditionalFormat(CFItem cfItem);
    }
}
