/*
 * Updates viewer UI status by enabling a fixed set of action bar items, ignoring the cursor
 * attribute and the updateToolbar flag. It also holds one FormatStatus, which updateFormatStatus
 * hands with the document id to the WriteInterface and getFormatStatus returns as is.
 */
package com.fenvidor.android.write.ni.ui;

import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;
import com.fenvidor.android.write.ni.viewer.DocumentSessionManager;

public class WriteViewerStatusManager implements IWriteStatusManager
{
	private static final String TAG = "WriteViewerStatusManager";
	private static final boolean DEBUG = false;

	public FormatStatus mFormatStatus;

	public AbstractWriteActivity mWriteActivity;
	public WriteInterface mWriteInterface;

	public boolean mIsEditMode = false;
	public boolean mIsVisiblePrintPreview = false;

	public WriteViewerStatusManager(AbstractWriteActivity context, WriteInterface anInterface)
	{
		mWriteActivity = context;
		mWriteInterface = anInterface;

		mFormatStatus = new FormatStatus();
	}

	@Override
	public void updateDefaultUI()
	{
	}
	
	@Override
	public void updateUIStatus(int cursorAtr)
	{
		updateUIStatus(cursorAtr, true);
	}
	
	@Override
	public void updateUIStatus(int cursorAtr, boolean updateToolbar)
	{
		updateActionbar();
	}

	private void updateActionbar()
	{

		final IActionbarManager actionbarManager = mWriteActivity.getActionbarManager();

		// This item is enabled before the session check, so it is turned on even when no
		// DocumentSessionManager exists and the rest is skipped.
		actionbarManager.setEnabled(9999007, true);

		DocumentSessionManager documentSessionManager = mWriteActivity.getDocumentSessionManager();
		if (documentSessionManager == null)
			return;

		// Enabled only when the document is neither new nor a template.
		actionbarManager.setEnabled(9999020, !documentSessionManager.isNewFile() && !documentSessionManager.isTemplateFile());
		actionbarManager.setEnabled(9999003, true);
		actionbarManager.setEnabled(9999057, true);
		actionbarManager.setEnabled(9999035, true);

		// Applied once, after every state above is set.
		actionbarManager.invalidate();
	}


	@Override
	public FormatStatus getFormatStatus()
	{
		return mFormatStatus;
	}

	public final void updateFormatStatus()
	{
		mWriteInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
	}

	public void updateAllEnabled()
	{
	}

	public void updateAllSelected()
	{
	}
}
