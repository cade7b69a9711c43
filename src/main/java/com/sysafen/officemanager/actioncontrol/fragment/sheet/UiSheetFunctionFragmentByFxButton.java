/*
 * Shows the sheet insert-function picker: a five-icon grid of quick auto formulas and an
 * eleven-row list of function categories. Tapping a grid icon maps its position to an engine
 * auto-formula code and passes it to CoCoreFunctionInterface, then closes the picker. Tapping a
 * list row opens a category screen. Both handlers branch on activityForPhone: when newInstance
 * supplied a phone activity, that activity finishes or shows the content itself; otherwise
 * UiNavigationController dismisses the popup or pushes the next fragment. getSheetContentFragment
 * holds the row-to-fragment table, and the list adapter's string order has to line up with its
 * cases.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

//by fx.. button..
public class UiSheetFunctionFragmentByFxButton extends UiCommonBaseFragment {
	                                                     
	/**
	 * Grid of the quick auto-formula icons, assigned in onCreateView.
	 */
	private GridView m_oFxBtnGridView;
	private ListView m_oFunctionListView;
	
	/**
	 * Set only by newInstance and null when the fragment is built any other way, which sends both
	 * click handlers down the UiNavigationController path.
	 */
	private UiSheetFunctionActivityForPhone activityForPhone;
	
	/**
	 * Creates the fragment and keeps the given activity, which may be null, so clicks can report
	 * back to it.
	 */
	public static UiSheetFunctionFragmentByFxButton newInstance(UiSheetFunctionActivityForPhone activityForPhone) {
	    UiSheetFunctionFragmentByFxButton framgment = new UiSheetFunctionFragmentByFxButton();
	    framgment.activityForPhone = activityForPhone;
	    return framgment;
	}
	
	// 생성
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Inflated with attachToRoot false because the fragment framework adds the returned view
	    // to the container itself.
	    View dialogView = inflater.inflate(R.layout.fragment_frame_sheet_functions_by_fx_button, container, false);
	        
	    m_oFxBtnGridView = (GridView)dialogView.findViewById(R.id.fxbtn_function_grid_view);
	    m_oFxBtnGridView.setAdapter(new GridViewAdapter());
	    m_oFxBtnGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // grid order is sum, average, count, max, min; map it to the engine's auto formula code
                int nAutoFormula = -1;
                // The -1 start value would only remain for a position outside 0–4, which this
                // five-item adapter does not produce. Example: tapping the second icon (average)
                // gives position 1, so code 3 is sent to the engine.
                switch(position)
                {
                case 0:
                    nAutoFormula = 0;
                    break;
                case 1:
                    nAutoFormula = 3;
                    break;
                case 2:
                    nAutoFormula = 4;
                    break;
                case 3:
                    nAutoFormula = 1;
                    break;
                case 4:
                    nAutoFormula = 2;
                    break;
                }
                
                // The formula is applied before either close path runs, so it takes effect
                // whichever way the picker is dismissed.
                CoCoreFunctionInterface.getInstance().setAutoFormula(nAutoFormula);
                
                // Phone path: RESULT_OK tells the caller that a formula was applied, and then the
                // hosting activity finishes.
                if (activityForPhone != null) {
                    // Activity로 빠졌을 경우
                    activityForPhone.setResult(Activity.RESULT_OK);
                    activityForPhone.finish();
                } 
                else
                {
                    // Popup path: closes the popup currently shown by the navigation controller.
                    UiNavigationController.getInstance().dismiss();
                }
            }
        });
	
	    // Category list whose eleven rows index straight into getSheetContentFragment.
	    m_oFunctionListView = (ListView)dialogView.findViewById(R.id.fxbtn_function_list_view);
	    m_oFunctionListView.setAdapter(new ListViewAdapter());
	    m_oFunctionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(activityForPhone != null){
                    // The phone activity receives the raw row position and builds the content
                    // screen itself.
                    activityForPhone.showContentFragment(position);
                } else {
                  UiCommonBaseFragment sub = null;
                  // Passing null means there is no phone content activity. For example, row 3
                  // yields the math and trigonometry content fragment.
                  sub = getSheetContentFragment(null, position);
                  UiNavigationController.getInstance().show(sub);
                }
            }
        });
	    
	    return dialogView;
	}


	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_sheet_contextmenu_insert_function);
	}
	
	/**
	 * Adapter for the five quick-formula icons. The order of imageResourceIds is the order the
	 * grid click switch relies on.
	 */
	private class GridViewAdapter extends BaseAdapter {
	    
	    private int[] imageResourceIds = {

	            R.drawable.ribbon_big_ico_fxsum,
	            R.drawable.ribbon_big_ico_fxavg,
	            R.drawable.ribbon_big_ico_fxcount,
	            R.drawable.ribbon_big_ico_fxmax,
	            R.drawable.ribbon_big_ico_fxmin,
	                         };
	    
	    @Override
	    public int getCount() {
	        return imageResourceIds.length;
	    }

        @Override
        public Object getItem(int position) {
            // Items carry no data, because clicks work from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given. The cast expects the root of
            // common_gridview_item to be a CheckableLinearLayout.
            CheckableLinearLayout listItemLayout = (CheckableLinearLayout)convertView;
            if (listItemLayout == null)
            {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                listItemLayout = (CheckableLinearLayout)inflater.inflate(R.layout.common_gridview_item, parent, false);
            }
            
            // The icon is looked up by the material library's image id, so the item layout must
            // use that id.
            ImageView imageView = (ImageView)listItemLayout.findViewById(com.google.android.material.R.id.image);
            imageView.setImageResource(imageResourceIds[position]);
            
            return listItemLayout;
        }
	}
	
	/**
	 * Adapter for the category rows. The order of stringResourceIds matches cases 0–10 of
	 * getSheetContentFragment; for example, row 8 shows the number-format text label and opens the
	 * text fragment.
	 */
	private class ListViewAdapter extends BaseAdapter{
	    
	    private int[] stringResourceIds = {
	            R.string.string_sheet_contextmenu_insert_function_recent,
	            R.string.string_sheet_contextmenu_insert_function_category_all,
                R.string.string_sheet_contextmenu_insert_function_category_financial,
	            R.string.string_sheet_contextmenu_insert_function_category_math_trigonometry,
	            R.string.string_sheet_contextmenu_insert_function_category_datetime,
	            R.string.string_sheet_contextmenu_insert_function_category_statistical,
	            R.string.string_ribbon_unit_name_formula_lookup_reference,
	            R.string.string_sheet_contextmenu_insert_function_category_database,
	            R.string.string_sheet_contextmenu_format_numbers_text,
	            R.string.string_sheet_contextmenu_insert_function_category_logical,
	            R.string.string_sheet_contextmenu_insert_function_category_information,
	                         };

        @Override
        public int getCount() {
            return stringResourceIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, and the click handler uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listItem = convertView;
            
            if (listItem == null) {
                LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listItem = inflater.inflate(R.layout.frame_listcontrol_commonfragment_listitem, parent, false);
            }
            
            // Views are found by tag. The icon layout is optional and is hidden only when present,
            // but the name, image and option tags must exist or the calls below throw.
            RelativeLayout iconLayout = (RelativeLayout)listItem.findViewWithTag("icon_layout");
            if (iconLayout != null)
            {
                iconLayout.setVisibility(View.GONE);
            }
            
            TextView nameTextView = (TextView)listItem.findViewWithTag("name");
            ImageView imageView = (ImageView)listItem.findViewWithTag("image");
            ImageView optionView = (ImageView)listItem.findViewWithTag("option");
            // Hides the leading image and shows a list arrow as the trailing option icon, so each
            // row reads as leading to another screen.
            imageView.setVisibility(View.GONE);
            optionView.setVisibility(View.VISIBLE);
            optionView.setImageResource(R.drawable.p7_pop_ico_listarrow);
            nameTextView.setText(stringResourceIds[position]);
            
            return listItem;
        }
	    
	}
	
	
    /**
     * Maps a category row to its content fragment. Full-list categories go to
     * UiSheetFunctionFragment with an index: All 5, Financial 0, Date & Time 1, Lookup 2, Text 3,
     * Logical 4. The other four go to UiSheetMoreFunctionContentFragment with 0–3, in the same
     * order as eMath, eStatistical, eDatabase and eInformation, together with their title. Any
     * position outside 0–10 returns null.
     */
    public static UiCommonBaseFragment getSheetContentFragment(UiSheetFunctionContentActivityForPhone activityL, int position) {
        UiCommonBaseFragment sub = null;
        // Used only for the category titles in the more-function cases, so the navigation
        // controller must already hold an activity.
        Activity activity = UiNavigationController.getInstance().getActivity();
        switch (position) {
        case 0: /* Recently Used */
        {
            sub = UiSheetRecentlyUsedFragment.newInstance(activityL, true);
        }break;

        case 1: /* All */
        {
            sub = UiSheetFunctionFragment.newInstance(activityL, true, 5);
        }break;
        
        case 2: /* Financial */
        {
            sub = UiSheetFunctionFragment.newInstance(activityL, true, 0);
        }break;
        
        case 3: /* Math & trigonometry */
        {
            sub = UiSheetMoreFunctionContentFragment.newInstance(activityL, true, 0, activity.getString(R.string.string_sheet_contextmenu_insert_function_category_math_trigonometry));
        }break;
            
        case 4: /* Date & Time */
        {
            sub = UiSheetFunctionFragment.newInstance(activityL, true, 1);
        }break;
        
        case 5: /* Statistical */
        {
            sub = UiSheetMoreFunctionContentFragment.newInstance(activityL, true, 1, activity.getString(R.string.string_sheet_contextmenu_insert_function_category_statistical));
        }break;
            
        case 6: /* Lookup & Reference */
        {
            sub = UiSheetFunctionFragment.newInstance(activityL, true, 2);
        }break;
        
        case 7: /* Database */
        {
            sub = UiSheetMoreFunctionContentFragment.newInstance(activityL, true, 2, activity.getString(R.string.string_sheet_contextmenu_insert_function_category_database));
        }break;
        
		case 8: /* Text */
		{
            sub = UiSheetFunctionFragment.newInstance(activityL, true, 3);
        }break;
        
        case 9: /* Logical */
        {
            sub = UiSheetFunctionFragment.newInstance(activityL, true, 4);
        }break;
        
        case 10: /* Information */
        {
            sub = UiSheetMoreFunctionContentFragment.newInstance(activityL, true, 3, activity.getString(R.string.string_sheet_contextmenu_insert_function_category_information));
        }break;
		
        }
        return sub;
    }


	@Override
	protected int getPopupFragmentWidthFromChild() {
		// Asks for a popup width that follows the content size.
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
