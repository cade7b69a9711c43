/*
 * Full-screen phone host for the sheet function picker. It applies a theme matching the current
 * editor activity before the base onCreate. It then places UiSheetFunctionFragmentByFxButton in
 * either a plain area or a scroll area. Picking a function category opens
 * UiSheetFunctionContentActivityForPhone for a result. When that activity finishes with RESULT_OK,
 * this one closes as well, so both screens are dismissed together.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.accessory.AccessoryActivity;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.UxWordEditBaseActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiSheetFunctionActivityForPhone extends AccessoryActivity {
    private UiSheetFunctionFragmentByFxButton showingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that the theme is in place before the base activity and
        // content view are created.
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p7_frame_dialog_fragment_activity);

        showingFragment = UiSheetFunctionFragmentByFxButton.newInstance(this);

        initActionBar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment chooses its container. When it declines a scroll view it fills the dialog
        // area. Otherwise the scroll view is shown and the dialog area is hidden.
        if(showingFragment.doNotAddScrollView() == true) {
            fragmentTransaction.replace(R.id.fragmentDialogArea, showingFragment, showingFragment.getClass().getSimpleName()).commit();
        } else {
            findViewById(R.id.fragmentScrollView).setVisibility(View.VISIBLE);
            fragmentTransaction.replace(R.id.fragmentScrollArea, showingFragment, showingFragment.getClass().getSimpleName()).commit();
            findViewById(R.id.fragmentDialogArea).setVisibility(View.GONE);
        }

    }

    private void initActionBar() {
        // The title comes from the fragment, so the fragment must be created before this is
        // called.
        getSupportActionBar().setTitle(showingFragment.getTitleString(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(com.sysafen.sub.R.color.floating_action_green_normal));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Reports every item as handled. Only home does anything, which is closing the screen.
        return true;
    }


    /**
     * Passes the chosen category as the "position" extra and waits for a result with request code
     * 0.
     */
    public void showContentFragment(int type) {
        Intent intent = new Intent(this, UiSheetFunctionContentActivityForPhone.class);
        intent.putExtra("position", type);
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the request code, finishes this activity too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }


    /**
     * Picks a theme from the type of the activity UiNavigationController currently holds. When
     * none of the listed types match, it returns early and the activity keeps its default theme.
     */
    private void setTheme() {
        UxOfficeBaseActivity currentActivity = UiNavigationController.getInstance().getActivity();
        int theme = 0;

        if (currentActivity instanceof UxWordEditBaseActivity) {
            theme = R.style.Theme_Office_Document_Word_WithActionBar;
        } else if (currentActivity instanceof SheetEditActivity) {
            theme = R.style.Theme_Office_Document_Sheet_WithActionBar;
        } else if (currentActivity instanceof SlideEditActivity || currentActivity instanceof SlideEditActivity) {
            theme = R.style.Theme_Office_Document_Slide_WithActionBar;
        } else if (currentActivity instanceof UxPdfViewerActivity) {
            theme = R.style.Theme_Office_Document_Pdf_WithActionBar;
        } else if (currentActivity instanceof UxHwpEditorActivity) {
            theme = R.style.Theme_Office_Document_Hwp_WithActionBar;
        } else if (currentActivity instanceof UxTextEditorActivity) {
            theme = R.style.Theme_Office_Document_Text_WithActionBar;
        } else {
            return;
        }

        setTheme(theme);
    }




}
