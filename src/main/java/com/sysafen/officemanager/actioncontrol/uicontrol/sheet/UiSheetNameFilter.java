/*
 * Builds two Android input filters for editing a sheet name. The first drops characters that are
 * not allowed in sheet names, stops at a line break and trims new text to the room left, showing a
 * centered toast when characters were dropped. The second is a plain length cap. Callers get both
 * from getFilters and attach them to a text field, which applies them in array order.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;

public class UiSheetNameFilter {
	
	private final static int INPUT_FILTER_LENGTH = 2;
	private final static int ERROR_INVALID_CHAR = 0x00;
	private final static int ERROR_LENGTH		= 0x01;
	
	private InputFilter[] filters;
	private Context mContext 	= null;
	
	/**
	 * Public and not final; the first filter reads it on every call, while the length filter takes
	 * its value once, in the constructor.
	 */
	public static int MAX_SHEET_NAME_LENGTH = 31;
	
	public UiSheetNameFilter( Context context ) {
		mContext	= context;
		filters = new InputFilter[INPUT_FILTER_LENGTH];
		filters[0] = new InputFilter() {
		    @Override
		    public CharSequence filter(CharSequence source, int start,
		            int end, Spanned dest, int dstart, int dend) {
		    	
		    	// Room left once the replaced span is removed; for example, with 28 characters in
		    	// dest and dstart 5, dend 7, the room is 31 - (28 - 2) = 5.
		    	int nCanEnterLength = MAX_SHEET_NAME_LENGTH - (dest.length() - (dend - dstart));
		    	// Null keeps the edit unchanged at this stage.
		    	if( nCanEnterLength < 0 )
		    		return null;
		    	
		    	int cnt;
		    	String s = new String();
		    	
		    	if( (cnt = end-start) > 0 ){
		    		// drop characters not allowed in sheet names, stop at a line break
	    			for (int i=0; i<cnt; i++) {
		    			// A line break ends the copy and keeps what was gathered so far, with no
		    			// toast.
		    			if(isCarriageReturn(source.charAt(start + i)))
		    				return s;
	    				if (isValid(source.charAt(start + i))) {
	    					// Once the room is full, the rest is cut off with no toast.
	    					if( s.length() >= nCanEnterLength )
		    					return s;
		    				s += source.charAt(start + i);
	    				}
		            }
	    			// Reached only after the whole source was scanned, so any difference means
	    			// invalid characters were dropped.
	    			if( !s.equals(source.subSequence(start, end).toString()) ) {
	    				onToastMessage(ERROR_INVALID_CHAR);
		    			return s;
	    			}
		    	}
		    	
		    	// Null tells the framework to keep the source as typed.
		    	return null;
		    }
		};
		
		filters[1] = new InputFilter.LengthFilter(MAX_SHEET_NAME_LENGTH);
	}
	
	protected void onToastMessage( int nError )
	{
		String msg = null;
		if(nError == ERROR_INVALID_CHAR)
			msg = mContext.getResources().getString(R.string.string_errmsg_cannot_use_special_character_sheet_tab);
		else
			msg = mContext.getResources().getString(R.string.string_errmsg_cannot_use_special_character_sheet_tab);
		
		Toast toast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public InputFilter[] getFilters(){
		return this.filters;
	}
	
	private boolean isValid(char c)
	{
		switch(c)
		{
			case ':' :
			case '*' :
			case '?' :
			case '/' :
			case '\\':
			case '[':
			case ']':
			case '<':
			case '>':
			case '|':
			case '\"':
				return false;
			default :
				break;
				
		}
		
		return true;
	}
	
	private boolean isCarriageReturn( char c )
	{
		if((c == '\n') || (c == '\r'))
			return true;
		else
			return false;
	}

}
