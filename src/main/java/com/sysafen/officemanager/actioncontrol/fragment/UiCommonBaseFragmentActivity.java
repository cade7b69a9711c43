/*
 * Hosts the fragment left in UiCommonBaseFragment's static slot. onCreate applies a theme matching
 * the document activity held by UiNavigationController, registers itself with that controller and
 * finishes at once if no fragment is waiting. Otherwise it titles and colors the action bar, then
 * places the fragment either straight in the dialog area or inside the scroll view, depending on
 * doNotAddScrollView. finish clears both the static slot and the controller's reference, then
 * removes the fragment.
 */
package com.sysafen.officemanager.actioncontrol.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

/**
 * Hosts the fragment that is shown as an activity on phone UI.
 */
public class UiCommonBaseFragmentActivity extends AccessoryActivity {
    private UiCommonBaseFragment showingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // and action bar use it.
        setTheme();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.p7_frame_dialog_fragment_activity);

        // Registered with the controller even when no fragment waits; finish then clears that
        // reference again.
        showingFragment = UiCommonBaseFragment.getShowingFragmentForPhone();
        UiNavigationController.getInstance().setFragmentActivityForPhone(this);

        if (showingFragment == null) {
            finish();
            return;
        }

        initActionBar();

        // Fragments that opt out of the scroll view go straight into the dialog area. Others go
        // into the scroll area, which is made visible while the dialog area is hidden.
        if (showingFragment.doNotAddScrollView()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentDialogArea, showingFragment, showingFragment.getClass().getSimpleName())
                    .commit();
        } else {
            findViewById(R.id.fragmentScrollView).setVisibility(View.VISIBLE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentScrollArea, showingFragment, showingFragment.getClass().getSimpleName())
                    .commit();
            findViewById(R.id.fragmentDialogArea).setVisibility(View.GONE);
        }
    }

    private void initActionBar() {
        getSupportActionBar().setTitle(showingFragment.getTitleString(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();
        int resId;
        // Sheets get green, slides orange and PDF grey, while every other host gets blue.
        if (activity instanceof SheetEditActivity)
            resId = com.sysafen.sub.R.color.floating_action_green_normal;
        else if (activity instanceof SlideEditActivity)
            resId = com.sysafen.sub.R.color.floating_action_orange_normal;
        else if (activity instanceof UxPdfViewerActivity)
            resId = com.sysafen.sub.R.color.floating_action_grey_normal;
        else
            resId = com.sysafen.sub.R.color.floating_action_blue_normal;
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(resId));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the activity, and every item, including others, is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Hosts not matched here keep the activity's declared theme.
     */
    private void setTheme() {
        int themeResId;

        UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();
        if (activity instanceof UxWordEditBaseActivity) {
            themeResId = R.style.Theme_Office_Document_Word_WithActionBar;
        } else if (activity instanceof SheetEditActivity) {
            themeResId = R.style.Theme_Office_Document_Sheet_WithActionBar;
        } else if (activity instanceof SlideEditActivity) {
            themeResId = R.style.Theme_Office_Document_Slide_WithActionBar;
        } else if (activity instanceof SlideEditActivity) {
            themeResId = R.style.Theme_Office_Document_Slide_WithActionBar;
        } else if (activity instanceof UxPdfViewerActivity) {
            themeResId = R.style.Theme_Office_Document_Pdf_WithActionBar;
        } else if (activity instanceof UxHwpEditorActivity) {
            themeResId = R.style.Theme_Office_Document_Hwp_WithActionBar;
        } else if (activity instanceof UxTextEditorActivity) {
            themeResId = R.style.Theme_Office_Document_Text_WithActionBar;
        } else {
            return;
        }

        setTheme(themeResId);
    }

    @Override
    public void finish() {
        super.finish();

        UiCommonBaseFragment fragment = showingFragment;

        // Clears the shared slot and the controller link so the next opening starts from a newly
        // set fragment.
        UiCommonBaseFragment.clearShowingFragmentForPhone();
        UiNavigationController.getInstance().setFragmentActivityForPhone(null);

        // Removing the fragment lets its onDestroyView run the recycle and dismiss notifications.
        if (showingFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(showingFragment)
                    .commit();
        }
    }
}
