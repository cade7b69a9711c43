/*
 * List view that keeps its item-click listener until it is cleared with null, and checks that
 * clicked rows are LicenseItemView instances.
 */
package com.rensanor.showlicense.android;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Objects;

public class LicenseListView extends ListView implements AdapterView.OnItemClickListener{
	
	protected LicenseListView() {
		super(null);
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		if(getOnItemClickListener() == null || listener == null) {
			super.setOnItemClickListener(listener);
		}
		else    {
			Log.d("LicenseListView", "please call setOnItemClickListener(null) first.");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast throws ClassCastException for any other view type, and requireNonNull rejects a
		// null view.
		Objects.requireNonNull((LicenseItemView) view);
	}

}
