/*
 * Shows a cancelable dialog with a grid of slide layout images and reports the user's choice
 * through a command listener. The constructor inflates the content view, builds the dialog, fills
 * the grid, and hooks a dismiss listener, in that order. Tapping a cell turns its position into a
 * slide type number, dismisses the dialog, and sends that number to the listener. Any dismissal
 * also sends a dismiss command if a listener is set. The listener must be registered before the
 * first tap.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.slide;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;

public class UiSlideCreateDialog implements AdapterView.OnItemClickListener
{
	private final Activity 			m_oActivity;					// activity

	private final AlertDialog 		m_oAlertDialog;					// Dialog 형태

	/**
	 * Holds the last chosen type: 1 to 12 for grid positions 0 to 11, and 0 for any other
	 * position.
	 */
	private int	m_nSlideType = 7;								// slide type 변경시 사용

	private GridView m_oSlideGridView = null;
	
	private UiUnitView.OnCommandListener m_oCommandListener;		// Dialog에서 선택된 command를 app에 전달하기위한 listener

	/**
	 * constructor
	 * @param activity
	 */
	public UiSlideCreateDialog( Activity activity )
	{
		m_oActivity = activity;

		// 1. dialog view 생성
		LayoutInflater layoutInflater = LayoutInflater.from(m_oActivity);
		// The throwaway FrameLayout lets the root's layout params be resolved without attaching
		// the view. This must run before initControls, which looks up the grid inside m_oview.
		m_oview = layoutInflater.inflate( R.layout.frame_dialog_slide_slidecreate, new FrameLayout( m_oActivity ), false );

		// 2. alert dialog 생성
		AlertDialog.Builder oBuilder = new AlertDialog.Builder( m_oActivity );
		oBuilder.setTitle( R.string.string_slide_addslide);
		oBuilder.setView(m_oview);
		m_oAlertDialog = oBuilder.create();
		m_oAlertDialog.setCancelable(true);

		// 3. initialize controls
		initControls();
		
		// Runs on every dismissal, whether from a tap, cancel, or dismiss(), but not on
		// show(false), which only hides the dialog.
		m_oAlertDialog.setOnDismissListener( new DialogInterface.OnDismissListener() 
		{
			@Override
			public void onDismiss( DialogInterface oDialog )
			{
				// A null check here allows the dialog to be dismissed before any listener is
				// registered.
				if (m_oCommandListener != null)
					m_oCommandListener.onCommand( null, UiEnum.EUnitCommand.eUC_SlideDialog_Dismiss );
			}
		});
	}

	// 1. init controls
	View m_oview = null;
	
	private void initControls()
	{
		// 1. init slidetype gridview
		m_oSlideGridView = 	(GridView) m_oview.findViewById( R.id.slide_type_gridview );
		SlideGridAdapter adatpor = new SlideGridAdapter( m_oActivity, 
                									R.array.slide_layouts );
		m_oSlideGridView.setAdapter(adatpor);
		m_oSlideGridView.setOnItemClickListener(this);

		//handset은 grid space를 없앰
		if( (DeviceUtil.isHandSet(m_oActivity)) )
		{
			// On handsets the gaps between columns are removed, so the grid fits narrower screens.
			m_oSlideGridView.setHorizontalSpacing( 0 );
		}

	}

	// 1. show / hide
	public void show( boolean visible )
	{
		// Hiding keeps the dialog instance, so a later show(true) brings back the same grid.
		if( visible )
			m_oAlertDialog.show();
		else
			m_oAlertDialog.hide();
	}

	// 1. dismiss
	public void dismiss()
	{
		m_oAlertDialog.dismiss();
	}

	// 1. register command listener
	public void registerCommandListener( UiUnitView.OnCommandListener commandListener )
	{
		m_oCommandListener = commandListener;
	}


	// 2. on item click
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 1. check slide type
		switch(position) 
		{
			// Each case sets the type to position + 1, so tapping position 4 gives type 5.
			case 0:
				m_nSlideType = 1;
				break;
			case 1:
				m_nSlideType = 2;
				break;
			case 2:
				m_nSlideType = 3;
				break;
			case 3:
				m_nSlideType = 4;
				break;
			case 4:
				m_nSlideType = 5;
				break;
			case 5:
				m_nSlideType = 6;
				break;
			case 6:
				m_nSlideType = 7;
				break;
			case 7:
				m_nSlideType = 8;
				break;
			case 8:
				m_nSlideType = 9;
				break;
			case 9:
				m_nSlideType = 10;
				break;
			case 10:
				m_nSlideType = 11;
				break;
			case 11:
				m_nSlideType = 12;
				break;
			default:
				m_nSlideType = 0;
				break;
        }

		// 2. dismiss
		dismiss();

		// 3. post command
		m_oCommandListener.onCommand( null, UiEnum.EUnitCommand.eUC_File_PptTypeIndex, m_nSlideType );
	}


	// 3. slide grid adaptor ///////////////////////////////////////////////////////////////
	private class SlideGridAdapter extends RadioGridImageArrayAdaptor
	{
		public SlideGridAdapter(Activity activity, int idStyleResource)
		{
			super(activity, idStyleResource, 3);
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			// A recycled cell is reused as is, and only its image and size are set again below.
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			if ( view == null )
			{
				LayoutInflater layoutInflater = LayoutInflater.from(m_oActivity);
				view = (CheckableLinearLayout)layoutInflater.inflate( R.layout.panel_slide_style_gridview_item, parent, false );
			}

			ImageView oImageView = (ImageView) view.findViewById(com.google.android.material.R.id.image );				// 이미지 타입
			// Each cell's drawable comes from the slide_layouts array that the base adaptor loads.
			oImageView.setImageDrawable( (Drawable) getItem( position ) );
			oImageView.setBackgroundResource( R.drawable.panel_icon_press_select_gridview );

			if( DeviceUtil.isHandSet(mContext) )	//handset일 경우는 크기 조정
			{
				ViewGroup.LayoutParams params =  oImageView.getLayoutParams();
				// Handset cells get a fixed 63 by 47 dp image, converted to pixels for the layout
				// params.
				params.width = (int)DeviceUtil.convertDpToPixel( 63 );
				params.height = (int)DeviceUtil.convertDpToPixel( 47 );
				oImageView.setLayoutParams( params );
			}
			
			return view;
		}
	}//end class SlideGridAdapter
}
