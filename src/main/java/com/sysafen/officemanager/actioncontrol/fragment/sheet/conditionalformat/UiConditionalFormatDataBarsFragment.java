/*
 * Shows data-bar choices in two grids, one for gradient fill and one for solid fill, and applies
 * the one picked. onCreate records which icon array each grid uses, and onCreateView inflates the
 * two grids. createCFItemList turns each icon array into items whose rule types come from
 * CFItem.getConditionalFormatType. A click stores the item and the view, and setCFValue then
 * either commits at once or opens a number keypad whose listener writes the value into the item
 * before committing. Committing hands the item to a SheetEditActivity host and always dismisses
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

public class UiConditionalFormatDataBarsFragment extends UiCommonBaseFragment
        implements AdapterView.OnItemClickListener, CFRuleTypeGroup
{
    /**
     * Holds one typed-array resource ID, looked up by category key in mArrRes.
     */
    class ConditionalFormatResouceIds
    {
        private int mImg;

        public ConditionalFormatResouceIds(int Img)
        {
            mImg = Img;
        }
    }

    /**
     * Callback shape for a host that receives the edited rule and a formatting on/off flag. The
     * commit code here calls methods of these names directly on SheetEditActivity, not through
     * this interface.
     */
    public interface ConditionalFormatListener
    {
        void onConditionalFormatting(boolean isFormatting);

        void onEditConditionalFormat(CFItem item);
    }

    private GridView m_oGridViewGradientFillCells, m_oGridViewSolidFillCells;
    private View mView;
    public static final String TAG="UiConditionalFormatToneFragment";
    private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<>();

    /**
     * Keys into mArrRes and the category argument of createCFItemList. These two are the only
     * categories createCFItemList loads icons for.
     */
    static final int GRADIENT_FILL_CELLS = 1;
    static final int SOLID_FILL_CELLS = 2;
    /**
     * The item last clicked in either grid. It is set in onItemClick and read when committing and
     * when the keypad reports a value.
     */
    private CFItem m_oCFitem;

    @Override
    public String getTitleString(Activity oActivity)
    {
        return oActivity.getResources().getString(R.string.conditional_formatting_data_bar_title);
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle oSavedInstanceState)
    {
        super.onCreate(oSavedInstanceState);

        // Must run before onCreateView, since createCFItemList reads the icon arrays registered
        // here.
        setToneResource();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater oInflater, ViewGroup oContainer, Bundle oSavedInstanceState)
    {
        mView = oInflater.inflate(R.layout.fragment_frame_conditional_format_two_grid, oContainer, false);
        m_oGridViewGradientFillCells = (GridView) mView.findViewById(R.id.conditional_formatting_top_grid_view);
        m_oGridViewSolidFillCells = (GridView) mView.findViewById(R.id.conditional_formatting_bottom_grid_view);

        setAdapters();
        setListeners();

        return mView;
    }

    private void setAdapters()
    {
        ConditionalformatAdapter oAdapter = new ConditionalformatAdapter(getActivity(),
                R.layout.conditional_formatting_gridview_item, createCFItemList(DATA_BARS, GRADIENT_FILL_CELLS) );
        m_oGridViewGradientFillCells.setAdapter(oAdapter);

        ConditionalformatAdapter oAdapter2 = new ConditionalformatAdapter(getActivity(),
                R.layout.conditional_formatting_gridview_item, createCFItemList(DATA_BARS, SOLID_FILL_CELLS) );
        m_oGridViewSolidFillCells.setAdapter(oAdapter2);
    }

    private void setListeners()
    {
        m_oGridViewGradientFillCells.setOnItemClickListener(this);
        m_oGridViewSolidFillCells.setOnItemClickListener(this);
    }

    private void setToneResource()
    {
        mArrRes.append(GRADIENT_FILL_CELLS, new ConditionalFormatResouceIds(R.array.conditional_format_data_bar_icons));
        mArrRes.append(SOLID_FILL_CELLS, new ConditionalFormatResouceIds(R.array.conditional_format_data_bar_solid_icons));
    }

    /**
     * Builds one item per icon in the category's typed array, with no sub-text or description.
     * Gradient icon i gets DATA_BARS position i and solid icon i gets position i + 6. So the third
     * icon (i = 2) becomes rule type 15 in the gradient grid and 21 in the solid grid, and a
     * position past 11 would give -1.
     */
    private ArrayList<CFItem> createCFItemList(final int nCFRuleTypeGroup, final int nCategoryOfCF)
    {
        Resources res = getResources();
        TypedArray oIcons = null;
        if (nCategoryOfCF == GRADIENT_FILL_CELLS)
        {
            oIcons = res.obtainTypedArray(mArrRes.get(GRADIENT_FILL_CELLS).mImg);
        }
        else if (nCategoryOfCF == SOLID_FILL_CELLS)
        {
            oIcons = res.obtainTypedArray(mArrRes.get(SOLID_FILL_CELLS).mImg);
        }

        ArrayList<CFItem> arrayOfCF = new ArrayList<>();
        for (int i = 0; i < oIcons.length(); i++)
        {
            int nCFType = 0;
            if (nCategoryOfCF == GRADIENT_FILL_CELLS)
            {
                nCFType = CFItem.getConditionalFormatType(nCFRuleTypeGroup, i);
            }
            else if (nCategoryOfCF == SOLID_FILL_CELLS)
            {
                // solid fill items follow the six gradient fill items
                nCFType = CFItem.getConditionalFormatType(nCFRuleTypeGroup, i + 6);
            }
            arrayOfCF.add(new CFItem(oIcons.getResourceId(i, 0), -1, -1,
                    nCFType, nCFRuleTypeGroup));
        }
        // Releases the typed array once its resource IDs have been copied into the items.
        oIcons.recycle();
        return arrayOfCF;
    }

    protected void setCFValue(final CFItem CFItem)
    {
        // Data-bar rule types 13 to 24 fall to the default in getUserInputType, so items from
        // these grids take the NONE branch and commit straight away. The keypad branch serves rule
        // types that ask for a number.
        switch (CFItem.getUserInputType())
        {
            case NONE:
                commitConditonalFormatting();
                break;
            case COUNTING_NUMBER: // falls through
            case PERCENT: // falls through
            case SIGNED_FLOATING_NUMBER:
                RelativeLayout oDialogHolderLayout = (RelativeLayout) getActivity().findViewById(R.id.holder_layout_word_document_view);
                // When both views exist, the clicked cell's on-screen rectangle is made relative
                // to the holder layout and given to the popup position helper. For example, a cell
                // at screen (300, 500) inside a holder at (0, 100) yields a rectangle whose
                // top-left corner is (300, 400).
                if ( oDialogHolderLayout != null && m_oSelectedView != null )
                {
                    int[] absContainer = new int[2];
                    int[] absOfSelectedView = new int[2];

                    oDialogHolderLayout.getLocationOnScreen( absContainer );
                    m_oSelectedView.getLocationOnScreen( absOfSelectedView );

                    Rect selectedViewArea = new Rect( absOfSelectedView[0] - absContainer[0], absOfSelectedView[1] - absContainer[1],
                            absOfSelectedView[0] - absContainer[0] + m_oSelectedView.getWidth(), absOfSelectedView[1] - absContainer[1] + m_oSelectedView.getHeight() );

                    UxPopupPositionHelper.getInstance().setSelectedObjectArea( selectedViewArea );
                }

                // Passes the item's sub-text and description IDs, the listener that commits the
                // value, and the formatter below.
                UiCustomInputKeypadDialogFragment.newInstance( CFItem.nIconSubTextResId, CFItem.nIconDescriptionResId,
                        m_oUiCustomInputKeypadDialogListener, 0.0F, -2.1474836E09F, 2.1474836E09F,
                        UiHorizontalNumberPicker.UniversialButtonType.None, m_oFormatter ).show(getActivity().getSupportFragmentManager(), "UiCustomInputKeypadDialogFragment");
                break;
            default:
                CoLog.e(TAG, "Unrecognized input type in setCFValue()");
                break;
        }
    }

    /**
     * The clicked grid cell, used only to position the keypad dialog.
     */
    private View m_oSelectedView;

    protected void commitConditonalFormatting()
    {
        if(getActivity() instanceof SheetEditActivity)
        {
            ((SheetEditActivity) getActivity()).onEditConditionalFormat(m_oCFitem);
            ((SheetEditActivity) getActivity()).onConditionalFormatting(false);
        }

        // Runs even when the host is not a SheetEditActivity, so the popup closes either way.
        UiNavigationController.getInstance().dismiss();
    }

    /* For KeypadDialog */
    protected UiHorizontalNumberPicker.Formatter m_oFormatter = new UiHorizontalNumberPicker.Formatter()
    {
        @Override
        public String format(float fValue)
        {
            // Casting to int drops the fraction toward zero, so 12.7 shows as 12 and -3.9 as -3.
            return Integer.toString((int)fValue);
        }
    };
    protected UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener m_oUiCustomInputKeypadDialogListener = new UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener()
    {

        @Override
        public void onValueChanged(float fValue)
        {
            // Stores the same truncated integer text before committing, so 7.9 becomes "7" on the
            // item.
            m_oCFitem.setRuleValue(Integer.toString((int) fValue));

            commitConditonalFormatting();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Set before setCFValue runs, because that method reads it to position the keypad.
        m_oSelectedView = view;

        m_oCFitem = (CFItem) parent.getItemAtPosition(position);

        setCFValue(m_oCFitem);
    }
}
