/*
 * Web file operator whose list rebuild runs synchronously. When no async operation is pending, it
 * rebuilds and sorts the web list, refreshes any operator waiting on the async operation, then
 * sends result events.
 */
package com.sysafen.filemanager.operator;

import android.content.Context;

public class FmWebFileOperatorSync extends FmWebFileOperator 
{	
	public FmWebFileOperatorSync(Context oContext, boolean isAllfile ) 
	{
		super(oContext, isAllfile );
	}
		
	@Override
	protected void updateList()
	{
		FmFileOperator oOperator = null;
		// While an async operation is in progress, nothing is rebuilt and no event is sent.
		if(FmFileOperatorStatus.getAsyncOperation() == false)
		{
			int result = 0;
			mFileListData.m_oFileAdapter.clearList();
		    result = makeWebFileList();
			if(result == 0)
				result = 256;

			oOperator = FmFileOperatorStatus.getAsyncTargetOperator();
			if(oOperator != null)  
			{
				// refresh the operator waiting on the async operation
				oOperator.updateFileList();	
				sendOperationEvent(256, 0, null);
			}
			
			 if( mFileListData.m_oFileAdapter.getCount() > 0 )
				mFileListData.m_oFileAdapter.sortFileList();
				
			sendOperationEvent( result, 0, null );
			
			// Event 1 follows the result event on every rebuild.
			sendOperationEvent( 1, 0, null );

		}
	}
}
