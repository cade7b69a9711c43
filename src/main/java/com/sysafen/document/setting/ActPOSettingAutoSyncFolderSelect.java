/*
 * Shows a folder chooser fragment on a screen whose action bar has an up arrow and a menu item for
 * creating a folder. onCreate inflates the layout, puts a new FmtSettingFolderChooser into
 * contentFrame and then sets up the action bar. The add-folder item opens a name dialog that
 * starts with a name taken from the fragment. Confirming with a non-empty name passes it back to
 * that same fragment's makeNewFolder, so mFragment is the state shared by the menu handler and the
 * dialog callback.
 */
package com.sysafen.document.setting;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.sysafen.document.fragment.FmtSettingFolderChooser;
import com.officedocument.word.docx.document.viewer.R;

public class ActPOSettingAutoSyncFolderSelect extends AppCompatActivity
{
	public static final String TAG = "ActPOSettingAutoSyncFolderSelect";
	private ActionMode mActionMode;

	FmtSettingFolderChooser		mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_autosyncfolder);
		setFragment();
		setupActionBar();
	}

	private void setFragment()
	{
		// Runs on every onCreate, recreation included, so mFragment always refers to the instance
		// committed here.
		mFragment = new FmtSettingFolderChooser();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// replace rather than add swaps out whatever fragment contentFrame already holds, so only
		// one chooser is attached.
		ft.replace(R.id.contentFrame, mFragment, FmtSettingFolderChooser.TAG);
		ft.commit();
	}

	private void setupActionBar()
	{
		ActionBar dlg = getSupportActionBar();
		dlg.setTitle(R.string.autosync_folder_select);
		dlg.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if( mActionMode != null )
		{
			mActionMode.finish();
		}
		mActionMode = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflate = getMenuInflater();
		inflate.inflate(R.menu.fmt_home_folder_chooser, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if( item.getItemId() == android.R.id.home )
		{
			ActionBar dlg = getSupportActionBar();
			int nOption = dlg.getDisplayOptions();

			// Up only closes the screen while the DISPLAY_HOME_AS_UP bit is set, which
			// setupActionBar turns on.
			if( (nOption & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP )
			{
				finish();
			}
		}
		else if( item.getItemId() == R.id.addFolder )
		{
			AddFolderDialogShow();
		}

		// super is called for every item, handled or not, and its result is what gets returned.
		return super.onOptionsItemSelected(item);
	}

	public void AddFolderDialogShow()
	{
		// The fragment supplies the starting text, so the dialog opens prefilled rather than
		// empty.
		String NewFolderName = mFragment.getNewFolderName();

		InputDialogListener listener = new InputDialogListener()
		{
			@Override
			public void onInputResult(boolean bOK, boolean bCheck, String path)
			{
				// Cancel, or OK with null or empty text, does nothing; only OK with a name reaches
				// makeNewFolder.
				if( bOK && !TextUtils.isEmpty(path) )
				{
					mFragment.makeNewFolder(path);
				}
			}
		};

		// The cancel label comes from the cast companion library's resources; the title and
		// confirm labels come from this app's resources.
		Dialog dlg = DlgFactory.createFileNameDialog(this, getResources().getString(R.string.newFolder), getResources().getString(R.string.confirm), getResources().getString(com.google.sample.castcompanionlibrary.R.string.cancel), NewFolderName, false, listener, true);
		dlg.show();
	}
}
