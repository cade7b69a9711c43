/*
 * Dialog for typing a column width and applying it to the sheet through the core function
 * interface. initLayout reads the current width scaled down by 100, then builds the keypad and the
 * width view. The width view reports focus back so the keypad types into its field. On OK the
 * typed or unchanged width is scaled back up and written, and the dialog closes.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColumnWidthView;
import com.officedocument.word.docx.document.viewer.R;

public class UiColumnWidthDialogFragment extends UiCommonBaseDialogFragment implements UiColumnWidthView.ColumnWidthConfirmListener {

    private UiColumnWidthView mColumnWidthView;
    private UiKeyPadView mKeyPadView;
    private float m_nColumnWidth;
    public static String TAG = "UiColumnWidthDialogFragment";
    protected UxDocEditorBase m_oEditorBase;

    @Override
    protected int getLayoutId() {
        return R.layout.p7_column_width;
    }

    @Override
    protected void onOKButtonClick() {
        float fColumnWidth = 0;
        // An empty field keeps the width read in initLayout. Unparsable text returns early without
        // writing a value or dismissing the dialog.
        if( mColumnWidthView.getEditText().getText().length() == 0 ) {
            fColumnWidth = m_nColumnWidth;
        }
        else{
            try {
                fColumnWidth = Float.parseFloat(mColumnWidthView.getEditText().getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
        }

        // Negative values are not written, but the dialog still closes. The stored value is in
        // hundredths: 8.43 gives Math.round(8430.0) = 8430, and integer division by 10 gives 843.
        // 8.437 also gives 843, because the division truncates.
        if( fColumnWidth >= 0 ) {
            CoCoreFunctionInterface.getInstance().setColWidth( Math.round(fColumnWidth * 1000) / 10, false );
        }
        dismiss();
    }

    @Override
    protected void onCancelButtonClick() {
    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI() { return true; }

    @Override
    protected String getTitleString(Context context) {
        return context.getResources().getString( R.string.string_sheet_columnwidth );
    }

    @Override
    protected void initLayout(Dialog _dialog) {
        // The core reports the width in hundredths, so 843 is shown as 8.43. This must be set
        // before initColumnWidthView, which hands the value to the width view.
        m_nColumnWidth = CoCoreFunctionInterface.getInstance().getSheetColWidth() / 100.f;
        m_oEditorBase = (UxDocEditorBase) UiNavigationController.getInstance().getActivity();
        ((TextView) mView.findViewById(R.id.name)).setText( getString(R.string.string_sheet_sort_key_column) );

        initKeyPadView();
        initColumnWidthView();
    }

    private void initKeyPadView() {
        mKeyPadView = (UiKeyPadView) mView.findViewById(R.id.ui_keypad_view);

        // Phone layouts hide the custom keypad. Other layouts show it and set its universal button
        // to a decimal point, since widths can be fractional.
        if( RibbonProvider.isUiTypePhone() ){
            mKeyPadView.setVisibility(View.GONE);
        }
        else{
            mKeyPadView.setUniversialButtonType( UiHorizontalNumberPicker.UniversialButtonType.Point );
        }
    }

    private void initColumnWidthView() {
        mColumnWidthView = new UiColumnWidthView( m_oEditorBase, m_nColumnWidth );
        mColumnWidthView.setColumnWidthConfirmListener( this );
        ((LinearLayout) mView.findViewById(com.google.android.material.R.id.container)).addView(mColumnWidthView);

        // Custom keypad use follows the keypad visibility chosen in initKeyPadView.
        if( RibbonProvider.isUiTypePhone() ){
            mColumnWidthView.setUseCustomKeypad(false);
        }
        else{
            mColumnWidthView.setUseCustomKeypad( true );
        }
    }
    @Override
    public void OnColumnWidthHasFocus(EditText editText) {
        // The keypad is bound to whichever field gains focus; on phones it is hidden but is still
        // bound.
        mKeyPadView.setEditText(editText);
    }

    @Override
    public void OnColumnWidthConfirmStateChanged(boolean bConfirm) {

    }

    @Override
    protected int getDialogWidth() {
        return 360;
    }
}
