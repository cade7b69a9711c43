/*
 * Shows the functions of one of four categories as a list, optionally filtered by a search box,
 * and inserts the tapped function into the sheet. newInstance stores the category, title and
 * search flag. Each onStart runs init, which loads that category's name and comment arrays from
 * resources, builds m_oItems and a separate m_oShowingItems copy for the adapter, and wires the
 * text watcher and click listener. The watcher rebuilds m_oShowingItems from m_oItems on every
 * edit. A click records the function through RecentFunctionDbHelper, sends "=NAME(" to the
 * activity's handler, then passes the position to the phone activity or has UiNavigationController
 * dismiss.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.UDM;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.RecentFunctionDbHelper;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiSheetMoreFunctionContentFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UDM.USER_DEFINE_MESSAGE {
    private View mView;
    private FunctionListAdapter m_oAdapter;
    private ListView m_oFunctionContentListView;
    private EditText m_oFunctionEditText;
    private TextWatcher m_oTextWatcher;
    private ArrayList<FunctionListItem> m_oItems;
    private ArrayList<FunctionListItem> m_oShowingItems;
    /**
     * Schema version handed to RecentFunctionDbHelper; the recently-used fragment passes the same
     * value.
     */
    private static final int RECENT_FUNCTION_DB_VERSION = 1;
    private RecentFunctionDbHelper m_oDbHelper;
    /**
     * Indexes into m_oOriginFunctionList; a valid nCategory is 0 through eMaximumCategoryCount -
     * 1, that is 0 to 3.
     */
    public static final int eMath = 0;
    public static final int eStatistical = 1;
    public static final int eDatabase = 2;
    public static final int eInformation = 3;
    public static final int eMaximumCategoryCount = 4;
    private String functionTitle;
    private UxDocViewerBase m_oActivity;
    /**
     * One FunctionList per category, filled lazily by initFunctionList and kept across init calls,
     * so each category's resources load once per fragment instance.
     */
    private FunctionList[] m_oOriginFunctionList = null;
    private int nCategory;
    private boolean isSearchable = false;

    private UiSheetFunctionContentActivityForPhone activityForPhone = null;

    public UiSheetMoreFunctionContentFragment() {

    }

    /**
     * Sets the fields directly on the new instance and takes m_oActivity from
     * UiNavigationController at creation time, before any lifecycle callback runs.
     */
    public static UiSheetMoreFunctionContentFragment newInstance(UiSheetFunctionContentActivityForPhone activityForPhone, boolean isSearchable, int nCategory, String functionTitle) {
        UiSheetMoreFunctionContentFragment f = new UiSheetMoreFunctionContentFragment();
        f.m_oActivity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
        f.activityForPhone = activityForPhone;
        f.nCategory = nCategory;
        f.functionTitle = functionTitle;
        f.isSearchable = isSearchable;
        return f;
    }

    @Override
    public String getTitleString(Activity activity) {
        return functionTitle;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_sheet_functions, container, false);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every start, so the lists, adapter and watcher are rebuilt each time the
        // fragment starts.
        init();
    }

    public void init() {
        // The helper is created once and reused on later starts.
        if (m_oDbHelper == null) {
            m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);
        }

        m_oFunctionContentListView = (ListView)this.mView.findViewById(R.id.listview_function_list);
        m_oFunctionEditText = (EditText) mView.findViewById(R.id.function_search_edit_text);
        // Removing the previous watcher keeps repeated onStart calls from stacking several filters
        // on the same EditText.
        if (m_oTextWatcher != null) {
            m_oFunctionEditText.removeTextChangedListener(m_oTextWatcher);
        }
        m_oFunctionEditText.addTextChangedListener(m_oTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads m_oShowingItems and m_oAdapter, which init assigns further
                // down; it only fires on a text change, by which time both exist. Matching is a
                // case-insensitive substring test: typing "Su" gives "su", which keeps "SUMIF" and
                // drops "ABS".
                String strFilterWord = s.toString().toLowerCase();

                m_oShowingItems.clear();
                // An empty box restores every item in m_oItems order.
                if ( strFilterWord.equalsIgnoreCase("") ) {
                    m_oShowingItems.addAll(m_oItems);
                }
                else {
                    for ( FunctionListItem oItem : m_oItems ) {
                        if ( oItem.getFunctionName().toLowerCase().contains(strFilterWord) ) {
                            m_oShowingItems.add(oItem);
                        }
                    }
                }

                // m_oShowingItems is cleared and refilled in place because the adapter holds that
                // same list object, so the notify shows the new contents.
                m_oAdapter.notifyDataSetChanged();
            }
        });

        if ( isSearchable == true ) {
            m_oFunctionEditText.setVisibility(View.VISIBLE);
        }
        else {
            m_oFunctionEditText.setVisibility(View.GONE);
        }

        // initFunctionList must run first, since makeItemList reads
        // m_oOriginFunctionList[nCategory].
        initFunctionList();
        m_oItems = makeItemList(nCategory);

        // A copy, so the filter can clear the shown list without losing m_oItems.
        m_oShowingItems = new ArrayList<FunctionListItem>(m_oItems);
        m_oAdapter = new FunctionListAdapter(m_oActivity, R.layout.sheet_functions_list_item, m_oShowingItems);
        m_oFunctionContentListView.setAdapter(m_oAdapter);
        m_oFunctionContentListView.setOnItemClickListener(this);
    }

    public void initFunctionList() {
        // Each slot is loaded only while null, so repeated calls reuse the arrays already read.
        if ( m_oOriginFunctionList == null ) {
            m_oOriginFunctionList = new FunctionList[eMaximumCategoryCount];
        }

        if ( m_oOriginFunctionList[eMath] == null ) {
            int fxArrayId = R.array.function_math;
            int commentsArrayId = R.array.function_math_format;

            // The name array and its matching format array pair up by index.
            m_oOriginFunctionList[eMath] = new FunctionList(m_oActivity, fxArrayId, commentsArrayId, 0);
        }

        if ( m_oOriginFunctionList[eStatistical] == null ) {
            int fxArrayId = R.array.function_statistical;
            int commentsArrayId = R.array.function_statistical_format;

            m_oOriginFunctionList[eStatistical] = new FunctionList(m_oActivity, fxArrayId, commentsArrayId, 0);
        }

        if ( m_oOriginFunctionList[eDatabase] == null ) {
            int fxArrayId = R.array.function_database;
            int commentsArrayId = R.array.function_database_format;

            m_oOriginFunctionList[eDatabase] = new FunctionList(m_oActivity, fxArrayId, commentsArrayId, 0);
        }

        if ( m_oOriginFunctionList[eInformation] == null ) {
            int fxArrayId = R.array.function_information;
            int commentsArrayId = R.array.function_information_format;

            m_oOriginFunctionList[eInformation] = new FunctionList(m_oActivity, fxArrayId, commentsArrayId, 0);
        }
    }

    /**
     * Pairs name i with comment i, so the comment array must be at least as long as the name array
     * and nCategory must lie in 0 to 3, or the indexing throws. The comment becomes the item's
     * format and details stay null; the new list is both stored in m_oItems and returned.
     */
    public ArrayList<FunctionListItem> makeItemList(int nCategory) {
        m_oItems = new ArrayList<FunctionListItem>();
        for (int i = 0; i < m_oOriginFunctionList[nCategory].m_oFunctionName.length; ++i) {
            m_oItems.add(new FunctionListItem(m_oOriginFunctionList[nCategory].m_oFunctionName[i], m_oOriginFunctionList[nCategory].m_oFunctionComment[i], null));
        }
        return m_oItems;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes m_oShowingItems, the filtered list the adapter shows.
        String strTempName = m_oShowingItems.get(position).getFunctionName();
        String strTempFormat = m_oShowingItems.get(position).getFunctionFormat();
        String strTempDetails = m_oShowingItems.get(position).getFunctionDetails();

        if (m_oDbHelper != null) {
            // Every item this fragment builds has null details, so the helper receives null as the
            // third argument.
            m_oDbHelper.InsertFavorite(strTempName, strTempFormat, strTempDetails);
        }

        // For "SUM" this builds "=SUM(", which is passed with message code -516 and a delay
        // argument of 500 to the activity's handler.
        String szPair = "=" + strTempName + "(";
        EditorUtil.sendUserMessageDelayed(m_oActivity.m_oHandler, -516, "szName", szPair,500);
        addRecentDB(strTempName);

        // When a phone activity was given, it handles the tap using the shown position; otherwise
        // UiNavigationController is told to dismiss.
        if( activityForPhone != null ){
            activityForPhone.onItemClicked(position);
        }else{
            UiNavigationController.getInstance().dismiss();
        }
    }

    /**
     * Walks the recent table from its last row to its first and appends each row whose name starts
     * with filterName, ignoring case. For example, "SUM" matches "SUM" and "SUMIF". Needs init to
     * have created m_oDbHelper.
     */
    public void addRecentDB(String filterName){
        Cursor dbCursor = m_oDbHelper.getFunctionListCursor();

        // The count check ensures moveToLast lands on a row before the do-while reads it;
        // moveToPrevious returns false once the first row is passed, ending the loop.
        if (dbCursor != null && dbCursor.getCount() > 0) {
            dbCursor.moveToLast();
            do {
                String strName = dbCursor.getString(dbCursor.getColumnIndex("name"));
                // indexOf returning 0 makes this a prefix test rather than a substring test.
                if ( strName.toLowerCase().indexOf(filterName.toLowerCase()) == 0 ) {
                    String strFormat = dbCursor.getString(dbCursor.getColumnIndex("format"));

                    m_oItems.add(new FunctionListItem(strName, strFormat, null));
                }
            } while (dbCursor.moveToPrevious());
        }
        // The cursor is closed whether or not it held rows.
        if (dbCursor != null) {
            dbCursor.close();
        }
    }

    @Override
    public boolean doNotAddScrollView() {
        // Reports true exactly when the search box is shown.
        return isSearchable;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean needBackFragmentHeightToZero() {
        return true;
    }

    @Override
    public boolean needRemoveTopBottomPadding() {
        return true;
    }

    /**
     * Holds the name and comment arrays for one category, read straight from string-array
     * resources; nDetailsId is not used to fill m_oFunctionDetails, which stays null.
     */
    public static class FunctionList {
        String[] m_oFunctionName;
        String[] m_oFunctionComment;
        String[] m_oFunctionDetails;

        public  FunctionList(Activity activity, int nFormulaId, int nCommentId, int nDetailsId) {
            Resources res = activity.getResources();
            m_oFunctionName		= res.getStringArray(nFormulaId);
            m_oFunctionComment	= res.getStringArray(nCommentId);
            m_oFunctionDetails  = null;
        }
    }

    /**
     * Shows one TextView per item from the list it was given, which is m_oShowingItems, so edits
     * to that list appear after notifyDataSetChanged.
     */
    class FunctionListAdapter extends BaseAdapter {
        Context m_oContext;
        ArrayList<FunctionListItem> m_arrItems;
        LayoutInflater inflater;
        int m_nItemLayoutId;

        TextView m_oFunctionName;

        public FunctionListAdapter(Context oContext, int nItemLayoutId, ArrayList<FunctionListItem> arrItems) {
            m_oContext = oContext;
            m_arrItems = arrItems;
            inflater = (LayoutInflater) m_oContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            m_nItemLayoutId = nItemLayoutId;
        }

        @Override
        public int getCount() {
            return m_arrItems.size();
        }

        @Override
        public Object getItem(int position) {
            return m_arrItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so the same function gets a different id whenever the filter
            // changes the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and only its name text is replaced.
            if ( convertView == null) {
                convertView = inflater.inflate(m_nItemLayoutId, parent, false);
            }

            FunctionListItem item = (FunctionListItem)getItem(position);

            m_oFunctionName = (TextView)convertView.findViewById(R.id.name);
            String szFunctionName = item.getFunctionName();
            m_oFunctionName.setText(szFunctionName);

            return convertView;
        }
    }

    /**
     * Name, format and details are fixed at construction.
     */
    class FunctionListItem {
        private final String m_strFunctionName;
        private final String m_strFunctionFormat;
        private final String m_strFunctionDetails;

        private boolean m_bEmptyItem;
        private boolean m_bShowDetails;

        public FunctionListItem(String name, String format, String details) {
            m_strFunctionName = name;
            m_strFunctionFormat = format;
            m_bShowDetails = false;
            m_strFunctionDetails = details;
        }

        public String getFunctionName() {
            return m_strFunctionName;
        }

        public String getFunctionFormat() {
            return m_strFunctionFormat;
        }

        public String getFunctionDetails() {
            return m_strFunctionDetails;
        }
    }
}
