/*
 * Provides a vertical spin picker: a WheelScrollVertical list of integer values set between an up
 * and a down ImageButton. initLayout must run first, because it inflates the layout, finds the
 * children, and picks the font sizes and visible row count. After that, addIntData or addFloatData
 * fills the list and selects the starting value; float data is stored as tenths. Arrow clicks step
 * through the list, long presses jump to an end, and each scroll callback is forwarded as a
 * Message to the Handler given to addHandler. A programmatic selection clears m_bSendMsg, so the
 * next scroll callback is dropped instead of reported.
 */
package com.sysafen.officemanager.actioncontrol.customwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.core.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.util.Utils;
import com.privenex.office.ribbon.unit.CommonControl;

import java.util.ArrayList;

public class WheelButtonVertical extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
WheelScrollVertical.OnItemScrollListener, WheelScrollVertical.OnItemSelectListener
{
    private Context mContext;
    
    private boolean mEnd = false;
    private boolean m_bUseKeypad = true;
    
    /**
     * Layout types for initLayout. The three TYPE_03 values all give three visible rows at 21 and
     * 16 dip, and TYPE_05 gives five rows. Any other value leaves the sizes and row count at zero.
     */
    public static final int TYPE_03_SMALL	= 2;
    public static final int TYPE_03_WIDE	= 3;
    public static final int TYPE_03_PANEL	= 4;
    public static final int TYPE_05			= 5;
    
    static final int DATA_INT		= 0;
    static final int DATA_FLOAT		= 1; 
    static final int DATA_FLOAT2	= 2;
    
    /**
     * For float data, the values in the list and in m_nMin and m_nMax are the real values times
     * 10. mButtonUint is how many entries one arrow click moves.
     */
    private int
    mCurrentSelection,                  //현재 선택된 항목 인덱스. 
    mType,
    mFontSizeCenter,                    //화면 중간에 있는 아이템 사이즈
    mFontSizeSide,
    mVisibleViews,                      //화면에 보여지는 아이템 개수
    mButtonUint,
    m_nWheelType,
    m_nMax,
    m_nMin,
    m_nTitle;
    private WheelScrollVertical  mGallery;
    private int mSpinType;
    private ImageButton  mDecButton, mInsButton;
    private Handler mHandler;
    /**
     * When false, sendMessage swallows one scroll callback and resets the flag to true. Every
     * programmatic selection sets it false, and every button press sets it true.
     */
    private boolean m_bSendMsg;

    /**
     * Both constructors set the same defaults: single-step arrows, no title, reporting on and
     * keypad on. The child views stay null until initLayout runs.
     */
    public WheelButtonVertical(Context context)
    {
        super(context);
        mContext = context;
        mButtonUint = 1;
        m_nTitle = -1;
        m_bSendMsg = true;
        m_bUseKeypad = true;
    }

    public WheelButtonVertical(Context context, AttributeSet attrs) 
    {
        super(context, attrs);               
        mContext = context;
        mButtonUint = 1;
        m_nTitle = -1;  
        m_bSendMsg = true;    
        m_bUseKeypad = true;
    }
    
    public void setUseKeypad(boolean use)
    {
    	m_bUseKeypad = use;
    }

    /**
     * A value of -1 means no title. Otherwise the label is made visible if it was GONE, then given
     * the string resource.
     */
    public void setTitle(int nTitle)
    {	
		if( -1 == nTitle )	return;
		
        TextView label = (TextView) findViewById(R.id.title);
        if(label.getVisibility() == View.GONE)
        	label.setVisibility(View.VISIBLE);
        label.setText(nTitle);

    }

    /**
     * Must run before any other call that touches the buttons or the gallery, since it is where
     * they are looked up. nParentWheelType is only stored.
     */
    public void initLayout( Context context, int nType, int nParentWheelType)
    {
        mContext        = context;
        m_nWheelType    = nParentWheelType; 
        mType			= nType;
        LayoutInflater vi = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(com.officedocument.word.docx.document.viewer.R.layout.wheel_button_vertical, this, true);
        // setBackground exists only from API 16, so API 15 and below use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT <= 15)
        	this.setBackgroundDrawable(mContext.getResources().getDrawable(com.officedocument.word.docx.document.viewer.R.drawable.popup_bg_white));
        else
        	this.setBackground(mContext.getResources().getDrawable(com.officedocument.word.docx.document.viewer.R.drawable.popup_bg_white));
        
        mDecButton = (ImageButton) findViewById(com.officedocument.word.docx.document.viewer.R.id.sb_prev);
        mInsButton = (ImageButton) findViewById(com.officedocument.word.docx.document.viewer.R.id.sb_next);
        
        if(Build.VERSION.SDK_INT <= 15 ){
        	// The context is cast to Activity here, so initLayout needs an Activity context or it
        	// throws ClassCastException.
        	mDecButton.setBackgroundDrawable(CommonControl.getEnableStateDrawable((Activity) mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_pop_btn_spin_arrow_up  ));
            mInsButton.setBackgroundDrawable(CommonControl.getEnableStateDrawable((Activity) mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_pop_btn_spin_arrow_down));
        } else{
            mDecButton.setBackground(CommonControl.getEnableStateDrawable((Activity) mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_pop_btn_spin_arrow_up  ));
            mInsButton.setBackground(CommonControl.getEnableStateDrawable((Activity) mContext, com.officedocument.word.docx.document.viewer.R.drawable.p7_pop_btn_spin_arrow_down));
        }
        mGallery = (WheelScrollVertical) findViewById(com.officedocument.word.docx.document.viewer.R.id.sb_gallery);
        mGallery.setOnKeyListener(mBTkeyListener);
        
        
        ViewGroup.LayoutParams layoutParams = mGallery.getLayoutParams();
        // Only the row count differs between types: five for TYPE_05 and three for the others.
        if (mType == TYPE_03_PANEL)
        {
            mFontSizeCenter = Utils.dipToPixel(mContext, 21);
            mFontSizeSide = Utils.dipToPixel(mContext, 16);
            mVisibleViews = 3;
        }
        else if (mType == TYPE_03_SMALL)
        {
            mFontSizeCenter = Utils.dipToPixel(mContext, 21);
            mFontSizeSide = Utils.dipToPixel(mContext, 16);
            mVisibleViews = 3;
        }
        else if (mType == TYPE_03_WIDE)
        {
            mFontSizeCenter = Utils.dipToPixel(mContext, 21);
            mFontSizeSide = Utils.dipToPixel(mContext, 16);
            mVisibleViews = 3;
        }
        else if (mType == TYPE_05)
        {
            mFontSizeCenter = Utils.dipToPixel(mContext, 21);
            mFontSizeSide = Utils.dipToPixel(mContext, 16);
            mVisibleViews = 5;
        }

        mGallery.setLayoutParams(layoutParams);
        mHandler = null;

        mGallery.setVerticalScrollBarEnabled(false);
        mGallery.setHorizontalScrollBarEnabled(false);

        // Both buttons share onClick and onLongClick, which tell them apart by view id.
        mDecButton.setOnClickListener(this);
        mInsButton.setOnClickListener(this);
        mInsButton.setOnLongClickListener(this);
        mDecButton.setOnLongClickListener(this);
        mInsButton.setOnKeyListener(mBTkeyListener);
    }
    
    /**
     * Detaches the listeners set on the gallery and buttons, then drops the context and handler.
     * After this, sendMessage posts nothing because mHandler is null.
     */
    public void finalizeWheelButtonVertical()
    {
        if ( mGallery != null)
        {
            mGallery.setOnItemSelectListener(null);
            mGallery.setOnItemScrollListener(null);
            mGallery.setOnKeyListener(null);
        }
        if ( mInsButton !=null)
        {
            mInsButton.setOnKeyListener(null);
            mInsButton.setOnClickListener(null);
            mInsButton.setOnLongClickListener(null);            
        }
        
        if ( mDecButton != null )
        {
            mDecButton.setOnClickListener(null);
            mDecButton.setOnLongClickListener(null);            
        }
        
        if ( mContext != null )
            mContext = null;
        
        if ( mHandler != null)
            mHandler = null;
    }
    
    @Override
    public void onClick(View v)
    {
    	// A user press re-arms reporting, so the scroll this step causes reaches the handler.
    	m_bSendMsg = true;
        int id = v.getId();
        if (id == com.officedocument.word.docx.document.viewer.R.id.sb_prev){
            // prev moves back mButtonUint entries and next moves forward; with a unit of 5, one
            // click moves five entries.
            mGallery.goLeft(mButtonUint);
        } else if (id == com.officedocument.word.docx.document.viewer.R.id.sb_next){
            mGallery.goRight(mButtonUint);
        }	
        // Re-evaluates which arrows are usable from the gallery's new position.
        buttonEnable();
    }
    
    private View.OnKeyListener mBTkeyListener = null;
    

    
    @Override
    public boolean onLongClick(View v)
    {
    	m_bSendMsg = true;
        int id = v.getId();
        if (id == com.officedocument.word.docx.document.viewer.R.id.sb_prev){
            // A long press jumps straight to the first or last entry.
            mGallery.goStart();
        } else if (id == com.officedocument.word.docx.document.viewer.R.id.sb_next){
            mGallery.goEnd();
        }
        buttonEnable();
        // Returning true consumes the long press, so onClick is not fired as well.
        return true;
    }

    /**
     * Clamps the value into [m_nMin, m_nMax], maps it to a list index with getIndex, and selects
     * it without reporting. Unlike setSelection, it leaves the arrow states untouched.
     */
    public void setSelectionDirect(int nSelect)
    {
    	if(nSelect < m_nMin ){
    		nSelect = m_nMin;
        }
    	if(nSelect > m_nMax ){
        	nSelect = m_nMax ;
        }
		int position = mGallery.getIndex(nSelect);
		m_bSendMsg = false;
		mGallery.setSelectionDirect(position);
    }
    
    /**
     * Runs only while the view is enabled. At either end the matching button is disabled and the
     * other is enabled; in the middle both are enabled.
     */
    private void buttonEnable(int nSelect)
    {
        if (isEnabled() == true ){
            if (nSelect == 0){
                mDecButton.setEnabled(false);
                mInsButton.setEnabled(true);
            } else if (nSelect == mGallery.getMaxDataIndex()){
            	mInsButton.setEnabled(false);
            	mDecButton.setEnabled(true);
            } else {
                if ( !mDecButton.isEnabled())                   mDecButton.setEnabled(true);
                if ( !mInsButton.isEnabled())                   mInsButton.setEnabled(true);
            }
        }
    }
    
    /**
     * Unlike buttonEnable(int), this ignores isEnabled and reads the position from the gallery. It
     * also clears any leftover pressed state first.
     */
    private void buttonEnable(){
        mDecButton.setPressed(false);
        mInsButton.setPressed(false);
		int position = mGallery.getSelectedItemPosition();
		
        
        if (position == 0){
            mDecButton.setEnabled(false);
            mInsButton.setEnabled(true);
        } else if (position == mGallery.getMaxDataIndex()){
	        mDecButton.setEnabled(true);
	        mInsButton.setEnabled(false);
        } else {
	        mDecButton.setEnabled(true);
	        mInsButton.setEnabled(true);
        }
    }

    /**
     * Uses the same clamp as setSelectionDirect; with a range of 1..5, passing 9 selects 5. It
     * then updates the arrows for the new index.
     */
    public void setSelection(int nSelect)
    {
    	if(nSelect < m_nMin ){
    		nSelect = m_nMin;
        }
    	if(nSelect > m_nMax ){
        	nSelect = m_nMax ;
        }
		int position = mGallery.getIndex(nSelect);
		m_bSendMsg = false;
		mGallery.setSelectionDirect(position);
        buttonEnable(position);
    }
    
    /**
     * Takes a real value and works in tenths, so 1.5 becomes 15 before clamping against the scaled
     * range. The cast truncates, so 1.57 becomes 15.
     */
    public void setSelection(float fSelect)
    {
    	// m_nMin / m_nMax hold the range scaled by 10
    	int nSelect = (int)(fSelect*10.f);
    	if(nSelect < m_nMin ){
    		nSelect = m_nMin;
        }
    	if(nSelect > m_nMax ){
        	nSelect = m_nMax ;
        }
		int position = mGallery.getIndex(nSelect);
		m_bSendMsg = false;
		mGallery.setSelectionDirect(position);
        buttonEnable(position);
    }
    
    /**
     * Float counterpart of setSelectionDirect(int): it scales and clamps the same way but leaves
     * the arrow states alone.
     */
    public void setSelectionDirect(float fSelect)
    {
    	// m_nMin / m_nMax hold the range scaled by 10
    	int nSelect = (int)(fSelect*10.f);
    	if(nSelect < m_nMin ){
    		nSelect = m_nMin;
        }
    	if(nSelect > m_nMax ){
        	nSelect = m_nMax ;
        }
		int position = mGallery.getIndex(nSelect);
		m_bSendMsg = false;
		mGallery.setSelectionDirect(position);
    }

    /**
     * Returns the stored value of the selected entry, or 0 when nothing is selected. For float
     * data this is the scaled value, for example 15 for 1.5.
     */
    public int getIntData(){
    	int position = mGallery.getSelectedItemPosition();
    	if( position < 0 )	return 0;
    	return mGallery.getData(position);
    }
    
    /**
     * Divides the scaled value back, so 15 gives 1.5. Returns 0 when no entry is selected.
     */
    public Float getFloatData(){
    	int position = mGallery.getSelectedItemPosition();
    	if( position < 0 )	return 0.f;
    	return mGallery.getData(position)/10.f;
    }
    
    /**
     * The short overloads record mEnd (false when it is omitted) and, in some overloads, the arrow
     * step. They then delegate using the font sizes and row count chosen in initLayout.
     */
    public void addIntData(int begin, int end, int limit, int step, int nSelect, int nTitle, boolean bEnd){
    	mEnd = bEnd;    	
    	addIntData(begin, end, limit, step, nSelect, nTitle, mFontSizeCenter, mFontSizeSide, mVisibleViews);
    }
    
    public void addIntData(int begin, int end, int limit, int step, int nSelect, int nTitle){
    	mEnd = false;
    	addIntData(begin, end, limit, step, nSelect, nTitle, mFontSizeCenter, mFontSizeSide, mVisibleViews);
    }
    
    public void addIntData(int begin, int end, int limit, int step, int nSelect, int nButtonUint, int nTitle, boolean bEnd){
    	mEnd = bEnd;
    	mButtonUint = nButtonUint;
    	addIntData(begin, end, limit, step, nSelect, nTitle, mFontSizeCenter, mFontSizeSide, mVisibleViews);
    }
    
    public void addIntData(int begin, int end, int limit, int step, int nSelect, int nButtonUint, int nTitle){
    	mEnd = false;
    	mButtonUint = nButtonUint;
    	addIntData(begin, end, limit, step, nSelect, nTitle, mFontSizeCenter, mFontSizeSide, mVisibleViews);
    }
    
    /**
     * Builds the list begin, begin+step, and so on, for at most limit entries, stopping before the
     * first value above end. For example, begin 1, end 5, step 1, limit 100 and nSelect 3 give
     * [1,2,3,4,5] with index 2 selected. If nSelect is never matched, mCurrentSelection keeps its
     * earlier value. The title is stored here but not shown.
     */
    public void addIntData(int begin, int end, int limit, int step, int nSelect, int nTitle,
    					int fontSizeCental, int fontSizeSide, int visibleViews)
    {
        int     i, nValue;
        m_nTitle = nTitle;
        m_nMin = begin;
        m_nMax = end;

        ArrayList<Integer> data = new ArrayList<Integer>();
        for (i = 0; i < limit; i++)
        {
            nValue = begin + i * step;
            if ( nValue == nSelect )
                mCurrentSelection = i;
            if ( nValue > end )
            	break;
            data.add(nValue);
        }
        // true marks the list as integer data; addFloatData passes false.
        mGallery.initView(getContext(), data, true, fontSizeCental, fontSizeSide, visibleViews);
        mGallery.setOnItemSelectListener(this);
        mGallery.setOnItemScrollListener(this);
        mGallery.getView().setCurrentPosition(mCurrentSelection);
        // Suppresses the report for the scroll callback caused by this initial selection.
        m_bSendMsg = false;
        mGallery.getView().setCurrentPosition(mCurrentSelection);
        mGallery.setSelectionDirect(mCurrentSelection);
        buttonEnable(mCurrentSelection);

        setEnd();
    }
    
    public void addFloatData(float begin, float end, int limit, float step, float nSelect, int nTitle, boolean bEnd)
    { 
    	mEnd = bEnd;
    	addFloatData(begin, end, limit, step, nSelect, nTitle, mFontSizeCenter, mFontSizeSide, mVisibleViews);
    }

    public void addFloatData(float begin, float end, int limit, float step, float nSelect, int nTitle)
    { 
    	mEnd = false;
    	addFloatData(begin, end, limit, step, nSelect, nTitle, mFontSizeCenter, mFontSizeSide, mVisibleViews);
    }
    
    /**
     * Works like the int version, but every number is multiplied by 10 and truncated. For example,
     * begin 0.5, end 2.0, step 0.5 and select 1.0 give [5,10,15,20] with index 1 selected.
     */
    public void addFloatData(float begin, float end, int limit, float step, float nSelect, int nTitle,
    					int fontSizeCental, int fontSizeSide, int visibleViews)
    { 
        m_nTitle = nTitle;
		// Unlike addIntData, this also shows the title label.
		setTitle(m_nTitle);
		m_nMin = (int)(begin*10);
		m_nMax = (int)(end*10);
        int     i, nValue;
        int     beginInt, endInt, selInt, stepInt;
        ArrayList<Integer> arraydata = new ArrayList<Integer>();

        beginInt = (int)(begin*10);
        endInt = (int)(end*10);
        selInt = (int)(nSelect*10);
        stepInt= (int)(step*10);

        for (i = 0; i < limit; i++)
        {
            nValue = beginInt + i * stepInt;
            if ( nValue == selInt )
                mCurrentSelection = i;
            if ( nValue > endInt )
            	break;
            arraydata.add(nValue);
         }
        mGallery.initView(getContext(), arraydata, false, fontSizeCental, fontSizeSide, visibleViews);
        mGallery.setOnItemSelectListener(this);
        mGallery.setOnItemScrollListener(this);
        m_bSendMsg = false;
		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect(mCurrentSelection);
        buttonEnable(mCurrentSelection);

		setEnd();
    }
    
    /**
     * Only records the title id; unlike setTitle(int), it does not touch the label.
     */
    public void setTitle(int nTitle, int format)
    {
		if( -1 == nTitle )	return;
		
		m_nTitle = nTitle;
    }
    
    /**
     * spinType becomes msg.what of every report, so one handler can tell several wheels apart.
     */
    public void addHandler(Handler handler, int spinType){
        mHandler = handler;
        mSpinType = spinType;
    }
    
    private void setEnd(){
    }
    
    /**
     * arg1 carries the raw stored value, which is in tenths for float data. Nothing is posted
     * without a handler, and the arrow states are refreshed only after a post.
     */
    private void sendMessage(int position)
    {
    	// A cleared flag swallows exactly this callback and re-arms reporting for the next one.
    	if(!m_bSendMsg)	{
    		m_bSendMsg = true;
    		return;
    	}
        if (mHandler != null && m_bSendMsg){
            Message msg = Message.obtain();
            msg.what = mSpinType;
            msg.arg1 = mGallery.getData(position);
            mHandler.sendMessage(msg);
            buttonEnable();
        }
	}

    @Override
    public void onItemSelect(int position)
    {
    	// Does nothing while the view is disabled or while keypad use is turned off through
    	// setUseKeypad.
    	if(!isEnabled()|| !m_bUseKeypad)	return;
        getIntData();
    }
    
    @Override
    public void onItemScroll(int position)
    {
    	// Every scroll callback is a candidate report; sendMessage decides whether it goes out.
    	sendMessage(position);
    }

    @Override
    public void setEnabled(boolean enable) {
    	super.setEnabled(enable);
    	mDecButton.setEnabled(enable);
    	mInsButton.setEnabled(enable);
    	mGallery.setEnabled(enable);
	}

    /**
     * After a size change, clears pressed arrows and, 200 ms later on the calling thread's looper,
     * re-selects the current value. getIntData returns the stored, possibly scaled, number, and
     * setSelection(int) clamps against an equally scaled range. This keeps float data at the right
     * entry too.
     */
    @Override    
    protected void onSizeChanged(int w,int h,int oldw,int oldh)
    {
    	super.onSizeChanged(w, h, oldw, oldh);
    	
    	if(null != mGallery && null != mGallery.getView()){
	  		mDecButton.setPressed(false);
	          mInsButton.setPressed(false);
	        // re-apply the current value once the new size has been laid out
	        new Handler().postDelayed(new Runnable() {
	        	public void run() {
	        		int value = getIntData();
	        		setSelection(value);
	        	};
	        }, 200);
    	}
    }
}
