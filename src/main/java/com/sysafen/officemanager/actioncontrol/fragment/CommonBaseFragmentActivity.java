/*
 * Hosts a single fragment that was staged beforehand in a static slot on UiCommonBaseFragment, so
 * that slot must be filled before this activity is started. The theme and action-bar color both
 * come from the type of the navigation controller's current activity. The fragment goes into
 * either a plain dialog area or a scroll area. finish empties the static slot and the controller's
 * link to this activity, so the next launch starts clean.
 */
package com.sysafen.officemanager.actioncontrol.fragment;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.accessory.AccessoryActivity;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.UxWordEditBaseActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class CommonBaseFragmentActivity extends AccessoryActivity
{
	/**
	 * Taken from the static slot in onCreate. If it is null, the activity finishes at once.
	 */
	private UiCommonBaseFragment		showingFragment;		//실제 UI 출력에 사용될 Fragment

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate so the theme is in place when the window and views are
		// created.
		setTheme();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p7_frame_dialog_fragment_activity);

		this.showingFragment = UiCommonBaseFragment.getShowingFragmentForPhone();

		// Registers this activity before the null check, so even the early-finish path goes
		// through finish, which clears the registration.
		UiNavigationController.getInstance().setFragmentActivityForPhone(this);

		if(showingFragment == null) {
			this.finish();
			// Returning here skips the action-bar and fragment setup, because both dereference
			// showingFragment.
			return;
		}

		initActionBar();

		// The fragment is tagged with its simple class name in either area. Only the scroll branch
		// changes visibility: it shows the scroll view and hides the dialog area.
		if (showingFragment.doNotAddScrollView()) {
			// Scroll 뷰를 이용하지 않고, dialog 형태로 제작해야 하는 경우
			FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
			tran.replace(R.id.fragmentDialogArea, showingFragment, showingFragment.getClass().getSimpleName()).commit();
		} else {
			// Scroll뷰를 이용해야 하는 경우
			this.findViewById(R.id.fragmentScrollView).setVisibility(View.VISIBLE);

			FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
			tran.replace(R.id.fragmentScrollArea, showingFragment, showingFragment.getClass().getSimpleName()).commit();

			this.findViewById(R.id.fragmentDialogArea).setVisibility(View.GONE);
		}
	}

	private void initActionBar()
	{
		Resources res = getResources();
		String title = showingFragment.getTitleString(this);

		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);

		// Sheet maps to green, slide to orange and PDF to grey. Any other activity, including HWP
		// and text editors, falls to blue, even though setTheme gives those their own themes.
		int colorId = -1;
		UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();
		if(activity instanceof SheetEditActivity)			//Sheet (일단.)
		{
			colorId = com.sysafen.sub.R.color.floating_action_green_normal;
		}
		else if(activity instanceof SlideEditActivity)		//Slide
		{
			colorId = com.sysafen.sub.R.color.floating_action_orange_normal;
		}
		else if(activity instanceof UxPdfViewerActivity)		//PDF
		{
			colorId = com.sysafen.sub.R.color.floating_action_grey_normal;
		}
		else												//Word (나머지.)
		{
			colorId = com.sysafen.sub.R.color.floating_action_blue_normal;
		}
		ColorDrawable colorDrawable = new ColorDrawable(res.getColor(colorId));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case android.R.id.home:
				this.finish();
				break;
		}
		// Returns true for every item, so no other handler sees menu selections. Only home acts,
		// by finishing.
		return true;
	}

	private void setTheme()
	{
		int theme = -1;
		// Activity types not listed below return without setting a theme, which leaves the one
		// already set on the activity.
		UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();

		if(activity instanceof UxWordEditBaseActivity) {
			theme = R.style.Theme_Office_Document_Word_WithActionBar;
		} else if(activity instanceof SheetEditActivity) {
			theme = R.style.Theme_Office_Document_Sheet_WithActionBar;
		} else if(activity instanceof SlideEditActivity || activity instanceof SlideEditActivity) {
			theme = R.style.Theme_Office_Document_Slide_WithActionBar;
		} else if(activity instanceof UxPdfViewerActivity) {
			theme = R.style.Theme_Office_Document_Pdf_WithActionBar;
		}else if(activity instanceof UxHwpEditorActivity) {
			theme = R.style.Theme_Office_Document_Hwp_WithActionBar;
		} else if(activity instanceof UxTextEditorActivity) {
			theme = R.style.Theme_Office_Document_Text_WithActionBar;
		} else {
			return;
		}

		this.setTheme(theme);
	}

	@Override
	public void finish()
	{
		// The clean-up below also runs when onCreate finishes early. The null check on
		// showingFragment skips the remove transaction in that case.
		super.finish();

		//for next useing
		UiCommonBaseFragment.clearShowingFragmentForPhone();
		UiNavigationController.getInstance().setFragmentActivityForPhone(null);
		if (this.showingFragment != null)
			getSupportFragmentManager().beginTransaction().remove(this.showingFragment).commit();
	}
}
