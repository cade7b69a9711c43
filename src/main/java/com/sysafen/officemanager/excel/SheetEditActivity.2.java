package com.sysafen.officemanager.excel;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.sysafen.officemanager.actioncontrol.customwidget.PreImeEditText;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiAutoFilterDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.sheet.UiDataValidationDiaogFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaBar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiFormulaEditText;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiRibbonSheetBarList;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetBarInterface;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiSheetbar;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.chart.UiChartDataRangeBar;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.UDM;
import com.zaldavan.util.EditorUtil;

public class SheetEditActivity
			extends UxDocEditorBase
			implements UDM.USER_DEFINE_MESSAGE,
					   UxSurfaceView.OnSurfaceChangedListener,
					   E.EV_AUTOFILTER_START_STATE,
					   E.EV_SHEET_EDITOR_STATUS,
					   E.EV_SHEET_FORMAT,
					   E.EV_SHEET_INPUT_CONFIRM
{
	protected UxSheetCoreStatusHelper			m_oSheetCoreStatusHelper = null;

	protected UiFormulaBar 						m_oFormulaBar;
	protected UiSheetBarInterface 				m_oSheetbar;
	protected ImageView							m_oSheetbarIndicator;
	protected UiChartDataRangeBar				m_oChartDataRangeBar;

	private int 								m_nOrientationState 	= Configuration.ORIENTATION_UNDEFINED;
	protected UiFormulaEditText 				m_etFormula				= null;

	protected PreImeEditText					m_etCell				= null;

	private LinearLayout 						m_oCellLayout;

	private UiSheetbar	 						m_oViewModeSheetBar;
	private UiRibbonSheetBarList				m_oEditModeSheetBarList;

	private int									m_nFormulaSheetIndex 	= -1;
	private boolean 							m_bRenameSheetTab		= false;
	private boolean 							m_bEditCellReady 		= true;
	private String 								m_strLastFuncName 		= null;
	private String 								m_strLastFuncFormat 	= null;

	private UiAutoFilterDialogFragment 			m_oAutoFilterDlg;
	private UiDataValidationDiaogFragment 		m_oDataValidationDlg;

	/**
	 * Formula ranges on the sheet are drawn with the formula edit text's own colour table.
	 * m_etFormula must be set by initFormulaBar before this runs.
	 */
	private void initializeSheetEngine()
	{
		m_oCoreInterface.sheetDrawFormulaRange(true, false);		
		m_oCoreInterface.sheetSetFormulaRangeColor( m_etFormula.getFormulaColorTable() );		
	}
	
	/**
	 * Shows the argument hint for the function typed in the cell. The name is the text between '='
	 * and the first '('. The hint highlights the argument the caret is in, counted by the commas
	 * before the caret.
	 */
	public void makeFunctionHelpDlgList()
	{
		String strCellText 	= m_etCell.getText().toString();
		int nCellLength		= m_etCell.getText().length();
		int nFuncPosStart 	= strCellText.indexOf('(');
		if( nCellLength != -1 && nFuncPosStart != -1 && m_etFormula.getCurrentInputPosition() >= 1 )
		{
			String strCellFormula = strCellText.substring(0, nFuncPosStart);
			if( strCellFormula != null && strCellFormula.length() != 0 && strCellFormula.charAt(0) == '=' )
			{
				String strFuncName = strCellText.substring( 1, nFuncPosStart );
				String strName;
				String strFuncFormat;

				// The parallel resource arrays are searched only when the name differs from the
				// last one shown. Both arrays must keep the same order, because one index reads
				// both.
				if( m_strLastFuncName == null || !m_strLastFuncName.equalsIgnoreCase(strFuncName) )
				{
					String[] strFuncList = getResources().getStringArray(R.array.function_all);
					String[] strFormat	 = getResources().getStringArray(R.array.function_all_format);
					int nIndex = 0;
					for( nIndex = 0; nIndex < strFuncList.length; ++nIndex )
					{
				 		if( strFuncList[nIndex].equalsIgnoreCase(strFuncName) )
				    		break;
					}

					// unknown function name
					if( nIndex == strFuncList.length )
						return;

					strName = strFuncList[nIndex];
					strFuncFormat = strFormat[nIndex];
				}
				else
				{
					strName = m_strLastFuncName;
					strFuncFormat = m_strLastFuncFormat;
				}

				String strArgs = null;
				// Only text from '(' up to the caret is counted. If the caret is before '(' or
				// past the field length, strArgs is empty, which means the first argument.
				if( m_etFormula.getCurrentInputPosition() < nFuncPosStart )
					strArgs = strCellText.substring(nFuncPosStart, nFuncPosStart);
				else if( m_etFormula.getCurrentInputPosition() <= m_etFormula.length() )
					strArgs = strCellText.substring(nFuncPosStart, m_etFormula.getCurrentInputPosition());
				else
					strArgs = strCellText.substring(nFuncPosStart, nFuncPosStart);

				int nCount = 0;
				for(int nIndex = 0; nIndex < strArgs.length(); ++nIndex )				
					if( strArgs.charAt(nIndex) == ',' )
						nCount++;

				// Still in the first argument of the function already shown, so the popup is left
				// as it is.
				if (strName.equalsIgnoreCase(m_strLastFuncName) && nCount <= 0) 
				{
					return;
				}
				
				// the first argument follows '(', later ones follow the n-th ','
				char token = '(';
				// nIndex starts at -1 with '(' so the first '(' gives 0 == nCount. With ',' it
				// starts at 0 so the nCount-th comma matches. For example, nCount 2 and format
				// "F(a,b,c)": the second ',' is at 5, so nResetPos is 6.
				int nIndex = -1;
				if( nCount != 0 )
				{
					token = ',';
					nIndex = 0;
				}

				int nResetPos = 0;

				for(int d = 0; d < strFuncFormat.length(); ++d )
				{
					if( strFuncFormat.charAt(d) == token )
					{
						nIndex++;
						if( nIndex == nCount )
						{
							nResetPos = d + 1;
							break;
						}
					}
				}

				// More commas typed than the format has, or no '(' in the format, so no popup is
				// drawn.
				if( nIndex < nCount )
					return;

				// This is the inclusive index of the argument's last character. It stays 0 if no
				// ',' or ')' follows. In "F(a,b,c)" with nResetPos 6, ')' is at 7, so the end is
				// 6.
				int nResetEndPos = 0;
				for(int d = nResetPos; d < strFuncFormat.length(); ++d )
				{
					if( strFuncFormat.charAt(d) == ',' || strFuncFormat.charAt(d) == ')' )
					{
						nResetEndPos = d - 1;
						break;
					}
				}

				// The cache is updated only when a popup is actually drawn.
				m_strLastFuncName = strName;
				m_strLastFuncFormat = strFuncFormat;

				m_oFormulaBar.getFuncntionHelpPopup().drawPopup( m_strLastFuncFormat, nResetPos, nResetEndPos, 0 );
			}
		}
	}

	/**
	 * Codes not handled here go to the base handler. A positive code reaching the default case is
	 * also shown as a string resource toast.
	 */
	@Override
	public void handleMessage(Message msg)
	{
		Bundle oData = msg.getData();
		getResources().getString(R.string.string_progress_app_name_version);

		switch( msg.what )
		{
			// Cell editing starts only for object type 1, when the cell is ready and no sheet tab
			// is being renamed. The caret jumps to the end unless a formula or function selection
			// is in progress.
			case -1313:
				if( m_oCoreInterface.getCurrentObjectType() == 1 && m_bEditCellReady && !m_bRenameSheetTab )
				{
					onStartCellEditing();
					if( !m_oSheetCoreStatusHelper.isSelectionFunctionMode() && !getFormulaEditText().hasFormula() )
						getFormulaEditText().setSelection( getFormulaEditText().length() );
				}
				break;

			case -1304:
				// Commit only when no gesture is running (status 0) and the engine is not closing.
				if( m_oGestureDetector.getGestureStatus() == 0 && !misEngineCloseCalled )
					onCommitAnythingToEngine();
				break;

			case -1303:
				if( mFindCallback != null && mFindCallback.isShow() && mFindCallback.isEditTextFocused() )
					showIme(true);
				break;

			case -1302:
				super.handleMessage(msg);
				break;

			case -1301:
				super.handleMessage(msg);
				break;

			// These codes are consumed here and never reach the base handler.
			case -1296:
			case -1289:
			case -316:
			case -277:
			case -271:
			case -270:
				break;

			case -1042:
				moveCellInlineEdit();
				break;

			case -1031:
				commitCellEditing(6);
				break;

			case -1030:
				CheckFunctionBar();
				break;

			case -1028:
				if( mProgressDialog != null && mProgressDialog.isShowing() )
				{
					mProgressDialog.dismiss();
					showToast(R.string.string_progress_recalculation_completed, 0);
				}
				break;

			case -1027:
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
				break;

			case -773:
			case -772:
			case -771:
				super.handleMessage(msg);
				break;

			case -534:{
				m_etFormula.requestFocus();
				break;}

			case -533:
				if( mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				break;

			case -521:
				if( m_oFormulaBar != null )
				{
					m_oFormulaBar.setEnable(false);
				}
				break;

			case -520:
				if( m_oFormulaBar != null && !m_oSheetCoreStatusHelper.isCurrentSheetProtected() )
				{
					m_oFormulaBar.setEnable(true);
				}
				break;

			case -518:
			{
				// Mode 1 hides the inline cell and the function hint. Modes 4, 8 and 16 keep the
				// active object focused and block new sheets. Mode 64 keeps focus but allows new
				// sheets.
				final int nMode = m_oSheetCoreStatusHelper.getEditMode();
				if( nMode == 1 )
				{
					m_oCellLayout.setVisibility( View.GONE );

					if(m_oFormulaBar.getFuncntionHelpPopup() != null)
					{
						m_oFormulaBar.getFuncntionHelpPopup().deleteView();
					}
				}

				if( m_nFormulaSheetIndex != -1 )
				{
					if( m_nFormulaSheetIndex != m_oSheetbar.getSelectedIndex() )
					{
						m_oSheetbar.constructSheetbar();
					}
				}

				if( nMode == 4 || nMode == 8 || nMode == 16 )
				{
					setFocusActiveObject();
					m_oSheetbar.setNewSheetBtnEnabled(false);
				}
				else
				{
					if (nMode != 64)
					{
						releaseFocusActiveObject();
					}

					m_oSheetbar.setNewSheetBtnEnabled(true);
				}
				break;
			}

			case -517:{
				onSheetProtectionChanged(msg.arg1);
				break;}

			// Inserts the name from "szName". In mode 16 while editing a cell, it replaces the
			// current selection, without the name's first character. Otherwise it replaces the
			// whole text.
			case -516:
			{
				showIme(true, m_etFormula);
				int nCurMode =m_oSheetCoreStatusHelper.getEditMode();
				String text = null;
				if(nCurMode==16 &&isEditingCell()){
					text = m_etFormula.getText().toString();
				}else{
					if(m_etFormula.isFocused()==false){
						m_etFormula.requestFocus();
					}
					m_etFormula.setText("");
				}

				if( m_etFormula.isFormulaBeingEditted() )
					m_oCoreInterface.sheetCharInput();

				final int nLength = oData.getString( "szName" ).length();
				m_oSheetCoreStatusHelper.setEditMode(16);
				if( text != null && text.length() > 0 )
				{
					String userText = text.substring(0, m_etFormula.getSelectionStart());
					userText += oData.getString( "szName" ).substring(1, oData.getString( "szName" ).length());
					userText += text.substring(m_etFormula.getSelectionEnd());
					text = userText;
				}
				else
				{
					text = oData.getString( "szName" );
				}

				m_etFormula.setText(text);
				m_etFormula.requestFocus();
				m_oCoreInterface.sendSheetFocusEvent();
				// Posted so the caret is placed after setText has been processed. nLength is the
				// full length of "szName".
				m_oHandler.post(new Runnable(){
					@Override
					public void run() {
						try
						{
							if( m_etFormula.length() <= nLength )
							{
								int[] pos = new int[2];
								pos[0] = pos[1] = nLength;
								m_etFormula.setSelPosition( pos );
								m_etFormula.setSelection(nLength);
							}
							else
								m_etFormula.setSelection(m_etFormula.length());
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				});

				break;
			}

			case -515:
			{
				// Only the widget selection is bounds-checked. The position given to
				// setSelPosition is passed as received, including -1.
				int nPos = oData.getInt("nPos", -1);
				if( nPos >= 0 )
				{
					if( m_etFormula.getText() != null && m_etFormula.getText().length() >= nPos )
						m_etFormula.setSelection(nPos);
				}
				int pos[] = new int[2];
				pos[0] = pos[1] = nPos;
				m_etFormula.setSelPosition( pos );
				break;
			}

			case -514:{
				m_etFormula.requestFocus();
				break;}

			case -513:
				if(  oData != null)
				{
					int nSelStart = oData.getInt("nStart",-1);
					int nSelEnd = oData.getInt("nEnd",-1);
					// Negative bounds from the engine are clamped to 0.
					if( nSelStart < 0 )
						nSelStart = 0;
					if( nSelEnd < 0 )
						nSelEnd = 0;
					int[] pos = new int[2];
					pos[0] = nSelStart;
					pos[1] = nSelEnd;
					m_etFormula.setSelPosition( pos );
					try{
						if( m_etFormula.isFocused() || m_oSheetCoreStatusHelper.isSelectionFunctionMode() )
						{
							// Posted so the selection is applied after this message finishes.
							m_oHandler.post(new Runnable() {
								
								@Override
								public void run() {									
									m_etFormula.onSetEditSelection();
								}
							});						
						}
					}catch(IllegalAccessError e)
					{
						pos = new int[2];
						pos[0] = pos[1] = 0;
						m_etFormula.setSelPosition( pos );
					}
				}
				
				break;

			case -512:
				if( oData != null )
				{
					// This returns from handleMessage itself, not just the switch.
					if( m_etFormula == null )
						return;
					// Marks the text as engine input before setText. The formula bar and the
					// inline cell always receive the same text, and both are cleared when the
					// string is null.
					m_etFormula.onInputFromEngine(true);
					String szCellText = oData.getString("CellString");
					if( szCellText == null )
					{
						m_etFormula.setText("");
						m_etCell.setText("");
						break;
					}

					m_etFormula.setText(szCellText);
					m_etCell.setText(szCellText);
				}
				break;

			case -292:
				super.handleMessage(msg);
				break;

			case -286:
				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;

			case -285:
				super.handleMessage(msg);
				break;

			case -281:	
				super.handleMessage( msg );
				// The base handler runs first. The page index is 1-based, so sheet 0 syncs page 1.
				if( m_oSheetbar != null )
				{
					m_oSheetbar.setSelectedSheet( m_oCoreInterface.getCurrentSheetIndex() );
				}				
				m_oSheetbar.moveSheetbarScroll( m_oCoreInterface.getCurrentSheetIndex() );
				
				syncPageIndex( m_oCoreInterface.getCurrentSheetIndex() + 1 );
				m_oHandler.sendEmptyMessage( -517 );
				break;

			case -278:
				super.handleMessage(msg);
				break;

			case -276:
				super.handleMessage(msg);
				break;

			case -268:
				super.handleMessage(msg);
				break;

			case -267:
				showIme(true);
				break;

			case -266:
			case -264:
			case -260:
				super.handleMessage(msg);
				break;

			case -265:
				if( mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				break;

			case -261:
				if( m_oSheetbar != null )
				{
					int nIndex = oData.getInt("nIndex");
					// The sheet tab follows the engine unless the chart data range bar is shown.
					if( nIndex >= 0 && ( m_oChartDataRangeBar == null || !m_oChartDataRangeBar.isShown() ) )
						m_oSheetbar.setSelectedSheet( nIndex );
				}
				if( mProgressDialog != null && mProgressDialog.isShowing() )
					mProgressDialog.dismiss();
				setEngineInProgress(false);
				dismissInlinePopup();

				// A protected sheet (with no visible find bar) or a pivot table ends input: the
				// keypad is hidden, pen mode goes back to 0, and drawing mode is closed.
				if( ( m_oCoreInterface.isCurrentSheetProtected() && ( mFindCallback == null || !mFindCallback.isShow() ) )
						|| IsPivotTableInSheet() )
				{
					hideSheetKeypad();
					UxGestureDetector gestureDetector = getSurfaceView().getGestureDetector();
					if( gestureDetector != null && gestureDetector instanceof UxFreeDrawGestureDetector )
					{
						UxFreeDrawGestureDetector freeDrawDetector = (UxFreeDrawGestureDetector)gestureDetector;
						if( freeDrawDetector.getPenMode() != 0 )
							freeDrawDetector.setPenMode(0, false);
					}
					if( isShowingDrawingToolbar() )
					{
						mDrawingToolbar.show(false);
						onStopDrawingMode();
					}
				}

				if( m_bLoadCompleted )
					getRibbonProvider().updateRibbonUnitState();
				break;

			default :
				super.handleMessage(msg);
				// A positive what is treated as a string resource id for the toast.
				if (msg.what > 0)
					showToast(msg.what,0);				
		}
	}
	
	/**
	 * -40, -5 and -22 show the password error. 1 syncs menus and the sheet bar to the current
	 * protection. Other values are ignored.
	 */
	private void onSheetProtectionChanged(int nModifyType) {
		switch( nModifyType )
		{
			case -40 : case -5 : case -22:
				showToast(R.string.string_errmsg_change_protection_with_password,0);
				break;
			case 1 :
				if( m_oCoreInterface.isCurrentSheetProtected() )
					OnProtectedMenu(true);
				else
					OnProtectedMenu(false);
				if(m_oSheetbar!=null)
					m_oSheetbar.constructSheetbar();				
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig )
	{
		if( m_nOrientation != newConfig.orientation )
		{
			m_nOrientation = newConfig.orientation;
			onChangeOrientation( m_nOrientation );
		}
		// The first locale seen is only stored. The engine locale changes only when a later locale
		// differs.
		if( m_oLocaleType == null )
		{
			m_oLocaleType = newConfig.locale;
		}
		else
		{
			if( newConfig.locale.equals( m_oLocaleType ) == false )
			{
				m_oLocaleType = newConfig.locale;
				onChangeLocale();
				//Locale Type
				m_oCoreInterface.setLocale( EditorUtil.getLocaleType(m_oLocaleType) );
			}
		}

		m_nOrientationState = newConfig.orientation;

		// Open sheet bar popups are closed now, and -532 is sent 500 ms later so the bar updates
		// after the configuration change. The base class is notified last, after this class has
		// updated its own state.
		if (m_oSheetbar != null) {
			m_oSheetbar.dissmissPopupButton();
			if(m_oSheetbar.getHandler() != null)
				m_oSheetbar.getHandler().sendEmptyMessageDelayed(-532, 500);
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int Orientation)
	{
		// Autofilter Dialog close
		if (m_oAutoFilterDlg != null) {
			if (m_oAutoFilterDlg.isVisible()) {
				m_oAutoFilterDlg.dismiss();
			}
		}

		// Data Validation Dialog close
		if (m_oDataValidationDlg != null) {
			if (m_oDataValidationDlg.isVisible()) {
				m_oDataValidationDlg.dismiss();
			}
		}

		if(getViewMode() == 0 && m_oEditModeSheetBarList != null)
		{			
			m_oEditModeSheetBarList.onChangeOrientation(Orientation);
		}	
		
		if( mIsPhone )
		{
			if( isMemoShowing() )
			{
				// The editing flag is read before hiding, so the memo reopens in the same state.
				boolean editing = m_oMemo.isEditing();
				m_oMemo.setMemo();
				m_oMemo.hide();
				m_oMemo.show( editing );
			}
		}
		super.onChangeOrientation( Orientation );
	}
	
	@Override
	protected void onChangeLocale()
	{
		invalidateOptionsMenu();

		if( m_oCoreStatusHelper != null )
			m_oCoreStatusHelper.update();
		if( m_oFormulaBar != null )
			m_oFormulaBar.onLocale();
		if( m_oSheetbar != null )
			m_oSheetbar.onLocale();
		super.onChangeLocale();
	}

	/**
	 * Tablets use one sheet bar, created once. Phones create the view-mode bar once, inside the
	 * ribbon's custom container, but build a new edit-mode list on every call. New files start
	 * with the edit-mode list.
	 */
	protected void initSheetBar()
	{
		if( mIsTablet )
		{		
			if( m_oSheetbar == null )
			{
				m_oSheetbar = new UiSheetbar( this );
				m_oSheetbar.createView();
			}
			m_oSheetbar.show( true );
			
			ViewStub view = (ViewStub)findViewById( R.id.stub_sheetbar_view_tab_indicator );
			// findViewById returns null once the stub has been inflated, so it is inflated only
			// once.
			if( view != null )
				view.inflate();
			m_oSheetbarIndicator = (ImageView)findViewById( R.id.sheetbar_view_tab_indicator );
		}
		else
		{
			if( m_oViewModeSheetBar == null )
			{
				m_oViewModeSheetBar = new UiSheetbar( this );

				FrameLayout ctView = mRibbonProvider.getRibbonTabGroupManager().getCustomContainerView();
				LayoutInflater.from( this ).inflate( R.layout.layout_import_sheetbar_holder, ctView );
				
				View holder = ctView.findViewById( R.id.sheetbar_holder );
				holder.setBackgroundResource( 0 );
				View divider = ctView.findViewById( R.id.phone_right_divider );
				divider.setVisibility(View.VISIBLE);
				m_oViewModeSheetBar.createView( (LinearLayout)ctView.findViewById( R.id.sheetbar_holder ) );
				mRibbonProvider.getRibbonTabGroupManager().setTopLineBackgroundColor(
						getResources().getColor( R.color.sheet_bar_top_line )
				);
			}

			m_oEditModeSheetBarList = new UiRibbonSheetBarList( this );
			
			if( isNewFile() )
				m_oSheetbar = m_oEditModeSheetBarList;
			else
				m_oSheetbar = m_oViewModeSheetBar;
		}
	}

	protected void initFormulaBar( )
	{
		if( m_oFormulaBar == null )
		{
			m_oFormulaBar = new UiFormulaBar( this );
			m_oFormulaBar.createView();
		}
		showFunctionbar( false );
		// initSheetKeypad and initializeSheetEngine dereference m_etFormula, so this must run
		// before them.
		m_etFormula = m_oFormulaBar.getFormulaEditText();
	}

	protected void initChartDataRangeBar( )
	{
		if( m_oChartDataRangeBar == null )
		{
			m_oChartDataRangeBar = new UiChartDataRangeBar( this );
			m_oChartDataRangeBar.createView();
		}
	}

	protected void initSheetKeypad()
	{
		m_etFormula.setOnKeyPreImeListener( m_oOnKeyPreImeListener );
		m_etCell.setOnKeyPreImeListener( m_oOnKeyPreImeListener );
	}

	protected boolean onPreImeBackKeyPressed() {
		hideSheetKeypad();
		return false;
	}
	
	@Override
	public void onLongPress(int nX, int nY)
	{
		// Long press is ignored outside edit or function-selection mode. Function selection keeps
		// mode 16; otherwise mode 2 is set before the event is forwarded.
		if ( !m_oSheetCoreStatusHelper.isEditMode() && !m_oSheetCoreStatusHelper.isSelectionFunctionMode() )
			return;

		if( m_oSheetCoreStatusHelper.isSelectionFunctionMode() )
			m_oSheetCoreStatusHelper.setEditMode(16);
		else
			m_oSheetCoreStatusHelper.setEditMode(2);

		m_oCoreInterface.sendHidLongEvent(nX, nY);
	}
}
