/*
 * Shows a grid of line arrow-end styles and applies the chosen one to the selected shape. The
 * document extension type is first mapped to an internal type. For types 1, 3 and 6 the grid
 * position indexes lineTypesForDocuments and the pair is set on the CoCoreShape. For type 2 it
 * indexes lineTypesForSheet and is written through setShapeLineStyle. onResume runs the reverse
 * lookup to check the cell matching the shape's current arrows, and a click applies the pair and
 * dismisses the popup.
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

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.CoCoreShape;
import com.privenex.office.evengine.CoCoreShape.ArrowStyle;
import com.privenex.office.evengine.E;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

public class UiObjectLineArrowFragment extends UiCommonBaseFragment
        implements AdapterView.OnItemClickListener, E.EV_SHAPE_LINE_ARROW_TYPE {

    private CoCoreFunctionInterface mCoreInterface;

    private View mView;

    private GridView mLineArrowGridView;

    private LineArrowAdaptor mLineArrowAdaptor;

    public static UiObjectLineArrowFragment newInstance() {
        return new UiObjectLineArrowFragment();
    }

    /**
     * Each row is {start style, end style}, and the row index equals the grid position.
     */
    private CoCoreShape.ArrowStyle[][] lineTypesForDocuments = new CoCoreShape.ArrowStyle[][]{
            {ArrowStyle.NORMAL, ArrowStyle.NORMAL},
            {ArrowStyle.NORMAL, ArrowStyle.ARROW},
            {ArrowStyle.ARROW, ArrowStyle.NORMAL},
            {ArrowStyle.ARROW, ArrowStyle.ARROW},
            {ArrowStyle.NORMAL, ArrowStyle.TRIANGLE},
            {ArrowStyle.TRIANGLE, ArrowStyle.NORMAL},
            {ArrowStyle.TRIANGLE, ArrowStyle.TRIANGLE},
            {ArrowStyle.DIAMOND, ArrowStyle.TRIANGLE},
            {ArrowStyle.CIRCLE, ArrowStyle.TRIANGLE},
            {ArrowStyle.DIAMOND, ArrowStyle.DIAMOND},
            {ArrowStyle.CIRCLE, ArrowStyle.CIRCLE},
    };

    /**
     * Integer {begin, end} codes for the sheet path, looked up by the same grid position as
     * lineTypesForDocuments; the trailing markers give each row's index.
     */
    private int[][] lineTypesForSheet = new int[][]{
            {0, 0 },      ///< 0
            {0, 2 },     ///< 1
            {2, 0 },     ///< 2
            {2, 2},      ///< 3
            {0, 1 },   ///< 4
            {1, 0 },    ///< 5
            {1, 1},    ///< 6
            {4, 1},  ///< 7
            {5, 1 },    ///< 8
            {4, 4},  ///< 9
            {5, 5} ///< 10
    };

    public UiObjectLineArrowFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);
        mCoreInterface = CoCoreFunctionInterface.getInstance();

        mLineArrowGridView = (GridView)mView.findViewById(R.id.fragment_gridview);
        mLineArrowGridView.setNumColumns(6);

        int arrayId;
        // Passed to the adapter as its total item count; 11 matches the 11 rows of each table, and
        // with 6 columns the grid shows 6 cells then 5.
        int scall = 11;

        arrayId = R.array.line_arrow;

        mLineArrowAdaptor = new LineArrowAdaptor(getActivity(), arrayId, scall);

        mLineArrowGridView.setAdapter(mLineArrowAdaptor);
        mLineArrowGridView.setOnItemClickListener(this);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreateView has set mCoreInterface and the grid; -1, meaning no matching row
        // or an unhandled type, leaves no cell checked.
        int position = getIndexOfArrowStyle(mCoreInterface.getSelectedShape());
        if (position >= 0) {
            mLineArrowGridView.setItemChecked(position, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CoCoreShape shape = mCoreInterface.getSelectedShape();
        // Types other than 1, 2, 3 and 6 change nothing, but the popup is still dismissed below.
        switch (getDocumentType()) {
            case 1:
            case 3:
            case 6:
                shape.setArrowStyle(lineTypesForDocuments[position][0], lineTypesForDocuments[position][1]);
                break;

            case 2:
                // The begin code goes with 43 and the end code with 44; for example, position 7
                // writes 4 then 1.
                mCoreInterface.setShapeLineStyle(43, lineTypesForSheet[position][0], true);
                mCoreInterface.setShapeLineStyle(44, lineTypesForSheet[position][1], false);
                break;
        }

        UiNavigationController.getInstance().dismiss();
    }

    private int getIndexOfArrowStyle(CoCoreShape shape) {
        int result = -1;
        switch (getDocumentType()) {
            case 1:
            case 3:
            case 6:
                for (int idx = 0; idx < lineTypesForDocuments.length; ++idx) {
                    // Both ends must match, and the first matching row wins; for example, start
                    // NORMAL with end ARROW gives row 1.
                    if (lineTypesForDocuments[idx][0] == shape.getArrowStartStyle() && lineTypesForDocuments[idx][1] == shape.getArrowEndStyle()) {
                        result = idx;
                        break;
                    }
                }
                break;
            case 2:
                // The sheet path reads the current begin and end codes from the line style; for
                // example, 5 and 5 match row 10.
                int beginIndex = mCoreInterface.getShapeLineStyle().stArrow.nBeginType;
                int endIndex = mCoreInterface.getShapeLineStyle().stArrow.nEndType;

                for (int idx = 0; idx < lineTypesForSheet.length; ++idx) {
                    if (lineTypesForSheet[idx][0] == beginIndex && lineTypesForSheet[idx][1] == endIndex) {
                        result = idx;
                        break;
                    }
                }
        }

        return result;
    }

    /**
     * Maps ext type to an internal code: 1 and 19 give 3, 2 and 18 give 1, 3 gives 6, 5 and 20
     * give 2, 6 gives 5, 12 gives 8, and anything else gives 0. Only 1, 2, 3 and 6 are handled by
     * the arrow code above.
     */
    private int getDocumentType() {
        int type = 0;

        switch (mCoreInterface.getDocumentExtType()) {
            case 1:
            case 19:
                type = 3;
                break;

            case 2:
            case 18:
                type = 1;
                break;

            case 3:
                type = 6;
                break;

            case 5:
            case 20:
                type = 2;
                break;

            case 6:
                type = 5;
                break;

            case 12:
                type = 8;
                break;
        }
        return type;
    }

    @Override
    public String getTitleString( Activity activity ) {
        return activity.getResources().getString(R.string.string_slide_subtoolbar_shape_arrow);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    /**
     * Grid adapter whose constructor stores itemCountInRow, which getCount then returns as the
     * total number of cells.
     */
    public class LineArrowAdaptor extends RadioGridImageArrayAdaptor {

        private Activity mActivity;
        private int      mItemCountInRow;

        public LineArrowAdaptor(Activity context, int arrayResID, int itemCountInRow) {
            super(context, arrayResID, itemCountInRow);
            this.mActivity      = context;
            this.mItemCountInRow= itemCountInRow;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckableLinearLayout itemLayout = (CheckableLinearLayout)convertView;
            // Reuses convertView when one is given and inflates common_gridview_item only
            // otherwise.
            if (itemLayout == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                itemLayout = (CheckableLinearLayout)layoutInflater.inflate(R.layout.common_gridview_item, parent, false);
            }

            ImageView imageView = (ImageView) itemLayout.findViewById(com.google.android.material.R.id.image);
            // Drawable comes from the base class's resource array at the same position, with 0 as
            // the default when the entry has no resource.
            int drawableID      = m_ResIDArray.getResourceId(position, 0);
            imageView.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, drawableID));
            UiObjectLineArrowFragment.this.setViewBackground(itemLayout, CommonControl.getCommonCheckBackground());

            return itemLayout;
        }

        @Override
        public long getItemId(int position) {
            // Every item id is 0; onItemClick works from the position, not the id.
            return 0;
        }

        @Override
        public int getCount() {
            // Total cell count, 11 here, rather than a per-row count.
            return mItemCountInRow;
        }
    }
}
