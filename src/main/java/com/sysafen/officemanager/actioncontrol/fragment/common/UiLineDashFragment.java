/*
 * Presents a grid of line dash styles and applies the tapped one either to the spreadsheet cell
 * border or to the current shape's line. The document category from getDocumentType and the object
 * type read at view creation decide which. In category 2 with object type 1, 11 or 12, the sheet
 * border list is shown and the choice goes to UiCellInfo; otherwise the engine's shape line dash
 * type is set. For extension type 3, grid positions and engine dash values skip one value, and
 * updateUI applies the inverse mapping to check the current style. After a tap the checks are
 * refreshed, an optional listener is told to update, and the popup is dismissed.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.testexportsdk.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiCellInfo;

public class UiLineDashFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private GridView mDashStyleGridView;
    /**
     * Optional. It is notified after each choice, before the popup is dismissed.
     */
    private UiImageBorderColorPaletteFragment.OnDestroyListener mListener;
    private CoCoreFunctionInterface mCoreInterface;
    protected DashStyleArrayAdaptor mDashStyleAdapter;

    private View mView;
    /**
     * Assigned only in category 2. Otherwise it keeps its default of false.
     */
    private boolean mIsSheetCell;
    /**
     * Read once in onCreateView. updateUI and onItemClick use this cached value.
     */
    private int mObjectType;

    protected int getDrawableArrayId() {
        // Category 6, which comes only from extension type 3, uses its own drawable array,
        // matching the dash value skipped by the click and check mappings.
        if (getDocumentType() == 6) {
            return com.officedocument.word.docx.document.viewer.R.array.line_dash_no_type5;
        } else {
            return com.officedocument.word.docx.document.viewer.R.array.line_dash;
        }
    }


    public static UiLineDashFragment newInstance() {
        return new UiLineDashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(com.officedocument.word.docx.document.viewer.R.layout.fragment_one_gridview_content, container, false);
        mCoreInterface = CoCoreFunctionInterface.getInstance();
        mObjectType = mCoreInterface.getCurrentObjectType();

        mDashStyleGridView = (GridView) mView.findViewById(com.officedocument.word.docx.document.viewer.R.id.fragment_gridview);

        if (getDocumentType() == 2) {
            if (mObjectType == 1 ||
                    mObjectType == 11 ||
                    mObjectType == 12) {
                mIsSheetCell = true;
            } else {
                mIsSheetCell = false;
            }
        }

        mDashStyleGridView.setNumColumns(6);
        if (mIsSheetCell) {
            mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), com.officedocument.word.docx.document.viewer.R.array.sheet_border_style);
        } else {
            if (getDocumentType() == 6) {
                mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), getDrawableArrayId());
            } else {
                mDashStyleAdapter = new DashStyleArrayAdaptor(getActivity(), getDrawableArrayId());
            }
        }

        mDashStyleGridView.setAdapter(mDashStyleAdapter);
        mDashStyleGridView.setOnItemClickListener(this);

        return mView;
    }

    public void setListener(UiImageBorderColorPaletteFragment.OnDestroyListener listener) {
        mListener = listener;
    }

    private void updateUI() {
        // Read in every case, though only the shape-line branch uses it.
        EV.SHAPE_LINE_STYLE LineStyle = mCoreInterface.getShapeLineStyle();

        boolean nCheckLine = true;

        if (getDocumentType() == 2) {
            if (mObjectType == 1 ||
                    mObjectType == 11 ||
                    mObjectType == 12) {
                nCheckLine = false;
                // In sheet mode the checked cell is the border style index kept by UiCellInfo, not
                // the engine's line style.
                mDashStyleGridView.setItemChecked(UiCellInfo.getInstance().getSheetBorderStyleIndex(), true);
            }
        }

        if (nCheckLine) {
            if(mCoreInterface.getDocumentExtType() == 3){
                // Inverse of the click mapping: dash 1 to 4 checks index 0 to 3 and dash 6 checks
                // index 4, so dash 5 has no cell. For other extension types, dash n checks index
                // n-1.
                if ( LineStyle.nDashType <= 4) {
                    mDashStyleGridView.setItemChecked(LineStyle.nDashType - 1, true);
                } else {
                    mDashStyleGridView.setItemChecked(LineStyle.nDashType - 2, true);
                }
            }
            else {
                mDashStyleGridView.setItemChecked(LineStyle.nDashType - 1, true);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        boolean nDoSetLine = true;

        if (getDocumentType() == 2) {
            if (mObjectType == 1 ||
                    mObjectType == 11 ||
                    mObjectType == 12) {
                // The grid position itself is stored as the sheet border style.
                UiCellInfo.getInstance().setSheetBorderStyle(position);
                nDoSetLine = false;
            }
        }

        // 41: dash type line attribute mask
        if (nDoSetLine) {
            // Extension type 3 maps positions 0 to 3 to dash 1 to 4 and later positions to
            // position+2; for example, position 4 sends 6 and position 5 sends 7.
            if(mCoreInterface.getDocumentExtType() == 3){
                if (position <= 3) {
                    mCoreInterface.setShapeLineStyle(41, position+1, true);
                } else {
                    mCoreInterface.setShapeLineStyle(41, position+2, true);
                }
            }
            else
                mCoreInterface.setShapeLineStyle(41, position + 1, true);
        }

        // Re-reads the current style so the checked cell matches what was just applied.
        updateUI();

        if (mListener != null) {
            mListener.onForceUpdate();
        }

        UiNavigationController.getInstance().dismiss();
    }

    // maps the engine's document extension type to a document category
    private int getDocumentType() {
        // Extension types not listed give 0, which matches neither the sheet branch nor the
        // category 6 branch.
        int documentType = 0;
        switch (mCoreInterface.getDocumentExtType()) {
            case 1:
            case 19:
                documentType = 3;
                break;
            case 2:
            case 18:
                documentType = 1;
                break;
            case 3:
                documentType = 6;
                break;
            case 5:
            case 20:
                documentType = 2;
                break;
            case 6:
                documentType = 5;
                break;
            case 12:
                documentType = 8;
                break;
        }
        return documentType;
    }

    public class DashStyleArrayAdaptor extends RadioGridImageArrayAdaptor {

        private Activity mActivity;

        public DashStyleArrayAdaptor(Activity activity, int resId) {
            super(activity, resId, 0);
            mActivity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as is, so convertView must be a CheckableLinearLayout from
            // this same item layout.
            CheckableLinearLayout vItem = (CheckableLinearLayout) convertView;
            if (vItem == null) {
                vItem = (CheckableLinearLayout) LayoutInflater.from(mContext).inflate(com.officedocument.word.docx.document.viewer.R.layout.common_gridview_item, parent, false);
            }

            ImageView image = (ImageView) vItem.findViewById(com.google.android.material.R.id.image);
            // Position 0 of the array falls back to resource id 0 if its entry has no resource.
            image.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, m_ResIDArray.getResourceId(position, 0)));

            // Each item gets the common check background so the grid's checked position can be
            // shown.
            UiLineDashFragment.this.setViewBackground(vItem, CommonControl.getCommonCheckBackground());

            return vItem;
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so the click handler relies on position alone.
            return 0;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(com.officedocument.word.docx.document.viewer.R.string.common_color_dash);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so mCoreInterface and the grid are set. The current
        // style is re-checked each time the fragment starts.
        updateUI();
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
