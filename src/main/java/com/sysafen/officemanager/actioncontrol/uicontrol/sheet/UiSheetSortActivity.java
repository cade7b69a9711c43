/*
 * Opens the sort screen: it sets the sort layout, gives the toolbar a white title taken from the
 * sort dialog string, gives it a white navigation icon drawn in the check state, and makes the
 * toolbar visible.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.officedocument.word.docx.document.viewer.R;

public class UiSheetSortActivity extends AppCompatActivity{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sheet_sort_activity);

        // Must follow setContentView, because findViewById in initToolbar needs the inflated
        // layout.
        initToolbar();
    }

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setTitle(R.string.string_dialog_sort_title);

		final MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
		materialMenu.setIconState(MaterialMenuDrawable.IconState.CHECK);
		toolbar.setNavigationIcon(materialMenu);

		toolbar.setVisibility(View.VISIBLE);
	}
}
