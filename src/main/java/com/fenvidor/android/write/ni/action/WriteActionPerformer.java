/*
 * Forwards pop-up action requests to the write action manager of the given activity, and ignores
 * any activity that is not an AbstractWriteActivity. Selection queries report false, and the
 * update hooks do nothing.
 */
package com.fenvidor.android.write.ni.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvidor.android.common.spopup.ActionPerformer;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

public class WriteActionPerformer implements ActionPerformer {

	public boolean isItemSelected(View v, Activity activity) {
		return false;
	}

	@Override
	public void performAction(Activity activity, int objId) {
		if(activity instanceof AbstractWriteActivity) {
			((AbstractWriteActivity)activity).getWriteActionManager().performAction(objId);
		}
	}

	/**
	 * The arguments reach performAction in swapped order: value first, then objId.
	 */
	@Override
	public void performActionWithExtras(Activity activity,
			Object objId, int value) {
		if(activity instanceof AbstractWriteActivity) {
			((AbstractWriteActivity)activity).getWriteActionManager().performAction(value, objId);
		}
	}

	/**
	 * tableParam is passed through unchanged along with the action number.
	 */
	public void performTableInputAction(Activity activity, int actionNumber, int[] tableParam) {
		if (activity instanceof AbstractWriteActivity) {
			AbstractWriteActivity awActivity = (AbstractWriteActivity)activity;
			awActivity.getWriteActionManager().performAction(actionNumber, tableParam);
		}		
	}

	public void updateSelectedItem(View mainView, Activity activity) {
	}

	public void updateEnabledItem(View menu, Activity activity) {
	}

	public void performActionWithExtras(Activity activity, int actionNumber, Intent data) {
		if(activity instanceof AbstractWriteActivity) {
			((AbstractWriteActivity)activity).getWriteActionManager().performAction(actionNumber, data);
		}
	}

}
