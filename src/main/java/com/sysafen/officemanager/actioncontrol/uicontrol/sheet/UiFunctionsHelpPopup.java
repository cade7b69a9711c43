/*
 * Shows a formula-help tooltip in its own floating window, added straight to the WindowManager and
 * placed just under the formula edit text's on-screen bounds. drawPopup removes any earlier
 * window, inflates the layout, puts a TextView with an optional bold range in front of the close
 * button, and adds the window. In inline-cell mode the size and position are known only after the
 * text view is measured, so its size hook fills mWindowParams and a global-layout listener applies
 * them on a later layout pass. The size hook, the layout listener and the close button all work on
 * the same fields: m_oView, mWindowParams, m_bAfterViewSizeChanged and m_nCount.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.util.RibbonUtils;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

/**
* @brief popup window
* @ 수식입력 도움말 팝업 
 */
public class UiFunctionsHelpPopup
{
	private SheetEditActivity m_oActivity;
	/**
	 * Read once in the constructor; both modes use its global visible rect as the popup's anchor.
	 */
	EditText m_oInlineCellEdit;
	
	View m_oView;
	
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowParams;
	
	/**
	 * In DEFAULT_MODE the position is set before the window is added; in INLINE_CELL_MODE it waits
	 * for the text view's size callback.
	 */
	int m_nDrawMode = DEFAULT_MODE;
	
	public static final int DEFAULT_MODE =0;
	public static final int INLINE_CELL_MODE = 1;
	
	private ImageButton m_oImageBtn;
	
	private TextView m_oTextView;

	public UiFunctionsHelpPopup(SheetEditActivity activity)
	{
		m_oActivity = activity;
		m_oInlineCellEdit =  m_oActivity.getFormulaEditText() ;
		m_oSurfaceRect = new Rect();
		// Holds the surface view's global visible bounds, captured once at construction.
		m_oActivity.getSurfaceView().getGlobalVisibleRect(m_oSurfaceRect);
	}
		
	Rect m_oSurfaceRect;
	
	/**
	 * Set by the text view's size callback and cleared once the new params reach the
	 * WindowManager.
	 */
	Boolean m_bAfterViewSizeChanged = false;
	/**
	 * m_nCount counts layout passes since addView; the deferred update runs only on pass number
	 * m_nNumberOfViews.
	 */
	int m_nNumberOfViews = 2;
	int m_nCount = 0;

	/**
	 * @brief helpPopup drawPopup XML
	 * @param text start end Draw Mode
	 * @ helpPopup의 text,시작끝 , Draw Mode(INLINE/default)에 따라서 기본 windowManager를 구축하는 xml 작업
	 */
	public void drawPopup(String text, int start, int end, int mode)
	{

		// Clears any window still shown so that m_oView only ever refers to one attached popup.
		deleteView();
		m_nDrawMode = mode;

		LayoutInflater inflater = (LayoutInflater) m_oActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_oView = inflater.inflate(R.layout.popup_function_help, null);
		LinearLayout holder = (LinearLayout) m_oView.findViewById(R.id.holder_function_popup_content);
		
		m_oTextView = new TextView(m_oActivity) {
		    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				if(m_nDrawMode != INLINE_CELL_MODE)
					return;

				Rect rectInline = new Rect();
				m_oInlineCellEdit.getGlobalVisibleRect(rectInline);
				
				int max_width = m_oImageBtn.getMeasuredWidth();
				
				int max_height = m_oImageBtn.getMeasuredHeight();
				
				// Until the close button is measured its width is 0, and the window keeps
				// WRAP_CONTENT. Example: text 200x30 and button 40x48 give width 200+40+25=265 and
				// height 48+5=53; text 60 high gives 64.
				if( w > 0 && max_width > 0 )
				{
					mWindowParams.width = w+max_width+25;
					if( h > max_height )
						mWindowParams.height = h+4;
					else
						mWindowParams.height = max_height+5;
				}

				// Subtracting the padding lines the popup's content up with the edit text's left
				// edge rather than its outer frame.
				mWindowParams.x = rectInline.left - m_oView.getPaddingLeft();
				mWindowParams.y = rectInline.bottom;
				
				m_bAfterViewSizeChanged = true;
				
		    }};
		    
		    m_oTextView.setTextColor(m_oActivity.getResources().getColor(android.R.color.black));

		    m_oTextView.setBackgroundResource(android.R.color.transparent);
			m_oTextView.setText(text, TextView.BufferType.EDITABLE);
	
			StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
			
			
			// end is inclusive, so start 4 and end 7 bolds characters 4 to 7. start > end leaves
			// the text plain, and end must stay below the text length.
			if( start <= end )
				m_oTextView.getEditableText().setSpan(bold, start,end+1, 0);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.leftMargin = m_oActivity.getResources().getDimensionPixelOffset(R.dimen.popup_common_padding_left_right);
			// Index 0 puts the text before the close button that the layout already holds.
			holder.addView(m_oTextView, 0, params);
			
			m_oImageBtn = (ImageButton) m_oView.findViewById(R.id.btn_delete_popup);
			
			m_oImageBtn.setImageDrawable(RibbonUtils.getDrawableStateList( m_oActivity, R.drawable.p7_ed_btn_close ));
			
			m_oImageBtn.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v)
				{
					deleteView();
				}
			}); 
			
			mWindowParams = new WindowManager.LayoutParams();
			mWindowParams.height	= WindowManager.LayoutParams.WRAP_CONTENT;
			mWindowParams.width    = WindowManager.LayoutParams.WRAP_CONTENT;

			mWindowParams.gravity = Gravity.LEFT|Gravity.TOP;
			
			// Inline mode leaves x and y at 0 here; onSizeChanged sets them later.
			if(m_nDrawMode == DEFAULT_MODE)
			{
				Rect rectInline = new Rect();
				m_oInlineCellEdit.getGlobalVisibleRect(rectInline);
				
				mWindowParams.x = rectInline.left - m_oView.getPaddingLeft();
				mWindowParams.y = rectInline.bottom;

			}
			
			// Not touch-modal lets touches outside pass to the sheet, and not focusable leaves
			// keyboard focus in the edit text.
			mWindowParams.flags		= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			
			mWindowParams.format = PixelFormat.TRANSLUCENT;
			mWindowParams.windowAnimations = 0;

			mWindowManager = (WindowManager) m_oActivity.getSystemService(Context.WINDOW_SERVICE);
			
			m_oView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				@Override
				public void onGlobalLayout() {

					// The count rises in every mode but is only read, and reset, in inline mode.
					m_nCount++;
 
					if(m_nDrawMode != INLINE_CELL_MODE)
						return;

					try 
					{
						// The params go out only on exactly the second pass after a size change.
						// Any exception from the update is ignored, for example when the view was
						// already removed.
						if( m_bAfterViewSizeChanged && m_nCount ==m_nNumberOfViews )
						{
							mWindowManager.updateViewLayout(m_oView, mWindowParams);
							
							m_bAfterViewSizeChanged = false;
							m_nCount = 0;
						}
					}
					catch (Exception e)
					{
					}			
				}

			   });

			
			// Starts the pass count at zero for this window, since a previous window may have left
			// it nonzero.
			m_nCount = 0;
			mWindowManager.addView(m_oView, mWindowParams);
		
	}
	
	/**
	 * @brief helpPopup 제거
	 */
	public void deleteView()
	{
	    // The null check makes repeated calls, such as close button plus redraw, harmless.
	    if (m_oView != null)
	    {	
	    	mWindowManager.removeView(m_oView);
		    m_oView = null;
	    }
	}

	/**
	 * @brief 수식 도움말 팝업이 표시 중인지 여부
	 */
   public boolean isShowFunctionPopup()
   {
	   if(m_oView != null)
	   {
			   return true;
	   }
	   return false;
   }
}
