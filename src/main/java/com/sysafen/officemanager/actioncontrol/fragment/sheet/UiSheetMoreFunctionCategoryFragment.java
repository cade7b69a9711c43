/*
 * Lists the extra function categories (math, statistical, database, information) and opens a
 * content fragment for the tapped one. onCreateView must run first: it casts the host to
 * SheetEditActivity, creates the recent-function database helper once, loads the auto-formula
 * string array and inflates the layout with its search box hidden. onStart then calls init, which
 * fills the category list from resources and lazily loads each category's name and format arrays
 * into m_oOriginFunctionList. It also wires a click that pushes UiSheetMoreFunctionContentFragment
 * through UiNavigationController.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;

import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.RecentFunctionDbHelper;
import com.sysafen.officemanager.excel.SheetEditActivity;

import java.util.ArrayList;

/**
 * Because the import binds R to the appcompat library, every app resource below is written with
 * its full package name.
 */
public class UiSheetMoreFunctionCategoryFragment extends UiCommonBaseFragment 
{   
    /* function Category  */
    static public final int eMath = 0; 
    static public final int eStatistical = 1; 
    static public final int eDatabase = 2; 
    static public final int eInformation = 3;
    /**
     * Size of m_oOriginFunctionList, whose slot indices are the four constants above.
     */
    static public final int eMaximumCategoryCount = 4; 

    /**
     * Schema version handed to RecentFunctionDbHelper.
     */
    private static final int RECENT_FUNCTION_DB_VERSION = 1;

    private RecentFunctionDbHelper m_oDbHelper;
    private ListView m_oFunctionCategoryList;
    private CategoryListAdaptor m_oCategoryListAdater;
    private SheetEditActivity m_oActivity;
    private View mView;
    private ArrayList<FunctionListItem> m_oItems;
    
    protected String[] m_strAutoFormulaArray;
    private int m_nCurrentTextSize = 0;
    private int m_nCurrentCategory = 0;

    /**
     * Holds one FunctionList per category slot, created on demand by initFunctionList and kept for
     * the lifetime of the fragment instance.
     */
    private FunctionList[] m_oOriginFunctionList = null;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Throws ClassCastException if the host is not a SheetEditActivity. Every later resource
        // lookup in this class goes through this reference.
        m_oActivity = (SheetEditActivity)getActivity();
        // The null check keeps a single helper when the same fragment instance creates its view
        // again.
        if (m_oDbHelper == null) {
            m_oDbHelper = new RecentFunctionDbHelper(m_oActivity, null, RECENT_FUNCTION_DB_VERSION);
        }
        
        m_strAutoFormulaArray = m_oActivity.getResources().getStringArray(com.officedocument.word.docx.document.viewer.R.array.table_automaic_formula);
        mView = inflater.inflate(com.officedocument.word.docx.document.viewer.R.layout.fragment_frame_sheet_functions, container, false);

        // 검색 Edit Text View 를 숨긴다.
        mView.findViewById(com.officedocument.word.docx.document.viewer.R.id.function_search_edit_text).setVisibility(View.GONE);

        return mView;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // init reads mView, so it has to run after onCreateView. It runs again on every start,
        // rebuilding the adapter and listener each time.
        init();
    }

    public void init() {
        m_oFunctionCategoryList = (ListView)mView.findViewById(com.officedocument.word.docx.document.viewer.R.id.listview_function_list);
        
        String[] oArrayCateG = m_oActivity.getResources().getStringArray(com.officedocument.word.docx.document.viewer.R.array.function_more_category); 
        // Copied into a final list so the click listener can read the name of the tapped row.
        final ArrayList<String> oFunctionCategorisArray =  new ArrayList<String>();
        for (String category : oArrayCateG) {
            oFunctionCategorisArray.add(category);
        }
        
        initFunctionList();
        m_oCategoryListAdater = new CategoryListAdaptor(m_oActivity, com.officedocument.word.docx.document.viewer.R.layout.frame_listcontrol_commonfragment_listitem, oFunctionCategorisArray);
        m_oFunctionCategoryList.setAdapter(m_oCategoryListAdater);
        m_oFunctionCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,int nPosition, long id) {
                // The row position goes in as the category index, the same argument
                // getSheetContentFragment fills with 0–3. The order of function_more_category
                // therefore decides which category opens, and the phone activity is null here with
                // the flag false.
                UiNavigationController.getInstance().show(UiSheetMoreFunctionContentFragment.newInstance(null, false, nPosition, oFunctionCategorisArray.get(nPosition)));
            }
        });
    }
    
    public void initFunctionList() {
        // Each slot is filled only while it is null, so repeated init calls reuse arrays that are
        // already loaded.
        if (m_oOriginFunctionList == null)
        {
            m_oOriginFunctionList = new FunctionList[eMaximumCategoryCount];
        }
        if (m_oOriginFunctionList[eMath] == null)
        {
            m_oOriginFunctionList[eMath] 
                    = new FunctionList( m_oActivity, 
                            com.officedocument.word.docx.document.viewer.R.array.function_math, 
                            com.officedocument.word.docx.document.viewer.R.array.function_math_format,
                            0 );
        }
        if (m_oOriginFunctionList[eStatistical] == null)
        {
            m_oOriginFunctionList[eStatistical] 
                    = new FunctionList( m_oActivity, 
                            com.officedocument.word.docx.document.viewer.R.array.function_statistical,
                            com.officedocument.word.docx.document.viewer.R.array.function_statistical_format,
                            0 );
        }
        if (m_oOriginFunctionList[eDatabase] == null)
        {
            m_oOriginFunctionList[eDatabase] 
                    = new FunctionList( m_oActivity, 
                            com.officedocument.word.docx.document.viewer.R.array.function_database,
                            com.officedocument.word.docx.document.viewer.R.array.function_database_format,
                            0 );
        }
        if (m_oOriginFunctionList[eInformation] == null)
        {
            m_oOriginFunctionList[eInformation] 
                    = new FunctionList( m_oActivity, 
                            com.officedocument.word.docx.document.viewer.R.array.function_information,
                            com.officedocument.word.docx.document.viewer.R.array.function_information_format,
                            0 );
        }
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(com.officedocument.word.docx.document.viewer.R.string.string_ribbon_unit_name_formula_more_functions);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Parallel string arrays for one category: index i in the name array pairs with index i in the
     * second array.
     */
    public static class FunctionList{
        String[]    m_oFunctionName;
        String[]    m_oFunctionComment;
        String[]    m_oFunctionDetails;
        
        /**
         * Reads the name array and the second array from the activity's resources.
         * m_oFunctionDetails is always null after construction.
         */
        public FunctionList(Activity oActivity, int nNameRes, int nCommetRes, int nDetailsRes) {
            final Resources oResource = oActivity.getResources();
            m_oFunctionName     = oResource.getStringArray(nNameRes);
            m_oFunctionComment  = oResource.getStringArray(nCommetRes);
            m_oFunctionDetails  = null;
        }
    }
    
    /**
     * Adapter that pairs each category name with the icon at the same index of
     * function_more_category_icons, so the two resource arrays must share an order.
     */
    class CategoryListAdaptor extends BaseAdapter {
        
        Context                 m_oContext;
        ArrayList<String>       m_arrItems;     
        LayoutInflater          inflater;
        TextView                m_oFunctionName;
        ImageView               imageView;
        int                     m_nItemLayoutId;
        
        public CategoryListAdaptor(Context oContext,int nRowResId, ArrayList<String> arrItems) {
            m_oContext = oContext;
            m_arrItems = arrItems;
            inflater = (LayoutInflater)m_oContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            m_nItemLayoutId = nRowResId;
        }
    
        @Override
        public int getCount() {
            return m_arrItems.size();
        }
    
        @Override
        public Object getItem(int nPostion) {
            return m_arrItems.get(nPostion);
        }
    
        @Override
        public long getItemId(int nPostion) {
            return nPostion;
        }
    
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
    
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(m_nItemLayoutId, parent, false);
            }
            
            String strItemName = null;
            
            // m_oFunctionName and imageView are adapter fields that are reassigned on every call,
            // so they only refer to the views of the row bound last.
            m_oFunctionName = (TextView)v.findViewById(com.officedocument.word.docx.document.viewer.R.id.name);
            strItemName = m_arrItems.get(position);
            m_oFunctionName.setText(strItemName);
            
            // The typed array is obtained and recycled on every row bind. A resource id of -1 is
            // returned when that index holds no resource.
            TypedArray oImages = getResources().obtainTypedArray(com.officedocument.word.docx.document.viewer.R.array.function_more_category_icons);
            imageView = (ImageView)v.findViewById(com.google.android.material.R.id.image);
            imageView.setImageResource(oImages.getResourceId(position, -1));
            oImages.recycle();
            
            // The arrow icon marks each category row as opening another screen.
            ImageView optionImageView = (ImageView)v.findViewById(com.officedocument.word.docx.document.viewer.R.id.option);
            optionImageView.setVisibility(View.VISIBLE);
            optionImageView.setImageResource(com.officedocument.word.docx.document.viewer.R.drawable.p7_pop_ico_listarrow);
            
            return v;
        }
    }

    /**
     * Holds one function's name, format and details text. m_bShowDetails starts false and
     * m_bEmptyItem keeps the default false.
     */
    class FunctionListItem {

        private final String m_strFunctionName;
        private final String m_strFunctionFormat;
        private final String m_strFunctionDetails;
        
        private boolean m_bShowDetails;
        private boolean m_bEmptyItem;

        public FunctionListItem(String strFunctionName, String strFuctionFormat, String strFunctionDetails) {
            m_strFunctionName = strFunctionName;
            m_strFunctionFormat = strFuctionFormat;
            m_bShowDetails = false;
            m_strFunctionDetails = strFunctionDetails;
        }
    }
    
}
