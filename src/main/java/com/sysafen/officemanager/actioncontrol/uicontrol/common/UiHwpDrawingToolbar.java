/*
 * Provides the HWP pen-drawing toolbar. It inflates a button bar and maps the panning, table and
 * shape buttons to the core engine's pen draw view mode and to the surface's gesture detector, and
 * it shows tooltips on long press. Showing the toolbar turns pen drawing on for the listed
 * document types and then simulates a panning press, so each session starts in panning. Hiding it
 * turns drawing off and notifies the dismiss listener. onDummyViewShow and onDummyViewHide share
 * one full-frame snapshot bitmap, which is reused while the editor frame keeps its size and is
 * displayed or blanked in the full_screen_dummy image view.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.privenex.common.objects.ShapeDrawingView;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.util.EditorUtil;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiHwpDrawingToolbar extends UiBaseDrawingToolbar implements View.OnClickListener, View.OnLongClickListener, E.EV_DOCEXTENSION_TYPE, E.EV_PEN_MODE
{
	private View m_oView;
	private CoCoreFunctionInterface m_oCoreInterface;
	private UxSurfaceView m_oSurfaceView;

	SharedPreferences oPreferences;
	
	private ImageButton m_oBtnPanningButton; // Panning
	private ImageButton m_oBtnDrawingTableButton; // table 그리기 버튼
	private ImageButton m_oBtnDrawingShapeButton; // shape 그리기 버튼

	/**
	 * Current pen mode, as reported by getPenMode; it starts at 0 and only the panning button
	 * resets it to 0.
	 */
	private int m_nPenMode;
	protected ShapeDrawingView m_oShapeDrawingView;

	public UiHwpDrawingToolbar(Activity a_oActivity)
	{
		super(a_oActivity);

		init();
	}

	@Override
	public View getContentsView()
	{
		// With attachToRoot false, the toolbar container only supplies layout parameters. m_oView
		// must be set here before init runs, because setButtonListener looks up the buttons inside
		// it.
		m_oView = LayoutInflater.from(m_oActivity).inflate(R.layout.frame_hwp_drawing_toolbar, m_oDrawingToolbar, false);
		return m_oView;
	}

	/**
	 * Precondition: getContentsView has already inflated m_oView, and the activity is a
	 * UxDocEditorBase; any other activity fails the cast with ClassCastException.
	 */
	public void init()
	{
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		m_oSurfaceView = ((UxDocEditorBase) m_oActivity).getSurfaceView();
		setButtonListener();
		oPreferences = PreferenceManager.getDefaultSharedPreferences(m_oActivity);
	}

	private void setButtonListener()
	{
		m_oBtnPanningButton = (ImageButton) m_oView.findViewById(R.id.drawing_panning);
		m_oBtnPanningButton.setOnClickListener(this);
		m_oBtnPanningButton.setOnLongClickListener(this);
		
		m_oBtnDrawingTableButton = (ImageButton) m_oView.findViewById(R.id.drawing_table);
		m_oBtnDrawingTableButton.setOnClickListener(this);
		m_oBtnDrawingTableButton.setOnLongClickListener(this);
		
		m_oBtnDrawingShapeButton = (ImageButton) m_oView.findViewById(R.id.drawing_shape);
		m_oBtnDrawingShapeButton.setOnClickListener(this);
		m_oBtnDrawingShapeButton.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View a_oView)
	{
		int nEnable = 0;
		int nId = a_oView.getId();

		// Panning clears both the local pen mode and the engine's pen draw view mode, then
		// installs the panning gesture detector. Table and shape only set nEnable and leave
		// m_nPenMode unchanged.
		if(nId == R.id.drawing_panning)
		{
			m_nPenMode = 0;
			m_oCoreInterface.setPenDrawViewMode(0);
			((UxDocEditorBase) m_oActivity).setGestureDetector(UxDocViewerBase.GestureStatus.Panning);
		}
		else
			nEnable = 1;

		// The highlight is updated before the detector check, so the pressed button shows as
		// selected even when the pen mode call below is skipped.
		setSelctedChanged(nId);
		UxFreeDrawGestureDetector oDetector = null;
		UxGestureDetector oExDetector = m_oSurfaceView.getGestureDetector();
		
		// Only a free-draw detector takes a pen mode; with any other detector, or none, the method
		// ends here.
		if(oExDetector != null && oExDetector instanceof UxFreeDrawGestureDetector)
			oDetector = (UxFreeDrawGestureDetector)oExDetector;
		else 
			return;

		// Table and shape use the one-argument setPenMode, while panning uses the overload with
		// false.
		if (nEnable == 1)
		{
			oDetector.setPenMode(m_nPenMode);
		}
		else
		{
			oDetector.setPenMode(m_nPenMode, false);
		}
	}

	@Override
	public void show(boolean a_bShow)
	{
		// Without an inflated view or a core interface, nothing local changes, but super.show
		// still runs below.
		if (m_oView != null && m_oCoreInterface != null)
		{
			if (a_bShow)
			{
				m_oView.setVisibility(View.VISIBLE);
				setDrawingMode(1);
				
				if (m_oBtnPanningButton != null)
				{
					// callOnClick runs onClick for the panning button, so each show selects
					// panning and sets the engine mode back to 0 right after setDrawingMode(1).
					m_oBtnPanningButton.callOnClick();
				}
				
				// The close listeners are set again on every show, replacing the earlier ones; a
				// close tap hides the toolbar through this same method.
				ImageButton oBtnClose = (ImageButton) m_oView.findViewById(R.id.drawing_close);
				oBtnClose.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						show(false);
					}
				});
				
				oBtnClose.setOnLongClickListener(new View.OnLongClickListener() 
				{
					@Override
					public boolean onLongClick(View v) 
					{
						EditorUtil.showToolTip(m_oActivity, v, R.string.string_doc_close_save_confirm_Title);
						return true;
					}
				});
			}
			else
			{
				m_oView.setVisibility(View.GONE);
				setDrawingMode(0);
				
				if(m_oDismissListener != null)
					m_oDismissListener.onDismiss();
				
				sendEmptyPressEvent();
			}
		}

		super.show(a_bShow);
	}

	private void setSelctedChanged(int a_nViewID)
	{
		// When a_nViewID matches one of the three buttons, exactly that button ends up selected;
		// any other id deselects all three.
		m_oBtnDrawingTableButton.setSelected(a_nViewID == R.id.drawing_table);
		m_oBtnDrawingShapeButton.setSelected(a_nViewID == R.id.drawing_shape);
		m_oBtnPanningButton.setSelected(a_nViewID == R.id.drawing_panning);
	}

	@Override
	public int getPenMode()
	{
		return m_nPenMode;
	}

	private void setDrawingMode(int nEnable)
	{
		// 지원되는 문서 형식에서만 펜 그리기 모드를 켠다.
		switch (m_oCoreInterface.getDocumentExtType())
		{
			// For example, a type of 3 passes nEnable through, while a type of 4 falls to default
			// and forces mode 0 even when nEnable is 1.
			case 1:
			case 2:
			case 3:
			case 5:
			case 18:
			case 19:
			case 20:
				m_oCoreInterface.setPenDrawViewMode(nEnable);
				break;
			default:
				m_oCoreInterface.setPenDrawViewMode(0);
		}
	}

	@Override
	public boolean onLongClick(View a_oView)
	{
		int nId = a_oView.getId();
		
		if(nId == R.id.drawing_table)
		{
			EditorUtil.showToolTip(m_oActivity, a_oView, R.string.cm_action_bar_table_draw);
		}
		else if(nId == R.id.drawing_shape)
		{
			EditorUtil.showToolTip(m_oActivity, a_oView, R.string.cm_action_bar_shape_draw);
		}
		else if(nId == R.id.drawing_lasso_type)
		{
			EditorUtil.showToolTip(m_oActivity, a_oView, R.string.cm_action_bar_pendraw_lasso);
		}
		// Returns true for every id, so the long press is consumed even when no tooltip matches.
		return true;
	}

	@Override
	public void onDummyViewShow()
	{
		if (m_oActivity == null || m_oActivity.isFinishing()) return;
		
		ViewGroup oFrame_editor = (ViewGroup) m_oActivity.findViewById(R.id.frame_activity_word_editor);
		int nBottomToolbarHeight = getToolbarHeight();
		int nPadding = 0;
		
		// On a slide editor, the snapshot shifts right by the vertical slide panel width; in other
		// editors nPadding stays 0.
		if (m_oActivity instanceof SlideEditActivity)
			nPadding = ((SlideEditActivity)m_oActivity).getVerticalSlidePanelWidth();
		
		// A bitmap is reused only while its size equals the editor frame. For example, a 1080x1920
		// bitmap is recycled and reallocated once the frame becomes 1920x1080.
		if (m_oFullDummyBitmap != null &&
			(m_oFullDummyBitmap.getWidth() != oFrame_editor.getWidth() ||
			m_oFullDummyBitmap.getHeight() != oFrame_editor.getHeight()))
		{
			// Current Bitmap 크기가 변경된 경우 기존 Bitmap Recycle
			if (!m_oFullDummyBitmap.isRecycled())
				m_oFullDummyBitmap.recycle();
				
			m_oFullDummyBitmap = null;
		}
		
		// Bitmap 객체 생성
		if (m_oFullDummyBitmap == null)
		{
			// ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 frame needs 8,294,400 bytes.
			m_oFullDummyBitmap = Bitmap.createBitmap(oFrame_editor.getWidth(), oFrame_editor.getHeight(), Bitmap.Config.ARGB_8888);
		}
		
		// Canvas Setting
		Canvas oDummyCanvas = new Canvas(m_oFullDummyBitmap);
		Paint mFSPaint = new Paint();
		mFSPaint.setDither(true);
		mFSPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		// Current Bitmap을 Dummy Bitmap에 그린다.
		if (m_oSurfaceView != null && m_oSurfaceView.getCurrentBitmap() != null && !m_oSurfaceView.getCurrentBitmap().isRecycled())
		{
			// The surface bitmap is drawn at (nPadding, nBottomToolbarHeight); with a 150-pixel
			// toolbar and no slide panel, its top-left corner lands at (0, 150).
			oDummyCanvas.drawBitmap(m_oSurfaceView.getCurrentBitmap(), nPadding, nBottomToolbarHeight, mFSPaint);
				
			if (m_oDummyScreenView == null)
				m_oDummyScreenView = (ImageView) m_oActivity.findViewById(R.id.full_screen_dummy);
				
			m_oDummyScreenView.setImageBitmap(m_oFullDummyBitmap);
			m_oDummyScreenView.setVisibility(View.VISIBLE);
		}
		else
		{
			// When the surface has no usable bitmap, the dummy view keeps its state, though a
			// frame-sized bitmap may already have been allocated above.
			return;
		}
	}

	@Override
	public void onDummyViewHide()
	{
		// The image view is looked up lazily and cached, so show and hide share the same
		// reference.
		if (m_oDummyScreenView == null)
			m_oDummyScreenView = (ImageView) m_oActivity.findViewById(R.id.full_screen_dummy);

		m_oDummyScreenView.setVisibility(View.INVISIBLE);

		// The view is hidden first. The CLEAR pass then wipes the bitmap's pixels on the UI
		// thread and keeps it allocated for reuse by onDummyViewShow.
		Thread oThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if (m_oFullDummyBitmap == null || m_oFullDummyBitmap.isRecycled()) return;
				
				Canvas oDummyCanvas = new Canvas(m_oFullDummyBitmap);
				Paint paint = new Paint();
				// Under CLEAR, the source colors are ignored and every covered pixel becomes fully
				// transparent; drawing the bitmap onto itself at (0, 0) covers its whole area.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				int nSave = oDummyCanvas.save();
				oDummyCanvas.drawBitmap(m_oFullDummyBitmap, 0, 0, paint);
				oDummyCanvas.restoreToCount(nSave);
			}
		});

		// runOnUiThread only calls run on the Thread object, so no new thread starts. The clear
		// runs at once when called on the UI thread and is queued otherwise.
		m_oActivity.runOnUiThread(oThread);
	}
	
	@Override
	public void setPenColor(int a_color)
	{
		
		 
	}

	@Override
	public ShapeDrawingView getShapeDrawingView()
	{
		return m_oShapeDrawingView;
	}
}
