/*
 * Shows a popup list of the font faces the document engine reports and applies the tapped one to
 * the text selection, or to the chart when a chart object is selected. initFontList builds the
 * ordered name list once per fragment instance. It replaces engine names with localized ones from
 * the locale map, loads each font file into a Typeface, and stores a FontFaceItem per name in
 * mFontMap. The adapter draws each name in its own Typeface through getFontTypeface and checks the
 * engine's current face. setRibbonData copies the current face into the ribbon TextView handed
 * over by sendData, and runs again on every isEnable call and after each pick.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class UiHomeFontFaceFragment extends UiCommonBaseFragment 
								implements AdapterView.OnItemClickListener, RibbonDataAccessExtension {

	private ListView m_oListView;
	private NoEffectListAdapter m_oAdapter;
	/**
	 * Ordered names shown by the adapter; it stays null until initFontList first runs, and that
	 * null check is what makes the list get built only once.
	 */
	private ArrayList<String> m_oFontLists = null;
	/**
	 * Names from the engine's getFontFaceList; any of them are moved to the very top of the
	 * displayed list.
	 */
	private ArrayList<String> mEngineFontList;
	
	/**
	 * Ribbon dropdown label received through sendData; setRibbonData does nothing while it is
	 * null.
	 */
	private TextView m_oRibbonTextView;
	
	private CoCoreFunctionInterface mCoreInterface;

	/**
	 * Names of fonts whose encoding type is 1, without duplicates; they are placed above the other
	 * fonts.
	 */
	private ArrayList<String> mKorFontList;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		View rootView = (View) inflater.inflate(R.layout.frame_panel_listview, container, false);		
		m_oListView = (ListView)rootView.findViewById(R.id.fontface_listview);
		
		// Runs before the view is returned, so the list view looked up above already exists when
		// the adapter is attached.
		initFontList();

		return rootView;
	}

	private void initFontList() {
		if (m_oFontLists == null) {
			m_oFontLists = new ArrayList<String>();

			EV.FONT_LIST[] fontList = mCoreInterface.getFontList();
			EV.LOCALE_FONTMAP_LIST[] korFontlist = mCoreInterface.getKorFontFaceList();
	    
			// With no engine font list the method returns before any adapter is attached, leaving
			// m_oFontLists empty but non-null.
			if (fontList == null) {
				return;
			}
        
			mEngineFontList = mCoreInterface.getFontFaceList();
        
			// Maps each engine name (pEName) to its localized name (pLName), so the localized name
			// is listed whenever the engine provides one.
			HashMap<String, String> map = new HashMap<String, String>();
			// FontFiter 목록을 초기화 한다.
			mFontMap = new HashMap<String, FontFaceItem>();
			mKorFontList = new ArrayList<String>();
        
			if(korFontlist != null){
				for(EV.LOCALE_FONTMAP_LIST data : korFontlist){
					map.put(data.pEName, data.pLName);
				}
			}
	    
			for (EV.FONT_LIST tmpData : fontList) {
	    	
				// Falls back to the engine name when the locale map has no entry, e.g. a font
				// absent from getKorFontFaceList keeps its strFontName.
				String fontName = map.get(tmpData.strFontName);
				fontName = fontName == null ? tmpData.strFontName : fontName; 
				Typeface tf = null;

				// Entries with an empty engine name are skipped and never appear in the list.
				if (tmpData.strFontName.length() > 0) {
					// A font file that cannot be loaded still gets an entry, with a null Typeface,
					// so its name stays selectable.
					try {
						tf = Typeface.createFromFile(tmpData.pFontPath);
					} catch (RuntimeException e) {
						tf = null;
					}
					FontFaceItem item = new FontFaceItem(fontName, tmpData.pFontPath, tmpData.nFontEncodingType, tf);
					// Keyed by the displayed name, so a later font with the same name replaces the
					// earlier entry.
					mFontMap.put(fontName, item);
                
					if(tmpData.nFontEncodingType == 1){
						if(!mKorFontList.contains(fontName)){
							mKorFontList.add(fontName);
						}
					}
				}
			}
	    
			// Orders names by their FontFaceItem values: encoding 1 first, then 0, then 2, and
			// alphabetical within each group.
			m_oFontLists = sortByValue(mFontMap);
        
			Collections.sort(mKorFontList);
        
			// 한글폰트만 상위에 표시 하기.
			if(mKorFontList.size() > 0){
				// Removing and then reinserting the sorted type-1 names at index 0 keeps each one
				// once and puts them at the head in alphabetical order.
				m_oFontLists.removeAll(mKorFontList);
				m_oFontLists.addAll(0, mKorFontList);
			}
        
			//인쇄엔에서 폰트 목록 추출 한 것이 있을 경우
			if(mEngineFontList != null && mEngineFontList.size() > 0) {
        	
				// 중복되는 폰트 목록 제거 -> 기본 폰트 목록이 위로 올라옴
				m_oFontLists.removeAll(mEngineFontList);
				// 폰트 목록의 최상위에
				m_oFontLists.addAll(0, mEngineFontList);
			}
		}
	    
		// The adapter holds this same list object, so positions passed to onItemClick index
		// exactly the rows that were drawn.
		m_oAdapter = new NoEffectListAdapter(m_oFontLists);
		
	    if( m_oListView != null ) {
	    	m_oListView.setAdapter( m_oAdapter );
	    	m_oListView.setOnItemClickListener( this );
	    }

		return;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}	

	@Override
	public void sendData(RibbonCommandEvent action, Object View) {
		// The ribbon passes its label view as a plain Object; it is cast and stored so later
		// setRibbonData calls can refresh it.
		m_oRibbonTextView = (TextView)View;
		setRibbonData();
	}

	@Override
	public boolean isEnable(RibbonCommandEvent action) {
		// Refreshes the ribbon label every time the ribbon asks for enablement, then lets the base
		// class decide the answer.
		setRibbonData();
		return super.isEnable(action);
	}
	
	/**
	 * 각 컨트롤의 값을 rubbon 쪽에 할당한다.
	 * rubbon의 dropdown 쪽 컨트롤에 사용한다.
	 */
	private void setRibbonData() {
        if( m_oRibbonTextView != null ) {
        	// When a chart object is selected, the face is read from the chart's common
        	// properties; otherwise it is the engine's current text font face.
        	String strFontFace;
        	// 8: chart object
        	if(CoCoreFunctionInterface.getInstance().getCurrentObjectType() == 8) {
        		CoCoreChartProperty.CommonChartProperty chartProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();
				strFontFace = chartProperty.szFontName;
        	} else {
				strFontFace = CoCoreFunctionInterface.getInstance().getFontFace();
			}
        	
        	// The engine name NanumGothic is replaced by a localized string resource; without an
        	// activity the raw name is kept.
        	if (strFontFace != null && strFontFace.equalsIgnoreCase("NanumGothic")) {
				Activity activity = UiNavigationController.getInstance().getActivity();
				if (activity != null)
					strFontFace = activity.getString(R.string.string_font_nanum_gothic);
			}
            m_oRibbonTextView.setText(strFontFace);
        }
		return;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_font_textfont);
	}
	
	//--------------------------------------------------------------------------------
	// ListView Click Listener
	//--------------------------------------------------------------------------------
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes m_oFontLists, the same list the adapter shows.
		String fontName = m_oFontLists.get(position);
		
        // For a chart object the face goes through the chart font setter with the chart's current
        // nFontSize kept unchanged; otherwise it becomes the text font face.
        if( mCoreInterface.getCurrentObjectType() == 8 ) {
            CoCoreChartProperty.CommonChartProperty chartProperty = mCoreInterface.getCommonChartProperty();
            mCoreInterface.setChartPropertyFontInfo(fontName, chartProperty.nFontSize);
        } else {
			mCoreInterface.setFontFace(fontName);
		}
		// Updates the ribbon label before the popup is dismissed so the label shows the new face.
		setRibbonData();
		        
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Returns the map's keys sorted by comparing their values as v2.compareTo(v1), so every value
	 * must be Comparable; combined with FontFaceItem.compareTo, which compares the argument's name
	 * to its own, names in one encoding group come out ascending, e.g. Arial before Courier.
	 */
	public ArrayList<String> sortByValue(final Map map) { 
	    ArrayList<String> list = new ArrayList(); 
	    list.addAll(map.keySet()); 
	      
	    Collections.sort(list,new Comparator() { 
	              
	             public int compare(Object o1,Object o2) { 
	              Object v1 = map.get(o1); 
	              Object v2 = map.get(o2); 
	                  
	              return ((Comparable) v2).compareTo(v1); 
	             } 
	              
	        }); 
	    return list; 
	}

	/**
	 * Display name to font entry; filled by initFontList and read by getFontTypeface while rows
	 * are drawn.
	 */
	HashMap<String, FontFaceItem> mFontMap;
	
	/**
	 * Font entry whose ordering groups by mFontEncodingType and then by name.
	 */
	static public class FontFaceItem implements Comparable{
		String m_strFontName = "";
		String m_strFontPath = "";
		Typeface m_tf ;
		
		public short mFontEncodingType = 0;
		
		public FontFaceItem(String fontname, String fontpath, short fonttype,Typeface tf) {
			m_strFontName = fontname;
			m_strFontPath = fontpath;
			m_tf = tf;
			mFontEncodingType = fonttype;
		}

		/**
		 * Under sortByValue, the argument is the first key's value: -1 when it has type 1 puts
		 * type-1 fonts first, +1 when it has type 2 puts type-2 fonts last, and type 0 lands
		 * between; e.g. argument type 0 against this type 2 gives -1, so the type-0 font comes
		 * first.
		 */
		@Override
		public int compareTo(@NonNull Object o) {
			FontFaceItem item = (FontFaceItem) o;
			if(item.mFontEncodingType != this.mFontEncodingType){
				if(item.mFontEncodingType == 1){
					return -1;
				}else if(item.mFontEncodingType == 2){
					return +1;
				}else if(item.mFontEncodingType == 0&& this.mFontEncodingType == 2){
					return -1;
				}else{
					return +1;
				}
			}
			
			// With equal encoding, the argument's name is compared to this one, which sortByValue
			// turns into ascending name order.
			return (item.m_strFontName.compareTo(this.m_strFontName));
		}
	}
	
	/**
	 * Returns null for unknown names and for fonts whose file failed to load.
	 */
	public Typeface getFontTypeface(String  fontName ){
		FontFaceItem  item = mFontMap.get(fontName);
		if(item!= null)
			return item.m_tf;
		return null;
	}
	
	//--------------------------------------------------------------------------------
	// ListView Adapter
	//--------------------------------------------------------------------------------

	class NoEffectListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ArrayList<String> m_arrItems;
		
		public NoEffectListAdapter(ArrayList<String> items) {
			m_arrItems = items;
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
			// Check if an existing view is being reused, otherwise inflate the view
			if (convertView == null) {
				// Inflates only when no recycled row is offered; otherwise the recycled view is
				// refilled.
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				convertView = inflater.inflate(R.layout.frame_listcontrol_common_fontface_new_listitem, parent, false);
			}
			
			TextView m_oListItem = (TextView)convertView.findViewById(R.id.fontface);
			m_oListItem.setText(m_arrItems.get(position));
			
			// Typeface errors are swallowed so the row still shows its name.
			try{
				m_oListItem.setTypeface(getFontTypeface(m_arrItems.get(position)));
							
			}catch(RuntimeException e){
				
			}
			
			ImageView m_oListItemOption = (ImageView)convertView.findViewById(R.id.option);
			// Case-sensitive comparison with the engine's current text face; only an exact match
			// shows the check icon, and other rows use INVISIBLE so the icon's space stays
			// reserved.
			if (m_arrItems.get(position).compareTo(
					mCoreInterface.getFontFace()) == 0) {
				m_oListItemOption.setImageResource(R.drawable.p7_pop_ico_colorcheck);
				m_oListItemOption.setVisibility(View.VISIBLE);
			} else {
				m_oListItemOption.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
	}
}
