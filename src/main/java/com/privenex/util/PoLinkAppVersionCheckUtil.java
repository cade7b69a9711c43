/*
 * Asks the server whether a newer app version exists and, when the reply arrives, shows an update
 * dialog on whichever activity is current. requestCheckAppVersion leads to OnHttpAppVersionResult,
 * which hands off to notifyVersionUpdate; requestVersionUpdateinfo leads to
 * OnHttpVersionUpdateinfoResult, which builds its own dialog from the update type. Each request
 * registers this object as the listener on the shared PoLinkHttpInterface instance, so the dialog
 * listener and the toast flag should be set before a request is sent. Outcomes go to
 * mResultListener, and dialog clicks and dismissals go to mDialogResultListener, each only when
 * set.
 */
package com.privenex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.appversion.PoResultAppVersionData;
import com.privenex.httpmodule.resultdata.version.PoResultVersionUdateinfo;
import com.sysafen.documentConstants;
import com.officedocument.word.docx.document.viewer.R;

public class PoLinkAppVersionCheckUtil implements PoLinkHttpInterface.OnHttpAppVersionCheckResultListener, PoLinkHttpInterface.OnHttpVersionUpdateintoListener
{
	private PoLinkAppVersionResultListener mResultListener;
	private PoLinkAppVersionDialogResultListener mDialogResultListener;
	/**
	 * When true, a short "up to date" toast appears if a reply leads to no dialog; it is off by
	 * default.
	 */
	private boolean mNotifyToastOnUpToDate = false;
	
	public PoLinkAppVersionCheckUtil( PoLinkAppVersionResultListener listener )
	{
		mResultListener = listener;
	}
	
	/**
	 * Returns this so the setters can be chained after the constructor.
	 */
	public PoLinkAppVersionCheckUtil setVersionUpdateDialogListener( PoLinkAppVersionDialogResultListener listener )
	{
		mDialogResultListener = listener;
		
		return this;
	}
	
	public PoLinkAppVersionCheckUtil setNotifyToastOnUpToDate( boolean isNotify )
	{
		mNotifyToastOnUpToDate = isNotify;
		
		return this;
	}
	
	public void requestCheckAppVersion( String currentVersion )
	{
		// Registered just before the request is sent, so the reply reaches this object.
		PoLinkHttpInterface.getInstance().setOnAppVersionCheckResultListener( this );
		PoLinkHttpInterface.getInstance().IHttpAppVersionCheck( currentVersion, getApplicationType() );
	}

	public void requestVersionUpdateinfo( String currentVersion )
	{
		// Keeps the characters at indices 5 to 10 and then removes the dots; for example,
		// "9.0.0.20.1234" gives ".20.12" and then "2012". A string shorter than 11 characters
		// makes substring throw here, since nothing catches it.
		String currentBuildVersion = currentVersion.substring( 5, 11 );
		
		PoLinkHttpInterface.getInstance().setOnHttpVersionUpdateinfoListener( this );
		PoLinkHttpInterface.getInstance().IHttpVersionUpdateinfo( currentBuildVersion.replace( ".", "" ) );
	}
	
	private String getApplicationType()
	{
	    // The default type is sent unless documentConstants.type is LGE or AMAZON.
	    String applicationType = "PO_ANDROID";
	    if( documentConstants.type.equals( DefaultServiceConstants.Type.LGE ) )
	    {
	    	applicationType = "PO_ANDROID_LGE";
	    }
	    else if( documentConstants.type.equals( DefaultServiceConstants.Type.AMAZON ) )
	    {
	    	applicationType = "PO_AMAZON";
	    }

	    return applicationType;
	}

	
	/**
	 * 
	 * @param isUpdateRequired
	 * true 일 경우 필수 업데이트 안내
	 * false 일 경우 권장 업데이트 안내
	 * @param currentVersion : 현재 버전
	 * @param marketVersion : 마켓 버전
	 * @param marketUrl : marketUrl
	 * @return 업데이트 안내 팝업 표시 여부
	 */
	public boolean notifyVersionUpdate( final Activity currentActivity, boolean isUpdateRequired, String currentVersion, String marketVersion, final String marketUrl )
	{
		// No dialog appears unless the string passed as currentVersion is newer than this build.
		if( checkUpdateVersion( currentActivity, currentVersion ) == false )
		{
			return false;			
		}
		
		String message = null;
		// Mandatory and recommended updates differ only in the message resource, the cancel button
		// and whether the dialog can be cancelled.
		if( isUpdateRequired ) 
		{
			message = String.format( currentActivity.getString( R.string.checkUpdateMandatoryDesc ), marketVersion );
		}
		else
		{
			message = String.format( currentActivity.getString( R.string.checkUpdateDesc ), marketVersion );
		}
		
		boolean isRecommend = !isUpdateRequired;
		// A cancel button is added only for a recommended update; a mandatory update offers only
		// OK.
		Dialog dlgPopup = DlgFactory.createCustomDialog( currentActivity, null, R.drawable.popup_ico_notice, message, currentActivity.getString(R.string.cm_btn_ok),
				isRecommend ? currentActivity.getString(R.string.cm_btn_cancel) : null, null, true, new DialogListener() {

					@Override
					public void onClickDialogItem( boolean isPositiveButton, boolean isCheckboxChecked, boolean isDontShowChecked, int nDialogId )
					{
						if( mDialogResultListener != null )
						{
							mDialogResultListener.OnAppVersionDialogResult( isPositiveButton, isDontShowChecked, false );
						}
						
						// Confirming opens the market URL and finishes the current activity, so
						// the app leaves the screen the dialog was shown on.
						if( isPositiveButton )
						{
							Intent marketLaunch = new Intent();
							marketLaunch.setData( Uri.parse( marketUrl ) );
							currentActivity.startActivity( marketLaunch );
							currentActivity.finish();
						}
					}
					});
		// Each dismissal is reported through its own callback, with isDismiss true and the other
		// two flags false, apart from the click callback.
		dlgPopup.setOnDismissListener( new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss( DialogInterface dialog ) {
				if( mDialogResultListener != null )
				{
					mDialogResultListener.OnAppVersionDialogResult( false, false,true );
				}				
			}
		});
		// A mandatory update dialog cannot be cancelled with back or an outside tap.
		dlgPopup.setCancelable( isRecommend );
		dlgPopup.show();		
		
		return true;
	}
	
	/**
	 * Compares characters 5 to 10 of the given string with the same slice of the
	 * app_build_version_number resource, both read as decimal numbers; for example "123456"
	 * against "123450" gives true. An empty string, a string shorter than 11 characters or a slice
	 * that does not parse as a number gives false.
	 */
	private boolean checkUpdateVersion( Context context, String marketVersion )
	{
		try
		{
			if( TextUtils.isEmpty( marketVersion ) == false )
			{
				String marketBuildVersion = marketVersion.substring( 5, 11 );
				String curBuildVersion  = context.getString( R.string.app_build_version_number ).substring( 5, 11 );
				
				Log.i( "VersionCheck", "revision - " + marketBuildVersion + " , appRevision - " + curBuildVersion );
				
				double marketRevision = Double.parseDouble( marketBuildVersion );
				double currentRevision = Double.parseDouble( curBuildVersion );
				
				return marketRevision > currentRevision;
			}
		}
		catch( Exception e )
		{
			// 버전 형식이 올바르지 않으면 업데이트 없음으로 처리
		}
		
		return false;
	}
	
	@Override
    public void OnHttpAppVersionResult( PoResultAppVersionData result )
	{
		// The dialog and the toast go to the activity that the lifecycle listener reports as
		// current when the reply arrives.
		Activity currentActivity = CommonContext.getLifecycleListener().getCurrentActivity();
		
		boolean isShowPopup = notifyVersionUpdate( currentActivity, result.isUpdateRequired, result.currentVersion , result.appmarketVersion , result.appmarketURL );
		// The toast appears only when no dialog was shown and the flag was set.
		if( isShowPopup == false && mNotifyToastOnUpToDate == true )
		{
			Toast toast = Toast.makeText( currentActivity, currentActivity.getString( R.string.checkUpdateUptoDate ) , Toast.LENGTH_SHORT );
			toast.show();
		}
		
		if( mResultListener != null )
		{
			mResultListener.OnAppVersionResult( isShowPopup );
		}
	}
    
	@Override
	public void OnHttpFail( PoHttpRequestData requestData, int errorType )
	{
		// After a failed request the caller is told that no update is available, and no dialog or
		// toast is shown.
		if( mResultListener != null )
		{
			mResultListener.OnAppVersionResult( false );
		}
	}
	
	@Override
	public void OnHttpVersionUpdateinfoResult( PoResultVersionUdateinfo versionInfo )
	{
		String message = null;
		final Activity currentActivity = CommonContext.getLifecycleListener().getCurrentActivity();
		// On this path the market URL comes from PoLinkServiceUtil, not from the reply.
		final String marketUrl = PoLinkServiceUtil.getMarketUrl( currentActivity.getApplicationContext() );
		
		if( versionInfo.m_updateType == PoResultVersionUdateinfo.VERSION_UPDATE_TYPE_RECOMMAND )
		{
			message = String.format( currentActivity.getString( R.string.checkUpdateDesc ), versionInfo.m_marketVersion );
		}
		else if( versionInfo.m_updateType == PoResultVersionUdateinfo.VERSION_UPDATE_TYPE_FORCE )
		{
			message = String.format( currentActivity.getString( R.string.checkUpdateMandatoryDesc ), versionInfo.m_marketVersion );
		}
		else
		{
			// Any update type other than recommend or force is treated as up to date.
			if( mNotifyToastOnUpToDate == true )
			{
				Toast toast = Toast.makeText( currentActivity, currentActivity.getString( R.string.checkUpdateUptoDate ) , Toast.LENGTH_SHORT );
				toast.show();
			}
		}
		
		if( mResultListener != null )
		{
			// The result is reported before the dialog is shown; it is true only when a recommend
			// or force message was built.
			mResultListener.OnAppVersionResult( message != null );
		}
		
		if( message != null )
		{
			boolean isRecommend = versionInfo.m_updateType == PoResultVersionUdateinfo.VERSION_UPDATE_TYPE_RECOMMAND;
			Dialog dlgPopup = DlgFactory.createCustomDialog( currentActivity, null, R.drawable.popup_ico_notice, message, currentActivity.getString(R.string.cm_btn_ok),
					isRecommend ? currentActivity.getString(R.string.cm_btn_cancel) : null, null, true, new DialogListener() {

						@Override
						public void onClickDialogItem( boolean isPositiveButton, boolean isCheckboxChecked, boolean isDontShowChecked, int nDialogId )
						{
							if( mDialogResultListener != null )
							{
								mDialogResultListener.OnAppVersionDialogResult( isPositiveButton, isDontShowChecked, false );
							}
							
							if( isPositiveButton )
							{
								Intent marketLaunch = new Intent();
								marketLaunch.setData( Uri.parse( marketUrl ) );
								currentActivity.startActivity( marketLaunch );
								currentActivity.finish();
							}
						}
						});
			dlgPopup.setOnDismissListener( new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss( DialogInterface dialog ) {
					if( mDialogResultListener != null )
					{
						mDialogResultListener.OnAppVersionDialogResult( false, false,true );
					}				
				}
			});
			dlgPopup.setCancelable( isRecommend );
			dlgPopup.show();		
		}
	}
	
	/**
	 * Gets true when an update dialog is shown, or is about to be, and false otherwise, including
	 * after a failed request.
	 */
	public interface PoLinkAppVersionResultListener
	{
		public void OnAppVersionResult( boolean isUpdateAvailable );
	}
	
	/**
	 * isConfirm is the positive button, isDontShowAgain is the state of the dialog's don't-show
	 * checkbox, and isDismiss is true only for the dismissal callback.
	 */
	public interface PoLinkAppVersionDialogResultListener
	{
		public void OnAppVersionDialogResult( boolean isConfirm, boolean isDontShowAgain, boolean isDismiss );
	}
}
