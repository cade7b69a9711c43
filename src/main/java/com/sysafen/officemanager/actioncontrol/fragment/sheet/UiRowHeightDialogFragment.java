/*
 * Dialog for editing the row height of a sheet. initLayout reads the current height from the core,
 * where it is held in hundredths, and converts it to a float. It then sets up the keypad and the
 * row height input view. On OK the typed text is parsed; empty or unparsable text falls back to
 * the starting height, and a value that is not negative is scaled back and sent to the core. On
 * phone UI the custom keypad is hidden and turned off.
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
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiRowHeightView;
import com.officedocument.word.docx.document.viewer.R;

public class UiRowHeightDialogFragment extends UiCommonBaseDialogFragment implements UiRowHeightView.RowHeightConfirmListener
{
    public static final String TAG = "UiRowHeightDialogFragment";
    private UiRowHeightView mRowHeightView;
    private UiKeyPadView mKeyPadView;
    private float m_nRowHeight;
    protected UxDocEditorBase m_oEditorBase;

    @Override
    protected int getDialogWidth()
    {
        return 360;
    }

    @Override
    protected String getTitleString(Context context)
    {
        return context.getResources().getString(R.string.string_sheet_rowheight);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.p7_column_width; // 행높이 열 너비 공통으로 사용되는 dialog
    }

    @Override
    protected void initLayout(Dialog dialog)
    {
        // the core reports the row height in hundredths
        m_nRowHeight = CoCoreFunctionInterface.getInstance().getSheetRowHeight() / 100.0F;

        // Must be set before initRowHeightView, which uses it as the context for the input view.
        m_oEditorBase = (UxDocEditorBase) UiNavigationController.getInstance().getActivity();
        ( (TextView) mView.findViewById(R.id.name)).setText(getString(R.string.string_word_cellsplit_rows));
        initKeyPadView();
        initRowHeightView();
    }

    @Override
    protected void onOKButtonClick()
    {
        float nRowHeight = 0;
        // Empty input keeps the height that was read when the dialog opened.
        if (mRowHeightView.getEditText().getText().length() == 0)
        {
            nRowHeight = m_nRowHeight;
        }
        else
        {
            try
            {
                nRowHeight = Float.parseFloat(mRowHeightView.getEditText().getText().toString());
            }
            catch (NumberFormatException e)
            {
                nRowHeight = m_nRowHeight;
            }
        }

        // A negative height is not sent, but the dialog still closes.
        if (nRowHeight >= 0)
        {
            // Scales back to hundredths using integer division. Example: 15.5 becomes 15500, then
            // 1550. 12.345 becomes 12345, then 1234, so only two decimals survive.
            int nWidth = Math.round(nRowHeight * 1000.0F) / 10;
            CoCoreFunctionInterface.getInstance().setRowHeight(nWidth, false);
        }
        dismiss();
    }

    @Override
    protected void onCancelButtonClick()
    {
    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI(){
        return true;
    }
    private void initKeyPadView()
    {
        mKeyPadView = (UiKeyPadView) mView.findViewById(R.id.ui_keypad_view);
        // On phone UI the keypad view is hidden. Otherwise its universal button is set to the
        // Point type.
        if (RibbonProvider.isUiTypePhone())
        {
            mKeyPadView.setVisibility(View.GONE);
        }
        else
        {
            mKeyPadView.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
        }
    }

    private void initRowHeightView()
    {
        mRowHeightView = new UiRowHeightView(m_oEditorBase, m_nRowHeight);
        mRowHeightView.setRowHeightConfirmListener(this);
        LinearLayout container = (LinearLayout) mView.findViewById(com.google.android.material.R.id.container);
        container.addView(mRowHeightView);
        // The custom-keypad setting follows the keypad view's visibility: off on phone, where the
        // keypad is hidden, and on elsewhere.
        if (RibbonProvider.isUiTypePhone())
        {
            mRowHeightView.setUseCustomKeypad(false);
        }
        else
        {
            mRowHeightView.setUseCustomKeypad(true);
        }
    }

    @Override
    public void OnRowHeightHasFocus(EditText editText)
    {
        mKeyPadView.setEditText(editText);
    }

    @Override
    public void OnRowHeightConfirmStateChanged(boolean isConfirmed)
    {

    }

}
