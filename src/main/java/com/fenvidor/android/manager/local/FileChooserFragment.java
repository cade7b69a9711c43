/*
 * A file picker built on the all-files browser. It keeps selection on, hides the pager and the
 * loading view, and picks grid, list or placeholder by view mode. On the upload button it returns
 * the selected items' paths to the calling activity with RESULT_OK. On exit it returns
 * RESULT_CANCELED. The adapter's data-change callback keeps the selection in step with the
 * listing.
 */
package com.fenvidor.android.manager.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvidor.android.manager.DataChangeListener;
import com.fenvidor.android.manager.R;
import com.fenvidor.android.manager.file.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Use to choose upload file
 */
public class FileChooserFragment extends AllFilesFragment {

	@Override
	public final void initResources() {
		super.initResources();
		titleRes = R.string.choose;
		prefKey = "file_chooser_pref_key";
	}
	
	// The chooser always stays selectable, whatever is requested
	@Override
	public final void setSelectable(boolean flag) {
		super.setSelectable(true);
	}
	
	@Override
	public final void updateLayoutVisibility() {
		super.updateLayoutVisibility();
		myViewPager.setVisibility(View.GONE);
		
		// View mode 0 shows the grid only while isFolder is true and the placeholder otherwise.
		// Modes 1 and 2 both show the list. Any other mode keeps the parent's visibility, apart
		// from the hidden pager.
		if (adapter.viewMode == 0) {
			if(isFolder) {
				gridView.setVisibility(View.VISIBLE);
				placeholderView.setVisibility(View.GONE);
			}
			else{
				gridView.setVisibility(View.GONE);
				placeholderView.setVisibility(View.VISIBLE);
			}
			listView.setVisibility(View.GONE);
		} 
		else if (adapter.viewMode == 2){
			listView.setVisibility(View.VISIBLE);
			placeholderView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
		else if (adapter.viewMode == 1){
			listView.setVisibility(View.VISIBLE);
			placeholderView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.file_menu_upload) {
			// Success to choose upload file/folder
			ArrayList<Integer> list = adapter.selectedItems;
			
			// With nothing selected no result is set, but the activity still finishes, so the
			// caller gets Android's default RESULT_CANCELED.
			if (list.size() > 0) {
				String[] list2 = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					// selectedItems holds adapter positions, read in stored order; with [3, 0],
					// the path of item 3 comes first, then item 0.
					File file = ((FileItem) adapter.getItem(list.get(i))).file;
					list2[i] = file.getPath();
				}
				Intent data = new Intent();
				data.putExtra("filePaths", list2);
				getActivity().setResult(Activity.RESULT_OK, data);
			}
			getActivity().finish();
		}
		if(id == R.id.file_menu_exit){
			// exit browse screen
			getActivity().setResult(Activity.RESULT_CANCELED, null);
			getActivity().finish();
			return;
		}
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		adapter.chooserMode = true; 
		adapter.selectionMode = false;
		
		adapter.dataChangeListener = new DataChangeListener() {

			@Override
			public final void onDataChanged() {
				if (adapter.selectedItems.size() == 0) {
					// Because of the setSelectable override, this still hands true to the parent.
					setSelectable(false);
				}else{
					refreshSelection();
					adapter.notifyDataSetChanged();
				}
			}
		};
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parentView = super.onCreateView(inflater, container, savedInstanceState);
		
		// The loading view is hidden at once, right after the parent builds the view, so the
		// content is shown straight away.
		progressView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		
		return parentView;
	}

}
