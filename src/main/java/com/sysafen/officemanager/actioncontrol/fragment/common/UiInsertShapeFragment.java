/*
 * Shows a panel of insertable shapes as an expandable grid whose group 0 holds recently used
 * shapes. onCreate reads the document's type flags from the core engine. getGroupTitleStringList
 * builds the group titles, and makeShapeItemArrayToFormat turns each group index into items from a
 * pair of parallel resource arrays, one of icons and one of shape values, so the two methods must
 * list groups in the same order. A click inserts the shape through the engine or the editor
 * activity and records it in a recent list. That list is kept in shared preferences as a string
 * holding one char per shape value.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.Toast;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiInsertShapeFragment extends UiBaseExpandableGridViewFragment
{
    public static final String TAG = "Insert shape";

    private int						documentExtensionType;

    /**
     * Set once in onCreate; together with the engine's isWord2007 result it decides whether the
     * equation group is left out and which recent values are filtered.
     */
    private boolean m_bDocType2003 = false;
    @SuppressWarnings("unused")
    private boolean m_bDocTypeSlide = false;

    ArrayList<String> mGroupList;

    /**
     * True only when the engine converts the document extension type to 3; it picks the
     * basic-shape arrays that include vertical text boxes in the non-type-3 layouts.
     */
    private boolean verticalTextBoxExist = false;

    /**
     * Caps both the stored recent string and the number of recent items shown; each insert that
     * would exceed it drops the entry at index RECENT_MAX - 1.
     */
    private static final int	RECENT_MAX = 6;

    private static final String PREFERENCE_RECENT_FILE_NAME = "pref_recent";
    /**
     * The stored value is a string in which each char's code is one shape value, so a shape value
     * must fit in a char.
     */
    private final String PREFERENCE_RECENT_KEY_STRING = "RECENT_SHAPE";

    /**
     * Kept in step with m_RecentResourceId index by index; every method that fills one clears and
     * fills the other in the same pass.
     */
    private final ArrayList<Character> m_Recent;
    private final ArrayList<Integer> m_RecentResourceId;

    public UiInsertShapeFragment() {
        m_Recent = new ArrayList<Character>(RECENT_MAX);
        m_RecentResourceId = new ArrayList<Integer>(RECENT_MAX);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // These engine reads come before super.onCreate, so the type fields are already set by the
        // time the base class's own onCreate runs.
        m_bDocType2003 = CoCoreFunctionInterface.getInstance().isDocType2003();

        documentExtensionType = CoCoreFunctionInterface.getInstance().getDocumentExtType();
        if (CoCoreFunctionInterface.getInstance().convetToEvDocType( documentExtensionType ) == 3) {
            verticalTextBoxExist = true;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected ArrayList<String> getGroupTitleStringList()
    {
        // Computed on every call but used only on the first one, because later calls return the
        // cached list.
        boolean b10Dialect = m_bDocType2003 || CoCoreFunctionInterface.getInstance().isWord2007();
        
        // The list is built once and cached, so a change of document type after the first call
        // does not rebuild the titles.
        if( null == mGroupList )
        {
            mGroupList = new ArrayList<String>();            

            // Extension type 3 gets a fixed six-group layout: recent, lines, rectangles, basic,
            // arrows, stars. Its indices 1 to 5 must match the type 3 switch in
            // makeShapeItemArrayToFormat.
            if (documentExtensionType == 3) {
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_recently));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_lines));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars));
            }
            else
            {
                if (documentExtensionType == 1
                        || documentExtensionType == 19) {
                    m_bDocTypeSlide = true;
                }

                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_recently));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_lines));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));

                // Leaving out the equation title moves every later group down by one index, which
                // is why makeShapeItemArrayToFormat has a separate switch for b10Dialect.
                if( !b10Dialect )
                    mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_equation));

                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_flowchart));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars_and_banners));
                mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_callouts));

                // The action group is added last and only when the activity reports document type
                // 3, so it is index 9 without equations and index 8 with b10Dialect.
                if( ((UxDocEditorBase)getActivity()).getDocType() == 3 )
                {
                    mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_action));
                }
            }
        }
        return mGroupList;
    }

    @Override
    protected ArrayList<GridItem> getItemArrayAtIndex(int idx)
    {
        return makeShapeItemArrayToFormat(documentExtensionType, idx);
    }

    @Override
    protected int getColumnCount() {
        // A handset in landscape gets 10 columns; every other case, including a tablet in
        // landscape, gets 6.
        if (DeviceUtil.isHandSet(getActivity())) {
            int orientation = getActivity().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return 10;
            }
        }
        return 6;
    }

    @Override
    protected void onGridItemClick(int groupIdx, int gridIdx, GridItem item)
    {
        // Only ShapeItem clicks are handled; any other GridItem is ignored and the panel stays
        // open.
        if (!(item instanceof ShapeItem))
            return;

        ShapeItem shapeItem = (ShapeItem)item;

        // Insertion happens only for the INSERT_SHAPE event, but the panel is dismissed for every
        // ShapeItem click.
        if (mRibbonCommandEvent == RibbonCommandEvent.INSERT_SHAPE)
        {
            insertShape(shapeItem.shapeEngineValue, 0, 0);
        }

        UiNavigationController.getInstance().dismiss();
    }


    @Override
	public void onStart() {
		super.onStart();
	}

    /**
     * Pairs a grid icon with the shape value that is passed to insertShape and stored in the
     * recent list.
     */
    private class ShapeItem extends GridItem
    {
        private int shapeEngineValue;

        public ShapeItem(int ResId, int shapeEngineValue) {
            super(ResId, false);
            this.shapeEngineValue = shapeEngineValue;
        }
    }

    private ArrayList<GridItem> makeShapeItemArrayToFormat(int type, int groupIdx)
    {
        // Group 0 is always the recent list, whatever the document type.
        if (groupIdx == 0)
            return getRecentItems();

        boolean b10Dialect = m_bDocType2003 || CoCoreFunctionInterface.getInstance().isWord2007();

        // For type 3, group indices outside 1 to 5 leave the switch and reach the final return
        // null.
        if (type == 3) {
            switch (groupIdx) {
                case 1:
                    return makeShapeItemArray(R.array.shape_icons, R.array.shape_lines);
                case 2:
                    return makeShapeItemArray(R.array.shape_icons, R.array.shape_rectangles);
                case 3:
                    // The type 3 basic group always uses the no-vertical arrays, and readRecent
                    // uses the same value array to filter type 3 recents.
                    return makeShapeItemArray(R.array.shape_basic_no_vertical_icons, R.array.shape_basic_no_vertical);
                case 4:
                    return makeShapeItemArray(R.array.shape_icons, R.array.shape_arrows);
                case 5:
                    return makeShapeItemArray(R.array.shape_icons, R.array.shape_stars);
            }
        } else {
            if( b10Dialect )
            {
                // Without the equation group, flowcharts are at index 5 and actions at index 8.
                // For example, index 6 here returns stars, while index 6 in the other switch
                // returns flowcharts.
                switch (groupIdx) {
                    case 1:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_lines);
                    case 2:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_rectangles);
                    case 3:
                        if( verticalTextBoxExist )
                            return makeShapeItemArray(R.array.shape_icons, R.array.shape_basic);
                        else
                            return makeShapeItemArray(R.array.shape_basic_no_vertical_icons, R.array.shape_basic_no_vertical);
                    case 4:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_arrows);
                    case 5:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_flowcharts);
                    case 6:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_stars);
                    case 7:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_callouts);
                    case 8:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_actions);

                    default:
                        return null;
                }
            }
            else
            {
                switch (groupIdx) {
                    case 1:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_lines);
                    case 2:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_rectangles);
                    case 3:
                        if( verticalTextBoxExist )
                            return makeShapeItemArray(R.array.shape_icons, R.array.shape_basic);
                        else
                            return makeShapeItemArray(R.array.shape_basic_no_vertical_icons, R.array.shape_basic_no_vertical);
                    case 4:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_arrows);
                    case 5:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_equations);
                    case 6:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_flowcharts);
                    case 7:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_stars);
                    case 8:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_callouts);
                    case 9:
                        return makeShapeItemArray(R.array.shape_icons, R.array.shape_actions);
                    default:
                        return null;
                }
            }
        }
        return null;
    }

    /**
     * The icon array sets the item count and the value array is read at the same index, so the
     * value array must be at least as long as the icon array or values[i] throws.
     */
    private ArrayList<GridItem> makeShapeItemArray(int iconResId, int valueResId)
    {
        ArrayList<GridItem> arrayList = new ArrayList<GridItem>();

        TypedArray icons = selfView.getContext().getResources().obtainTypedArray(iconResId);
        int [] values  = selfView.getContext().getResources().getIntArray(valueResId);

        for (int i = 0; i < icons.length(); i++) {
            // An icon entry with no resource falls back to the transparent colour resource rather
            // than 0.
            int resId = icons.getResourceId(i, android.R.color.transparent);
            int specificShape = values[i];

            arrayList.add(new ShapeItem(resId, specificShape));
        }
        // The TypedArray is recycled after the loop so its resources are released once all ids
        // have been read.
        icons.recycle();

        return arrayList;
    }

    private ArrayList<UiBaseExpandableGridViewFragment.GridItem> getRecentItems()
    {
        ArrayList<GridItem> arrayList = new ArrayList<GridItem>();

        int nSize;

        // When nothing has been stored yet, readRecent returns false and the recent group is an
        // empty list rather than null.
        if (readRecent() == true)
        {
            nSize = m_Recent.size();

            // Caps the display at RECENT_MAX even if the stored string holds more chars than that.
            if (nSize > RECENT_MAX)
                nSize = RECENT_MAX;

            for (int i = 0; i < nSize; i++)
            {
                int ResId = m_RecentResourceId.get(i);
                int shape = m_Recent.get(i);
                arrayList.add(new ShapeItem(ResId, shape));
            }
        }
        return arrayList;
    }

    /**
     * Records the shape as recent before branching, so text boxes and failed engine inserts are
     * recorded too.
     */
    private void insertShape(int shapeMode, int width, int height)
    {
        insertRecentArray(shapeMode);
        // Values 1001 and 1002 go to the activity's text box methods and return before the
        // engine's insertShape is called.
        if (shapeMode == 1001)
        {
            ((UxDocEditorBase)getActivity()).insertVerticalTextBox();
            ((UxDocEditorBase)getActivity()).setInsertShapeMode(shapeMode);
            return;
        }
        if (shapeMode == 1002)
        {
            ((UxDocEditorBase)getActivity()).insertHorizontalTextBox();
            ((UxDocEditorBase)getActivity()).setInsertShapeMode(shapeMode);
            return;
        }

        // Values from 100 up to 109 pass 13 as the second engine argument, and every other value
        // passes 50. For example, 105 passes 13 and 110 passes 50.
        if (shapeMode >= 100 && shapeMode < 110)
        {
            CoCoreFunctionInterface.getInstance().insertShape(shapeMode, 13);
        }
        else
        {
            CoCoreFunctionInterface.getInstance().insertShape(shapeMode, 50);
        }

        // Values 110, 111 and 112 also show a long toast after the engine call; all other values
        // insert silently.
        if (shapeMode == 110)
        {
            Toast.makeText(mActivity, getString(R.string.string_panel_shape_insert_curve), Toast.LENGTH_LONG).show();
        }
        else if (shapeMode == 111)
        {
            Toast.makeText(mActivity, getString(R.string.string_panel_shape_insert_freecurve), Toast.LENGTH_LONG).show();
        }
        else if (shapeMode == 112)
        {
            Toast.makeText(mActivity, getString(R.string.string_panel_shape_insert_freestyle), Toast.LENGTH_LONG).show();
        }

        ((UxDocEditorBase)getActivity()).setInsertShapeMode(shapeMode);
    }

    private boolean readRecent()
    {
        SharedPreferences pref = this.selfView.getContext()
                .getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, Context.MODE_PRIVATE);

        String strValues = pref.getString(PREFERENCE_RECENT_KEY_STRING, null);

        // When the key is missing, this returns false without clearing the lists, so they keep
        // whatever they last held.
        if (strValues == null)
            return false;

        m_Recent.clear();
        m_RecentResourceId.clear();

        // For type 3 this works as an allow list: a stored value is kept only if it appears in one
        // of the five value arrays the type 3 groups show.
        if (documentExtensionType == 3)
        {
            int [] seriesLine 		= selfView.getContext().getResources().getIntArray(R.array.shape_lines);
            int [] seriesRectangle 	= selfView.getContext().getResources().getIntArray(R.array.shape_rectangles);
            int [] seriesBasic  	= selfView.getContext().getResources().getIntArray(R.array.shape_basic_no_vertical);
            int [] seriesArrow  	= selfView.getContext().getResources().getIntArray(R.array.shape_arrows);
            int [] seriesStar 		= selfView.getContext().getResources().getIntArray(R.array.shape_stars);

            ArrayList<Integer> cvList = new ArrayList<Integer>();

            for (int i = 0; i < seriesLine.length; i++) {
                cvList.add(seriesLine[i]);
            }

            for (int i = 0; i < seriesRectangle.length; i++) {
                cvList.add(seriesRectangle[i]);
            }

            for (int i = 0; i < seriesBasic.length; i++) {
                cvList.add(seriesBasic[i]);
            }

            for (int i = 0; i < seriesArrow.length; i++) {
                cvList.add(seriesArrow[i]);
            }

            for (int i = 0; i < seriesStar.length; i++) {
                cvList.add(seriesStar[i]);
            }

            // Each char is compared by its int code, so a stored char matches a shape value only
            // when its code equals that value.
            for (int i = 0; i < strValues.length(); i++) {
                if( cvList.contains((int) strValues.charAt(i)) ) {
                    m_Recent.add(strValues.charAt(i));
                    m_RecentResourceId.add(getWcodeResourceId(strValues.charAt(i)));
                }
            }
        }
        else if (m_bDocType2003)
        {
            ArrayList<Integer> cvList = new ArrayList<Integer>();
            // Shape values left out of the recent list for 97-2003 documents
            int[] series_v = { 203, 204, 205, 206, 207, 208, 209, 305, 310, 311, 312, 313, 314, 315, 316, 317, 318,
                    319, 334, 501, 502, 503, 504, 505, 506, 705, 706, 708, 709 };

            int[] series_w = { 203, 204, 205, 206, 207, 208, 209, 305, 309, 311, 312, 313, 314, 315, 316, 317, 318,
                    319, 334, 501, 502, 503, 504, 505, 506, 705, 706, 708, 709 };

            // Extension type 1 uses series_v and every other type uses series_w; the two lists
            // differ only in one entry, 310 against 309.
            if (documentExtensionType == 1)
            {            
                for (int i = 0; i < series_v.length; i++)
                {
                    cvList.add(series_v[i]);
                }
            }
            else
            {
                for (int i = 0; i < series_w.length; i++)
                {
                    cvList.add(series_w[i]);
                }
            }

            // Unlike the type 3 branch, this is a deny list: stored values found in cvList are
            // dropped and all others are kept.
            for (int i = 0; i < strValues.length(); i++)
            {
                if( !cvList.contains((int) strValues.charAt(i)) ) {
                    m_Recent.add(strValues.charAt(i));
                    m_RecentResourceId.add(getWcodeResourceId(strValues.charAt(i)));
                }
            }
        }
        else
        {
            // Documents matching neither branch keep every stored value, in stored order.
            for (int i = 0; i < strValues.length(); i++) {
                m_Recent.add(strValues.charAt(i));
                m_RecentResourceId.add(getWcodeResourceId(strValues.charAt(i)));
            }
        }

        return true;
    }

    private void writeRecent()
    {
        // An empty list returns without writing, so the preference keeps its earlier value rather
        // than being cleared.
        if (m_Recent.size() == 0)
            return;

        String strValues;
        strValues = "";
        // Builds one char per shape; for example, a list holding 205 and 1001 gives a two-char
        // string with codes 205 and 1001.
        for (int i = 0; i < m_Recent.size(); i++) {
            strValues += String.valueOf(m_Recent.get(i));
        }

        SharedPreferences pref =  this.selfView.getContext()
                .getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFERENCE_RECENT_KEY_STRING, strValues);
        // commit writes synchronously, so the next readRecent or insertRecentArray sees the new
        // string.
        editor.commit();
    }

    private void insertRecentArray(int shapeMode)
    {
        SharedPreferences pref = this.selfView.getContext()
                .getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, Context.MODE_PRIVATE);
        // Reloads from storage first, with a default of an empty string, so a value already
        // present is detected even if the in-memory lists were never filled.
        String strStored = pref.getString(PREFERENCE_RECENT_KEY_STRING, "");
        m_Recent.clear();
        m_RecentResourceId.clear();
        for (int i = 0; i < strStored.length(); i++) {
            m_Recent.add(strStored.charAt(i));
            m_RecentResourceId.add(getWcodeResourceId(strStored.charAt(i)));
        }

        // A shape that is already stored is neither moved nor re-added, so the stored order stays
        // as it was.
        if (m_Recent.contains((char)shapeMode) == true)
            return;

        // With six entries stored, the one at index 5 is removed before the new shape goes to
        // index 0, so the string stays at six chars.
        if (m_Recent.size() >= RECENT_MAX) {
            m_Recent.remove(RECENT_MAX - 1);
            m_RecentResourceId.remove(RECENT_MAX - 1);
        }

        m_Recent.add(0, (char)shapeMode);
        m_RecentResourceId.add(0, shapeMode);

        writeRecent();
    }

    // The hundreds digit of the shape value selects the icon group, the remainder the icon within it
    private int getWcodeResourceId(int tempWcode)
    {
        TypedArray array 	= null;
        int result 			= 0;

        // For example, 1001 becomes 301, so the group is 3 and the index is 0, and 305 becomes
        // 307, which gives index 6. The else chain keeps a value changed from 1001 or 1002 from
        // also getting the +2 shift.
        if( tempWcode == 1001) tempWcode = 301;
        else if( tempWcode == 1002) tempWcode = 302;
        else if( tempWcode > 300 && tempWcode < 400) tempWcode+= 2;

        int firstPos = tempWcode / 100;
        int secondPos = tempWcode - (firstPos * 100);
        // Positions in a group start at 1, so the index is one less; for example, 205 gives group
        // 2 and index 4.
        secondPos--;

        switch (firstPos) {
            case 1:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 2:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 3:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 4:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 5:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 6:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 7:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 8:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
            case 9:
                array = selfView.getContext().getResources().obtainTypedArray(R.array.shape_icons);
                break;
        }

        // Values below 100 or at 1000 and above give a group outside 1 to 9, so no array is opened
        // and 0 is returned.
        if( array == null )
            return 0;

        result = array.getResourceId(secondPos, 0);
        array.recycle();

        return result;
    }

    @Override
    public String getTitleString(Activity activity)
    {
        return activity.getString(R.string.string_panel_style_shape);
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {

        // Multi-selection mode is ended before the base class handles the command, and only when
        // the controller's activity is a UxDocEditorBase.
        if(UiNavigationController.getInstance().getActivity() instanceof UxDocEditorBase){
            if(((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).isMultiSelectionMode()){
                ((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).finishMultiSelectionMode();
            }
        }

        return super.execute(category, event, params);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() { return -1; }
}
