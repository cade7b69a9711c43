/*
 * Shows a three-column grid of alignment icons and applies the tapped one as a vertical alignment
 * through the shared CoCoreFunctionInterface singleton. onCreateView fetches the interface and
 * builds the grid with its TextAlignArrayAdaptor. onStart then checks the item for the current
 * alignment. onItemClick writes the chosen position back and dismisses the popup. When
 * getCurrentDocType returns 2, both reading and writing go through the sheet format calls; every
 * other type goes through the text box calls. In both directions, positions 0, 1 and 2 map to
 * alignment values 0, 1 and 2.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

public class UiTextAlignFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private View mView;
    private GridView mTextAlignGridView;
    private TextAlignArrayAdaptor mTextAlignAdapter;

    /**
     * Fetched in onCreateView; onStart, onItemClick and the isXxxChecked helpers all rely on it
     * being set there first.
     */
    private CoCoreFunctionInterface mCoreInterface;

    public static UiTextAlignFragment newInstance() {
        return new UiTextAlignFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across view re-creation, so the singleton lookup only happens the first time this
        // fragment instance builds its view.
        if ( mCoreInterface == null ) {
            mCoreInterface = CoCoreFunctionInterface.getInstance();
        }
        mView = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);
        mTextAlignGridView = (GridView) mView.findViewById(R.id.fragment_gridview);
        // Three columns, one for each of the positions 0 to 2 that onItemClick and updateUI
        // handle.
        mTextAlignGridView.setNumColumns(3);

        // Vertical text flow outside spreadsheets uses a different icon set
        int nImageRes = 0;
        if ( 0 != mCoreInterface.getTextFlow() && 2 != mCoreInterface.getCurrentDocType() ) {
            nImageRes = R.array.paragraph_align_vertical;
        } else {
            nImageRes = R.array.paragraph_align_vertical;
        }

        mTextAlignAdapter = new TextAlignArrayAdaptor(getActivity(), nImageRes);
        mTextAlignGridView.setAdapter(mTextAlignAdapter);
        mTextAlignGridView.setOnItemClickListener(this);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, after onCreateView has created the grid, so reopening the popup
        // reflects the document's current alignment.
        updateUI();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For type 2 the second argument says whether the tapped alignment already matches the
        // current one. For example, tapping position 1 while wVerticalAlignment is 1 passes (1,
        // true).
        if( 2 == mCoreInterface.getCurrentDocType() ) {
            switch(position){
                case 0:
                    mCoreInterface.setSheetVerticalAlign(0, isTopChecked());
                   break;
                case 1:
                    mCoreInterface.setSheetVerticalAlign(1, isCheckedMiddle());
                    break;
                case 2:
                    mCoreInterface.setSheetVerticalAlign(2, isCheckedBottom());
                   break;
                default :
                   break;
           }

        } else {
            // Any position other than 1 or 2, including 0, leaves the value at 0.
            int nVetricalAlign = 0;
            switch(position){
                case 1:
                   nVetricalAlign = 1;
                   break;
                case 2:
                   nVetricalAlign = 2;
                   break;
            }
            mCoreInterface.setTextBoxVerticallAlign( nVetricalAlign );
        }

        // Dismisses after every tap, whichever branch ran.
        UiNavigationController.getInstance().dismiss();
    }

    /**
     * Reads the current value from the engine and checks the matching grid item; a value outside 0
     * to 2 checks nothing new.
     */
    private void updateUI() {
        if( 2 == mCoreInterface.getCurrentDocType() ) {
            switch( mCoreInterface.getSheetFormatInfo().wVerticalAlignment){
                case 0:
                    mTextAlignGridView.setItemChecked(0, true);
                    break;
                case 1:
                    mTextAlignGridView.setItemChecked(1, true);
                 break;
                case 2:
                    mTextAlignGridView.setItemChecked(2, true);
                 break;
            }

        } else {
            switch( mCoreInterface.getTextBox().nVertiAlign){
                case 0:
                    mTextAlignGridView.setItemChecked(0, true);
                    break;
                case 1:
                    mTextAlignGridView.setItemChecked(1, true);
                 break;
                case 2:
                    mTextAlignGridView.setItemChecked(2, true);
                 break;
            }
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Fixed width reported to the base fragment when it sizes the popup.
        return 192;
    }

    @Override
    public String getTitleString(Activity activity){
       return activity.getString(R.string.string_ribbon_unit_name_text_align);
    }

    /**
     * Each of these three helpers queries the engine on every call. Called from onItemClick, they
     * therefore report the state before the new alignment is applied.
     */
    public boolean isTopChecked(){
        return mCoreInterface.getSheetFormatInfo().wVerticalAlignment == 0 ? true:false;
    }
    public boolean isCheckedMiddle(){
        return mCoreInterface.getSheetFormatInfo().wVerticalAlignment == 1 ? true:false;
    }
    public boolean isCheckedBottom(){
        return mCoreInterface.getSheetFormatInfo().wVerticalAlignment == 2 ? true:false;
    }

    @Override
    public boolean doNotAddScrollView() {
        return true;
    }

    /**
     * Draws each icon from the resource array passed as resourceId, using the base class's
     * m_ResIDArray and mContext.
     */
    public class TextAlignArrayAdaptor extends RadioGridImageArrayAdaptor {

        private Activity mActivity;

        public TextAlignArrayAdaptor(Activity activity, int resourceId) {
            super(activity, resourceId, 0);
            mActivity = activity;
        }

        @Override
        public int getCount(){
            return super.getCount();
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so onItemClick relies on position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled cell is reused as it is; only its icon and background are reset for the
            // new position.
            CheckableLinearLayout layout = (CheckableLinearLayout) convertView;
            if (layout == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                layout = (CheckableLinearLayout) inflater.inflate(R.layout.common_gridview_item, parent, false);
            }

            ImageView imageView = (ImageView) layout.findViewById(R.id.image);
            // Takes the icon resource id at this position from the base class's array, defaulting
            // to 0.
            int nResID = m_ResIDArray.getResourceId(position, 0);
            Drawable enable = CommonControl.getEnableStateDrawable(mActivity, nResID);
            imageView.setImageDrawable(enable);
            // The background is applied on every call, for new and recycled cells alike, through
            // the outer fragment's setViewBackground.
            UiTextAlignFragment.this.setViewBackground(layout, CommonControl.getCommonCheckBackground());

            return layout;
        }
    }
}
