/*
 * Lists recently used functions read from RecentFunctionDbHelper and inserts a tapped one into the
 * sheet's formula field. Each onStart runs init, which opens the helper and seeds it from the
 * R.array.function_recent arrays. init then reads every row back in reverse cursor order into
 * m_oItems and shows a copy, m_oShowingItems, through the adapter; an optional search box filters
 * that copy. A click clears and focuses the activity's formula edit text, records the function,
 * sends "=NAME(" to the activity's handler and, after 500 ms, opens the sheet keypad. m_oActivity
 * must be a SheetEditActivity for clicks to work.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiSheetRecentlyUsedFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UDM.USER_DEFINE_MESSAGE {
    private View mView;
    private FunctionListAdapter m_oAdapter;
    private ListView m_oListView;
    private EditText m_oFunctionEditText;
    private TextWatcher m_oTextWatcher;
    private ArrayList<FunctionListItem> m_oItems;
    private ArrayList<FunctionListItem> m_oShowingItems;
    private static final int RECENT_FUNCTION_DB_VERSION = 1;
    private RecentFunctionDbHelper m_oDbHelper;
    protected String[]			m_strAutoFormulaArray;
    private UxDocViewerBase m_oActivity;

    /**
     * Number of leading characters getView colors and bolds; at 0, names show plain. It must not
     * exceed the length of any shown name, or setSpan throws.
     */
    private int m_nCurrentTextSize = 0;

    private UiSheetFunctionContentActivityForPhone activityForPhone = null;
    private FunctionList m_oOriginFunctionList = null;

    private boolean isSearchable = false;

    public UiSheetRecentlyUsedFragment() {

    }

    /**
     * m_oActivity is not set here; onCreate fetches it.
     */
    public static UiSheetRecentlyUsedFragment newInstance(UiSheetFunctionContentActivityForPhone activityForPhone, boolean isSearchable) {
        UiSheetRecentlyUsedFragment f = new UiSheetRecentlyUsedFragment();
        f.activityForPhone = activityForPhone;
        f.isSearchable = isSearchable;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so it exists before onStart calls init, which passes it to the helper and
        // the adapter.
        m_oActivity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_sheet_functions, container, false);
        // Hidden at inflation; init later sets the final visibility from isSearchable.
        mView.findViewById(R.id.function_search_edit_text).setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void onStart() {
        // init runs before the base onStart, on every start.
        init();
        super.onStart();
    }

    public void init() {
        // Created before initFunctionList, whose seeding loop skips a null helper.
        if (m_oDbHelper == null) {
            m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);
        }

        m_oListView = (ListView)this.mView.findViewById(R.id.listview_function_list);

        m_oFunctionEditText = (EditText) mView.findViewById(R.id.function_search_edit_text);
        // Dropping the old watcher stops repeated starts from stacking filters.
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
                // Case-insensitive substring filter: "if" keeps both "SUMIF" and "IF", and empty
                // text shows every item.
                String strFilterWord = s.toString().toLowerCase();

                m_oShowingItems.clear();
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

                m_oAdapter.notifyDataSetChanged();
            }
        });

        if ( isSearchable == true ) {
            m_oFunctionEditText.setVisibility(View.VISIBLE);
        }
        else {
            m_oFunctionEditText.setVisibility(View.GONE);
        }

        // A fresh list, which makeItemList then fills in place.
        m_oItems = new ArrayList<>();

        initFunctionList();
        makeItemList();

        // A copy for the adapter, so filtering never clears m_oItems.
        m_oShowingItems = new ArrayList<>(m_oItems);
        m_oAdapter = new FunctionListAdapter(m_oActivity, R.layout.sheet_functions_list_item, m_oShowingItems);
        m_oListView.setAdapter(m_oAdapter);
        m_oListView.setOnItemClickListener(this);
    }

    /**
     * Loads the resource arrays once, then on every call passes each name and comment pair to
     * InsertFavorite, so the helper receives the seed rows each time init runs. Comments are
     * indexed by the name index, so the comment array must be at least as long as the name array.
     */
    public void initFunctionList() {
        if ( m_oOriginFunctionList == null ) {
            m_oOriginFunctionList = new FunctionList(m_oActivity, R.array.function_recent, R.array.function_recent_format, 0);
        }

        for ( int nIndex = 0; nIndex < m_oOriginFunctionList.m_oFunctionName.length; ++nIndex ) {
            String szFunctionName = m_oOriginFunctionList.m_oFunctionName[nIndex];
            String szFunctionComment = m_oOriginFunctionList.m_oFunctionComment[nIndex];

            if (m_oDbHelper != null) {
                m_oDbHelper.InsertFavorite(szFunctionName, szFunctionComment, null);
            }
        }
    }

    /**
     * Refills m_oItems in place, reversing the cursor order.
     */
    public void makeItemList() {
        // Cleared in place so the object init created stays the one filled.
        if ( m_oItems != null ) {
            m_oItems.clear();
        }

        Cursor dbCursor = m_oDbHelper.getFunctionListCursor();

        // The count check ensures moveToLast has a row to read before the do-while starts.
        if (dbCursor != null && dbCursor.getCount() > 0) {
            dbCursor.moveToLast();
            do {
                String strName = dbCursor.getString(dbCursor.getColumnIndex("name"));
                String strFormat = dbCursor.getString(dbCursor.getColumnIndex("format"));

                // Rows are added from last to first, so the cursor's final row heads the list.
                m_oItems.add(new FunctionListItem(strName, strFormat, null));
            } while (dbCursor.moveToPrevious());
        }
        if (dbCursor != null) {
            dbCursor.close();
        }

        // On a later start the ListView still holds an adapter, so it is set again and refreshed.
        // On the first start getAdapter is null and this is skipped, leaving init to attach one.
        if ( m_oListView != null && m_oListView.getAdapter() != null ) {
            m_oListView.setAdapter(m_oAdapter);
            ((BaseAdapter)m_oListView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A null list or a negative position ends the click; a position beyond m_oItems throws at
        // the first get, which the catch below swallows, so nothing happens.
        if ( m_oItems == null || position < 0 ) {
            return;
        }

        try {
            if ( m_oItems.get(position).isEmptyItem() == true ) {
                return;
            }

            // The cast requires the host to be a SheetEditActivity; a ClassCastException here is
            // not caught.
            UiFormulaEditText oFormulaEditText = ((SheetEditActivity)m_oActivity).getFormulaEditText();

            if ( oFormulaEditText.isFocused() == false ) {
                oFormulaEditText.requestFocus();
            }

            // The formula field is focused and emptied before the delayed text, such as "=IF(" for
            // IF, is sent.
            oFormulaEditText.setText("");

            String strTempName = m_oShowingItems.get(position).getFunctionName();
            String strTempFormat = m_oShowingItems.get(position).getFunctionFormat();
            String strTempDetails = m_oShowingItems.get(position).getFunctionDetails();

            if (m_oDbHelper != null) {
                m_oDbHelper.InsertFavorite(strTempName, strTempFormat, strTempDetails);
            }

            String szPair = "=" + strTempName + "(";

            // Same message code and delay argument as the more-functions fragment.
            EditorUtil.sendUserMessageDelayed(m_oActivity.m_oHandler, -516, "szName", szPair,500);

            // new Handler() binds to the calling thread's looper, the UI thread for a click
            // callback, and runs the keypad call 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((SheetEditActivity)m_oActivity).showSheetKeypad();
                }
            }, 500);

            // When a phone activity was given, it handles the tap using the shown position;
            // otherwise UiNavigationController is told to dismiss.
            if( activityForPhone != null ){
                activityForPhone.onItemClicked(position);
            } else {
                UiNavigationController.getInstance().dismiss();
            }

        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public String getTitleString(Activity activity) {
        // The title comes from a string resource, not from a newInstance argument.
        return activity.getString(R.string.string_sheet_contextmenu_insert_function_recent);
    }

    @Override
    public boolean doNotAddScrollView() {
        // Returns true whatever isSearchable holds.
        return true;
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
     * Loads the name and comment string arrays from resources; details is a single String, left
     * null.
     */
    public static class FunctionList {
        String[] m_oFunctionName;
        String[] m_oFunctionComment;
        String m_oFunctionDetails;

        public  FunctionList(Activity activity, int nFormulaId, int nCommentId, int nDetailsId) {
            Resources res = activity.getResources();
            m_oFunctionName		= res.getStringArray(nFormulaId);
            m_oFunctionComment	= res.getStringArray(nCommentId);
            m_oFunctionDetails  = null;
        }
    }

    /**
     * Shows one TextView per item from m_oShowingItems, the list passed in by init.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if ( convertView == null) {
                convertView = inflater.inflate(m_nItemLayoutId, parent, false);
            }

            FunctionListItem item = (FunctionListItem)getItem(position);

            m_oFunctionName = (TextView)convertView.findViewById(R.id.name);
            String szFunctionName = item.getFunctionName();

            // With m_nCurrentTextSize 3, "SUMIF" shows "SUM" bold in sheet_fx_point_color and "IF"
            // plain. The view is emptied and the styled text appended, so it replaces the recycled
            // row's old text.
            if ( m_nCurrentTextSize > 0 ) {
                m_oFunctionName.setText("");
                SpannableStringBuilder ssb = new SpannableStringBuilder(szFunctionName);
                ssb.setSpan(new ForegroundColorSpan(m_oActivity.getResources().getColor(R.color.sheet_fx_point_color)), 0, m_nCurrentTextSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, m_nCurrentTextSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                m_oFunctionName.append(ssb);
            }
            else {
                m_oFunctionName.setText(szFunctionName);
            }

            return convertView;
        }
    }

    /**
     * Name, format and details are fixed at construction; isEmptyItem reports m_bEmptyItem, which
     * onItemClick checks before acting.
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

        public boolean isEmptyItem() {
            return m_bEmptyItem;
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
