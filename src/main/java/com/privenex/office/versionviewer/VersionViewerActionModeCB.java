/*
 * Action mode callback for previewing a stored version of a document. On creation it inflates a
 * save/restore menu, titles the bar with the version's modified time, locks the document drawer
 * closed and tints the status bar. Clicks and teardown are then forwarded to an
 * OnVersionActionModeListener. Set the listener before the mode starts, or onActionModeCreated is
 * missed.
 */
package com.privenex.office.versionviewer;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sysafen.sub.R;

import java.util.Date;

public class VersionViewerActionModeCB implements ActionMode.Callback {
	public interface OnVersionActionModeListener {
		public void onActionModeCreated();
		public void onSaveItemClicked();
		public void onRestoreItemClicked();
		public void onActionModeFinished();
	}
	
	private Activity mActivity;
	private ActionMode mChoiceActionMode;
	private OnVersionActionModeListener mOnVersionActionModeListener;
	/**
	 * Milliseconds passed to Date to build the title. A value of 0 shows a dashed placeholder
	 * instead.
	 */
	private long mModifiedTime;
	private MenuItem mMenuSave, mMenuRestore;
	
	public VersionViewerActionModeCB(Activity act, long time) {
		mActivity = act;
		mModifiedTime = time;
	}
	
	public void setOnVersionActionModeListener(
			OnVersionActionModeListener onVersionActionModeListener) {
		mOnVersionActionModeListener = onVersionActionModeListener;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mChoiceActionMode = mode;
		
		MenuInflater menuinflate = mActivity.getMenuInflater();
		menuinflate.inflate(R.menu.actionmode_version_viewer, menu);
		mChoiceActionMode.setTitle(getDateString(mActivity, mModifiedTime));

		// The ids come from the app's R class, so the inflated menu must declare save and restore
		// with these ids. onActionItemClicked reads both items without a null check.
		mMenuSave = menu.findItem(com.officedocument.word.docx.document.viewer.R.id.save);
		mMenuRestore = menu.findItem(com.officedocument.word.docx.document.viewer.R.id.restore);
		
		DrawerLayout drawerLayout = (DrawerLayout)mActivity.findViewById(com.officedocument.word.docx.document.viewer.R.id.doc_drawer_layout);
		// Keeps the drawer from opening during the preview. Nothing in this class unlocks it or
		// resets the status bar color afterwards.
		if ( drawerLayout != null )
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// setStatusBarColor exists only from API 21, hence the version guard.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {			
			mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.version_preview_status_bar_color));
		}
		
		
		if (mOnVersionActionModeListener != null)
			mOnVersionActionModeListener.onActionModeCreated();
		
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// With no listener, the click is reported as unhandled.
		if (mOnVersionActionModeListener == null)
			return false;
		
		if (item.getItemId() ==  mMenuSave.getItemId()) {
			mOnVersionActionModeListener.onSaveItemClicked();
		} else if (item.getItemId() ==  mMenuRestore.getItemId()) {
			mOnVersionActionModeListener.onRestoreItemClicked();
		}
		// Returns false even after dispatching; the mode is not finished here.
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		if (mOnVersionActionModeListener != null)
			mOnVersionActionModeListener.onActionModeFinished();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// false tells the framework the menu was not changed.
		return false;
	}
	
	/**
	 * Joins the device's locale date format and time format with one space. A timestamp of 0
	 * returns "----/--/--" without formatting.
	 */
	private String getDateString(Context context, long serverTimeStamp) {
		if ( serverTimeStamp == 0 )
			return "----/--/--";
		
		java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context); 
		java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context); 
		Date date = new Date(serverTimeStamp);
		String date_str = dateFormat.format(date);
		String time_str = timeFormat.format(date);
		
		StringBuilder sb = new StringBuilder();
		sb.append(date_str);
		sb.append(" ");
		sb.append(time_str);
		
		return sb.toString();		
	}
}
