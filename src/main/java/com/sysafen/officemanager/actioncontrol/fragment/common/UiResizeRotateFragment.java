/*
 * Dialog for resizing and rotating the selected objects. initLayout sets up the keypad, the resize
 * view and the rotate view from the object handler's shared width, height and angle. The views
 * report input validity through the confirm listeners, which enable OK only when both size and
 * angle are valid. On OK, modified size values go to the core interface, a modified angle is
 * applied by the rotate view, and the dialog closes.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.privenex.common.UiKeyPadView;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.RibbonProvider;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiResizeView;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiRotateView;
import com.officedocument.word.docx.document.viewer.R;

public class UiResizeRotateFragment extends UiCommonBaseDialogFragment
		implements UiResizeView.ResizeConfirmListener, UiRotateView.RotateConfirmListener {
	public static final String Tag = "UiResizeRotateFragment";
	protected UiResizeView mResizeView;
	protected UiRotateView mRotateView;
	protected UxDocEditorBase m_oEditorBase;
	protected View mMarginView;
	private UiKeyPadView mKeyPadView;
	/**
	 * Both flags start false, so OK stays disabled until each view has reported valid input.
	 */
	private boolean mIsSizeValid = false;
	private boolean mIsAngleValid = false;
	private CoCoreFunctionInterface m_oCoreInterface;
	
	public static UiResizeRotateFragment newInstance() {
		return new UiResizeRotateFragment();
	}

	@Override
	protected void onOKButtonClick() {
		if(mResizeView.isModified()){
			float fWidth = mResizeView.getResizeWidth();
			float fHeight = mResizeView.getResizeHeight();
			// A negative value leaves that dimension unchanged. For example, width 40 and height
			// -1 call only changeShapeWidth(40, true).
			boolean bWidth = fWidth >= 0;
			boolean bHeight = fHeight >= 0;
	
			try {
				if (bWidth && bHeight) {
					m_oCoreInterface.changeShapeSize(fWidth, fHeight, true);
				}
				if (bWidth && !bHeight) {
					m_oCoreInterface.changeShapeWidth(fWidth, true);
				}
				if (!bWidth && bHeight) {
					m_oCoreInterface.changeShapeHeight(fHeight, true);
				}
	
			} catch (NumberFormatException e) {
				// A NumberFormatException is only printed, and the rotation step below still runs.
				e.printStackTrace();
			}
		}
		if(mRotateView.isModified()){
		    mRotateView.execute(m_oEditorBase.getDocType());
		}
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected String getTitleString(Context context) {
		// m_oEditorBase is assigned only here in this class, so initLayout and onOKButtonClick
		// rely on the title having been requested first.
		if(m_oEditorBase == null)
			m_oEditorBase = (UxDocEditorBase)UiNavigationController.getInstance().getActivity();
		
		// The resize-and-rotate title is used only when hasUnrotableObject returns true, the same
		// test initLayout uses to keep the rotate controls visible.
		if(m_oEditorBase.getObjectHandler().hasUnrotableObject())
			return context.getString(R.string.string_contextmenu_object_resize_rotate);
		else
			return context.getString(R.string.string_contextmenu_object_resize);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_resize;
	}

	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}
	
	@Override
	protected void initLayout(Dialog dialog) {
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		mMarginView = mView.findViewById(R.id.rotate_top_margin);
		mMarginView.setVisibility(View.VISIBLE);
		
		// mKeyPadView must be set before any focus callback arrives, because OnResizeHasFocus
		// dereferences it.
		initKeyPadView();
		initResizeView();
		initRotateView();
		if(!m_oEditorBase.getObjectHandler().hasUnrotableObject()){
		    mRotateView.setVisibility(View.GONE);
		    mMarginView.setVisibility(View.GONE);
		}
	}

	private void initResizeView() {
		mResizeView = (UiResizeView) mView.findViewById(R.id.uiresize_view);
		mResizeView.setResizeConfirmListener(this);

		boolean bSameWidth = m_oEditorBase.getObjectHandler()
				.isEveryObjectsWidthEqual();
		boolean bSameHeight = m_oEditorBase.getObjectHandler()
				.isEveryObjectsHeightEqual();

		// Keep-ratio is offered only when every selected object shares both its width and its
		// height.
		if (bSameWidth && bSameHeight) {
			mResizeView.setEnableKeepRatio(true);
		} else {
			mResizeView.setEnableKeepRatio(false);
		}

		// An origin is set only for a dimension that all objects share; otherwise none is set for
		// it.
		if (bSameWidth) {
			mResizeView
					.setOriginWidth(m_oCoreInterface.getShapeSize().nWidth);
		}
		if (bSameHeight) {
			mResizeView.setOriginHeight(m_oCoreInterface
					.getShapeSize().nHeight);
		}
		
		// Phones skip the custom keypad, which initKeyPadView also hides on phones.
		if(RibbonProvider.isUiTypePhone())
			mResizeView.setUseCustomKeypad(false);
		else 
		    mResizeView.setUseCustomKeypad(true);
		
	}

	private void initRotateView() {
		mRotateView = (UiRotateView) mView.findViewById(R.id.uirotate_view);
		mRotateView.setVisibility(View.VISIBLE);
		mRotateView.setRotateConfirmListener(this);

		// 여러개 오브젝트의 각이 다를때의 대응 필요
		if (m_oEditorBase.getObjectHandler().isEveryObjectsAngleEqual()) {
			mRotateView.setOriAngle(m_oEditorBase.getObjectHandler()
					.getRotateAngle());
		}
		if(RibbonProvider.isUiTypePhone())
			mRotateView.setUseCustomKeypad(false);
        else 
            mRotateView.setUseCustomKeypad(true);
	}

	private void initKeyPadView(){
		mKeyPadView = (UiKeyPadView) mView.findViewById(R.id.ui_keypad_view);
		if(RibbonProvider.isUiTypePhone())
			mKeyPadView.setVisibility(View.GONE);
		else 
		    mKeyPadView.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
	}
	
	@Override
	public void OnResizeConfirmStateChanged(boolean bConfirm) {
		mIsSizeValid = bConfirm;
		// OK stays enabled only while both the size flag and the angle flag are true.
		setPositiveButtonEnable(mIsSizeValid && mIsAngleValid);
	}
	
	@Override
	public void OnResizeHasFocus(EditText editText) {
		mKeyPadView.setEditText(editText);
	}
	
	@Override
	public void OnRotateConfirmStateChanged(boolean bConfirm) {
		mIsAngleValid = bConfirm;
		setPositiveButtonEnable(mIsSizeValid && mIsAngleValid);
	}

	@Override
	public void OnRotateHasFocus(EditText editText) {
		// Rotate fields reuse the same keypad binding as the resize fields.
		OnResizeHasFocus(editText);
	}

	@Override
	protected int getDialogWidth() {
			return 360;
	}
}
