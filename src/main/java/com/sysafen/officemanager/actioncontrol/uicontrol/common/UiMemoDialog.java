/*
 * Shows memo text in a non-focusable popup placed beside a rectangle given in document-view
 * coordinates. create stores the rectangle, builds the popup and calls show. show asks
 * getDialogPosition for a clamped point relative to the document view, then adds that view's
 * on-screen offset. show can be called again to reposition from the stored rectangle, but only
 * after create has built the popup.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.officedocument.word.docx.document.viewer.R;

public class UiMemoDialog
{
	protected UxDocEditorBase m_oActivity;
	protected PopupWindow m_oPopupWindow;
	protected LinearLayout m_oLayout;
	protected CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();

	/**
	 * Anchor rectangle in document-view coordinates, kept between create and later show calls.
	 */
	private int m_nLeft;
	private int m_nTop;
	private int m_nRight;
	private int m_nBottom;
	private int m_nPopupTop;
	private int m_nPopupLeft = 500;

	public UiMemoDialog(UxDocEditorBase a_oActivity)
	{
		m_oActivity = a_oActivity;
	}

	public boolean create(String a_strMemoText, int nLeft, int nTop, int nRight, int nBottom)
	{
		m_oLayout = (LinearLayout) View.inflate(m_oActivity, R.layout.frame_dialog_memo, null);
		m_oPopupWindow = new PopupWindow(m_oLayout);
		m_oPopupWindow.setClippingEnabled(true);
		// The popup is not focusable and needs no input method, so it neither takes focus nor
		// raises the keyboard; with outside touch and a background set, a touch outside dismisses
		// it.
		m_oPopupWindow.setFocusable(false);
		m_oPopupWindow.setOutsideTouchable(true);
		m_oPopupWindow.setBackgroundDrawable(new BitmapDrawable(m_oActivity.getResources()));
		m_oPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

		// Null or empty text leaves the layout's own text in place.
		if (a_strMemoText != null && a_strMemoText.length() > 0)
		{
			TextView oinfoText = (TextView) m_oLayout.findViewById(R.id.dialog_memo_text);
			oinfoText.setText(a_strMemoText);
		}

		m_nLeft = nLeft;
		m_nTop = nTop;
		m_nRight = nRight;
		m_nBottom = nBottom;

		return show();
	}

	public boolean show()
	{
		Point point = getDialogPosition();
		
		LinearLayout oFrame_editor = (LinearLayout) m_oActivity.findViewById(R.id.frame_activity_word_editor);
		RelativeLayout oDocViewLayout = (RelativeLayout) m_oActivity.findViewById(R.id.holder_layout_word_document_view);
		final int[] xy = new int[2];
		// getLocationOnScreen turns the view-relative point into the screen coordinates that
		// showAtLocation expects with NO_GRAVITY.
		oDocViewLayout.getLocationOnScreen(xy);
		
		int nWidth = (int)m_oActivity.getResources().getDimension(R.dimen.memo_dialog_width);
		int nHeight = (int)m_oActivity.getResources().getDimension(R.dimen.memo_dialog_height);
		
		m_oPopupWindow.setWidth(nWidth);
		m_oPopupWindow.setHeight(nHeight);
		m_oPopupWindow.showAtLocation(oFrame_editor, Gravity.NO_GRAVITY, point.x + xy[0], point.y + xy[1]);

		return true;
	}
	
	public Point getDialogPosition()
	{
		final Point point = new Point();
		
		RelativeLayout oDocViewLayout = (RelativeLayout) m_oActivity.findViewById(R.id.holder_layout_word_document_view);
		
		int nDialogWidth = (int) m_oActivity.getResources().getDimension(R.dimen.memo_dialog_width);
		int nDialogHeight = (int) m_oActivity.getResources().getDimension(R.dimen.memo_dialog_height);

		// Example with a 400-pixel dialog and a view right edge of 1080: an anchor right edge of
		// 900 gives 918, but 900 + 500 exceeds 1080, so x becomes 580. Multiplying by 5 before
		// dividing by 4 keeps the integer math exact.
		point.x = m_nRight + 18;
		
		if (m_nRight + nDialogWidth * 5 / 4 > oDocViewLayout.getRight())
			point.x = oDocViewLayout.getRight() - nDialogWidth * 5 / 4;

		// y starts at the anchor top and is pulled up so the dialog's bottom does not pass the
		// view's bottom.
		point.y = m_nTop;

		if (m_nTop + nDialogHeight > oDocViewLayout.getBottom())
			point.y = oDocViewLayout.getBottom() - nDialogHeight;

		// The 10-pixel floor runs last, so it wins when the view is smaller than the dialog and
		// the earlier clamps went negative.
		if (point.x < 10)
			point.x = 10;

		if (point.y < 10)
			point.y = 10;
		
		return point;
	}
	
}
