/*
 * Shows the spreadsheet functions of one category (financial, date/time, lookup, text, logical or
 * all) as a list, with an optional search box that filters by name. Names and their format strings
 * come from paired string-array resources, loaded lazily into one FunctionList per category and
 * turned into FunctionListItem rows by makeItemList. init runs on every onStart and rebuilds the
 * list from nCategory, so the category must be set beforehand, either by newInstance or by execute
 * mapping a ribbon event. A tap stores the function in a recent-function database and posts
 * "=name(" to the host's handler. It then finishes the phone activity or dismisses the navigation
 * controller's popup.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UDM;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.RecentFunctionDbHelper;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiSheetFunctionFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener,  UDM.USER_DEFINE_MESSAGE
{
    /**
     * Host activity, fetched in initCategory. It serves as the context for resources, the adapter
     * and the database helper, and its handler receives the chosen function.
     */
    private UxDocViewerBase m_oActivity;
    private View mView;

    /**
     * These constants are also indexes into m_oOriginFunctionList, so they must stay in the range
     * 0 to eMaximumCategoryCount - 1.
     */
    public static final int eFinancial   = 0; // 금융
    public static final int eDateTime    = 1; // 날짜 및 시간
    public static final int eLookup      = 2; // 조회 및 참조 영역
    public static final int eText        = 3; // 텍스트
    public static final int eLogical     = 4; // 논리
    public static final int eAll         = 5; // 모두

    /**
     * Sets the length of the category cache and must equal the number of category constants.
     */
    public static final int eMaximumCategoryCount = 6;

    /**
     * The filtered rows, which are the very list the adapter holds. Filtering therefore clears and
     * refills it in place and then notifies the adapter.
     */
    private ArrayList<FunctionListItem> m_oShowingItems;
    /**
     * The full, unfiltered rows for the current category, which filtering reads from.
     */
    private ArrayList<FunctionListItem> m_oItems;
    /**
     * Per-category cache, filled slot by slot in initFunctionList and kept for the life of this
     * fragment.
     */
    private FunctionList[] m_oOriginFunctionList = null;
    private FunctionListAdapter m_oAdapter;
    private ListView m_oFunctionContentListView;
    private EditText m_oFunctionEditText;
    private TextWatcher m_oTextWatcher;
    private RecentFunctionDbHelper m_oDbHelper;
    private static final int RECENT_FUNCTION_DB_VERSION = 1;

    /**
     * Used directly as an array index in makeItemList, so any value outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int nCategory;

    /**
     * Set only when the fragment is hosted by the phone activity. When null, a pick dismisses the
     * navigation controller instead.
     */
    private UiSheetFunctionContentActivityForPhone activityForPhone = null;
    private boolean isSearchable = false;

    /**
     * Fields are assigned directly rather than through arguments. initCategory runs after
     * nCategory is set, so a ribbon event already held in mRibbonCommandEvent overrides the
     * nCategory argument.
     */
    public static UiSheetFunctionFragment newInstance(UiSheetFunctionContentActivityForPhone activity, boolean isSearchable, int nCategory)
    {
        UiSheetFunctionFragment fragment = new UiSheetFunctionFragment();
        fragment.isSearchable = isSearchable;
        fragment.nCategory = nCategory;
        fragment.activityForPhone = activity;
        fragment.initCategory();
        return fragment;
    }

    public void initCategory()
    {
        // The cast throws ClassCastException if the controller's activity is not a
        // UxDocViewerBase.
        m_oActivity = (UxDocViewerBase)UiNavigationController.getInstance().getActivity();
        if(mRibbonCommandEvent != null)
        {
            // Events not listed leave nCategory unchanged, and no event selects eAll.
            switch (mRibbonCommandEvent)
            {
                case FORMULA_FINANCIAL          : nCategory = eFinancial; 	    break;
                case FORMULA_LOGICAL            : nCategory = eLogical; 	    break;
                case FORMULA_TEXT               : nCategory = eText; 		    break;
                case FORMULA_DATE_AND_TIME      : nCategory = eDateTime; 		break;
                case FORMULA_LOOKUP_REFERENCE   : nCategory = eLookup; 		    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.fragment_frame_sheet_functions,container,false);
        return mView;
    }

    @Override
    public boolean execute(RibbonCommandCategory rcCommand, RibbonCommandEvent rcEvent, Object... arrayObj)
    {
        // The event is stored before initCategory so that its switch sees the new value.
        mRibbonCommandEvent = rcEvent;
        initCategory();
        return super.execute(rcCommand, rcEvent, arrayObj);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // 해당 리스트를 초기화 한다.
        init();
    }

    /**
     * The database helper is created once, while views, listener, cache and items are re-fetched
     * on every start. The old watcher is removed first, so repeated starts do not stack filters.
     */
    public void init()
    {
        if(m_oDbHelper==null)
            m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);

        m_oFunctionContentListView = (ListView)mView.findViewById(R.id.listview_function_list);
        m_oFunctionEditText = (EditText)mView.findViewById(R.id.function_search_edit_text);
        if(m_oTextWatcher != null)
            m_oFunctionEditText.removeTextChangedListener(m_oTextWatcher);
        // Filtering is a case-insensitive substring test on the name. For example, typing "Da"
        // becomes "da" and keeps a name such as "DATE". An empty query restores every item.
        m_oFunctionEditText.addTextChangedListener(m_oTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().toLowerCase();
                // Clearing is safe for m_oItems only because init fills m_oShowingItems as a copy
                // of it.
                m_oShowingItems.clear();
                if(text.equalsIgnoreCase(""))
                    m_oShowingItems.addAll(m_oItems);
                else
                {
                    for (FunctionListItem function:m_oItems)
                    {
                        if(function.getFunctionName().toLowerCase().contains(text))
                            m_oShowingItems.add(function);
                    }
                }
                m_oAdapter.notifyDataSetChanged();
            }
        });

        // The same flag also makes doNotAddScrollView return true, so a searchable list is placed
        // outside the scroll view.
        if(isSearchable)
            m_oFunctionEditText.setVisibility(View.VISIBLE);
        else
            m_oFunctionEditText.setVisibility(View.GONE);

        // This must run before makeItemList, which reads the cache it fills.
        initFunctionList();

        // makeItemList already assigns m_oItems itself; the assignment here stores the same list.
        m_oItems = makeItemList(nCategory);

        // A separate list, so the filter can clear the visible rows without losing the full set.
        m_oShowingItems = new ArrayList<>(m_oItems);
        m_oAdapter = new FunctionListAdapter(m_oActivity, R.layout.sheet_functions_list_item, m_oShowingItems);
        m_oFunctionContentListView.setAdapter(m_oAdapter);
        m_oFunctionContentListView.setOnItemClickListener(this);
    }

    /**
     * A slot is loaded only while it is null, so repeated init calls reuse the parsed arrays.
     */
    public void initFunctionList()
    {
        if ( m_oOriginFunctionList == null ) {
            m_oOriginFunctionList = new FunctionList[eMaximumCategoryCount];
        }

        if ( m_oOriginFunctionList[eFinancial] == null ) {
            m_oOriginFunctionList[eFinancial]  = new FunctionList(m_oActivity, R.array.function_financial, R.array.function_financial_format, 0);
        }

        if ( m_oOriginFunctionList[eDateTime] == null ) {
            m_oOriginFunctionList[eDateTime] =   new FunctionList(m_oActivity, R.array.function_datetime, R.array.function_datetime_format, 0);
        }

        if ( m_oOriginFunctionList[eLookup] == null ) {
            m_oOriginFunctionList[eLookup] =   new FunctionList(m_oActivity, R.array.function_lookup, R.array.function_lookup_format, 0);
        }

        if ( m_oOriginFunctionList[eText] == null ) {
            m_oOriginFunctionList[eText] =   new FunctionList(m_oActivity, R.array.function_text, R.array.function_text_format, 0);
        }

        if ( m_oOriginFunctionList[eLogical] == null ) {
            m_oOriginFunctionList[eLogical] =   new FunctionList(m_oActivity, R.array.function_logical, R.array.function_logical_format, 0);
        }

        if ( m_oOriginFunctionList[eAll] == null ) {
            m_oOriginFunctionList[eAll] =  new FunctionList(m_oActivity, R.array.function_all, R.array.function_all_format, 0);
        }
    }

    /**
     * The name and format arrays are read with the same index, so the format array must be at
     * least as long as the name array. Details are always null.
     */
    public  ArrayList<FunctionListItem> makeItemList(int nCategory)
    {
        m_oItems = new ArrayList<FunctionListItem>();

        for(int i=0; i < m_oOriginFunctionList[nCategory].m_oFunctionName.length ; i++)
            m_oItems.add(new FunctionListItem(
                    m_oOriginFunctionList[nCategory].m_oFunctionName[i],
                    m_oOriginFunctionList[nCategory].m_oFunctionComment[i],
                    null));

        return m_oItems;
    }

    /**
     * The position refers to m_oShowingItems, because the adapter shows the filtered rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 함수명과 수식, 상세 설명을 DB에 넣는다.
        if(m_oDbHelper!=null)
            m_oDbHelper.InsertFavorite(m_oShowingItems.get(position).getFunctionName(), m_oShowingItems.get(position).getFunctionFormat(), m_oShowingItems.get(position).getFunctionDetails());

        // 선택한 함수를 "=함수명(" 형태로 에디터에 입력한다.
        EditorUtil.sendUserMessageDelayed(m_oActivity.m_oHandler, -516, "szName", "="+m_oShowingItems.get(position).getFunctionName() + "(",500);
        // Rows from the recent database whose names start with this name are appended to m_oItems,
        // the unfiltered list.
        addRecentDB(m_oShowingItems.get(position).getFunctionName());

        // On a phone, the host activity finishes with RESULT_OK; otherwise the popup is dismissed.
        if(activityForPhone!=null)
            activityForPhone.onItemClicked(position);
        else
            UiNavigationController.getInstance().dismiss();
    }

    /**
     * Wraps the list it is given without copying, so changes made by the caller show after
     * notifyDataSetChanged.
     */
    class FunctionListAdapter extends BaseAdapter
    {
        Context m_oContext;
        ArrayList<FunctionListItem> m_arrItems;
        LayoutInflater inflater;
        TextView m_oFunctionName;
        int m_nItemLayoutId;

        public FunctionListAdapter(Context context, int nLayoutIndex, ArrayList<FunctionListItem> arrayList)
        {
            m_oContext = context;
            m_arrItems = arrayList;
            inflater = (LayoutInflater)m_oContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            m_nItemLayoutId = nLayoutIndex;

        }

        @Override
        public int getCount()
        {
            return m_arrItems.size();
        }

        @Override
        public Object getItem(int position)
        {
            return m_arrItems.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup)
        {
            // A recycled row view is reused when one is passed in; a new one is inflated only when
            // it is null.
            if(view == null)
                view = inflater.inflate(m_nItemLayoutId, viewGroup, false);

            FunctionListItem item = (FunctionListItem)getItem(position);
            // The field is overwritten on every call and only holds the TextView of the last row
            // bound.
            m_oFunctionName = (TextView)view.findViewById(R.id.name);

            String uxList = item.getFunctionName();
            m_oFunctionName.setText(uxList);

            return view;
        }
    }

    /**
     * One list row. The format string is stored in the recent database on a pick, but only the
     * name is displayed.
     */
    class FunctionListItem
    {
        private final String m_strFunctionName;
        private final String m_strFunctionFormat;
        private final String m_strFunctionDetails;
        private boolean m_bShowDetails;
        private boolean m_bEmptyItem;

        public FunctionListItem(String m_strFunctionName, String m_strFunctionFormat, String m_strFunctionDetails) {
            this.m_strFunctionName = m_strFunctionName;
            this.m_strFunctionFormat = m_strFunctionFormat;
            this.m_bShowDetails = false;
            this.m_strFunctionDetails = m_strFunctionDetails;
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

    /**
     * Holds one category's names and format strings, loaded from two string-array resources. The
     * details id is ignored and details stay null.
     */
    public static class FunctionList
    {
        String[] m_oFunctionName;
        String[] m_oFunctionComment;
        String[] m_oFunctionDetails;

        public FunctionList(Activity activity, int nContentId, int nContentComment, int nContentDetails)
        {
            Resources rc = activity.getResources();
            m_oFunctionName     =  rc.getStringArray(nContentId);
            m_oFunctionComment  =  rc.getStringArray(nContentComment);
            m_oFunctionDetails  =  null;
        }
    }

    /**
     * Scans the recent-function rows from last to first and keeps those whose name starts with
     * functionName, ignoring case. For example, "SUM" matches "SUM" and "SUMIF". The cursor needs
     * "name" and "format" columns and is closed after the scan.
     */
    public void addRecentDB(String functionName)
    {
        Cursor cursor = m_oDbHelper.getFunctionListCursor();
        if ( cursor != null )
        {
            if ( cursor.getCount() > 0 )
            {
                // Starting at the last row and looping while moveToPrevious succeeds visits each
                // row exactly once.
                cursor.moveToLast();

                do
                {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    if(name.toLowerCase().indexOf(functionName.toLowerCase())==0)
                    {
                        String format = cursor.getString(cursor.getColumnIndex("format"));
                        m_oItems.add(new FunctionListItem(name, format, null));
                    }
                }
                while ( cursor.moveToPrevious() );
            }
            cursor.close();
        }
    }

    @Override
    public String getTitleString(Activity activity)
    {
        // Gives the title for each category; an unknown category returns an empty string.
        switch (nCategory)
        {
            case eFinancial:    return activity.getString(R.string.string_sheet_contextmenu_insert_function_category_financial);
            case eDateTime:     return activity.getString(R.string.string_sheet_contextmenu_insert_function_category_datetime);
            case eLookup:       return activity.getString(R.string.string_ribbon_unit_name_formula_lookup_reference);
            case eLogical:      return activity.getString(R.string.string_sheet_contextmenu_insert_function_category_logical);
            case eText:         return activity.getString(R.string.string_sheet_contextmenu_format_numbers_text);
            case eAll:          return activity.getString(R.string.string_sheet_contextmenu_insert_function_category_all);
        }
        return "";
    }

    @Override
    public boolean doNotAddScrollView()
    {
        return isSearchable;
    }

    /**
     * This override and the two below return constants that do not depend on category or search
     * mode.
     */
    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean needBackFragmentHeightToZero()
    {
        return true;
    }

    @Override
    public boolean needRemoveTopBottomPadding()
    {
        return true;
    }
}
