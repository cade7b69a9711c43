/*
 * Hosts one sheet-function fragment on a phone as a full activity, picked by an integer position
 * read from the launching intent. onCreate first applies a theme that matches the current editor
 * activity. It then asks UiSheetFunctionFragmentByFxButton for the fragment, titles the action bar
 * from it, and places it either directly in the dialog area or inside a scroll view. The up button
 * ends the activity with RESULT_CANCELED, while onItemClicked, which the fragment calls after a
 * pick, ends it with RESULT_OK.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.accessory.AccessoryActivity;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.UxWordEditBaseActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiSheetFunctionContentActivityForPhone extends AccessoryActivity
{
    public  static final String KEY_POSITION = "position";
    private UiCommonBaseFragment showingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme has to be set before super.onCreate and setContentView, so that the action bar
        // and the inflated layout use it.
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p7_frame_dialog_fragment_activity);

        // 해당 포지션을 기반으로 해당 fragment를 가져온다.
        int postition = getIntent().getIntExtra(KEY_POSITION, 0);
        // A missing position extra reads as 0, so the fragment for position 0 is shown. The
        // fragment must exist before initActionBar, because the title comes from it.
        showingFragment = UiSheetFunctionFragmentByFxButton.getSheetContentFragment(this, postition);
        initActionBar();

        // fragment가 ScrollView를 원하지 않으면 바로 추가하고, 아니면 ScrollView 안에 추가한다.
        if(showingFragment.doNotAddScrollView())
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentDialogArea, showingFragment, showingFragment.getClass().getSimpleName())
                    .commit();
        }
        else
        {
            // The scroll container is shown and the dialog area is hidden, so only one of the two
            // containers is visible.
            findViewById(R.id.fragmentScrollView).setVisibility(View.VISIBLE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentScrollArea, showingFragment, showingFragment.getClass().getSimpleName())
                    .commit();
            findViewById(R.id.fragmentDialogArea).setVisibility(View.GONE);
        }
    }

    private void initActionBar()
    {
        // View와 Title을 가져와서 설정한다.
        getSupportActionBar().setTitle(showingFragment.getTitleString(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);			// Back 버튼 보기
        getSupportActionBar().setDisplayShowHomeEnabled(false);			// 홈 버튼 보기
        getSupportActionBar().setDisplayShowTitleEnabled(true);			// 타이틀 보기
        getSupportActionBar().setDisplayUseLogoEnabled(false);			// logo image
        // The bar colour comes from a resource in a separate R class and is the same for every
        // document theme.
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(com.sysafen.sub.R.color.floating_action_green_normal));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);							// 백그라운드
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // Leaving through up reports cancellation, so the caller can tell it apart from a
                // completed pick.
                setResult(Activity.RESULT_CANCELED);
                finish();
            } break;
        }
        // Every menu item counts as handled, including ids other than home.
        return true;
    }

    public void onItemClicked(int position)
    {
        // The position argument is not used; the caller only learns that some function was chosen.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    private void setTheme(){
        // The theme follows the type of the activity held by the navigation controller. For any
        // other type, including null, the method returns early and the manifest theme stays.
        UxOfficeBaseActivity baseActivity = UiNavigationController.getInstance().getActivity();
        int theme;
        if(baseActivity instanceof UxWordEditBaseActivity) //document
            theme = R.style.Theme_Office_Document_Word_WithActionBar;
        else if(baseActivity instanceof SheetEditActivity) //sheet
            theme = R.style.Theme_Office_Document_Sheet_WithActionBar;
        else if(baseActivity instanceof SlideEditActivity) //slide
            theme = R.style.Theme_Office_Document_Slide_WithActionBar;
        else if(baseActivity instanceof UxPdfViewerActivity) //pdf
            theme = R.style.Theme_Office_Document_Pdf_WithActionBar;
        else if(baseActivity instanceof UxHwpEditorActivity) //hwp
            theme = R.style.Theme_Office_Document_Hwp_WithActionBar;
        else if(baseActivity instanceof UxTextEditorActivity) //txt
            theme = R.style.Theme_Office_Document_Text_WithActionBar;
        else
            return;
        setTheme(theme);
    }
}
