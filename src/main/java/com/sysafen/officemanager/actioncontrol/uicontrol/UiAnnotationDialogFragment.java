/*
 * Shows an annotation note as a small floating dialog near a given point. It starts as read-only
 * text and switches to an editor when the text is tapped. onCreate measures the screen and action
 * bar, onCreateDialog builds a window anchored top-right, and onActivityCreated applies the
 * position and text saved in the arguments. Text and position are written back into the arguments
 * so a recreated fragment restores them, and on dismissal the visible view's text goes to the
 * close listener.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.util.EditorUtil;
import com.sysafen.sub.R;

public class UiAnnotationDialogFragment extends DialogFragment {
	public final static String TAG = "UiAnnotationDialogFragment";

	private int mActionBarHeight;
	private Window mWindow;
	private TextView mTextView;
	private EditText mEditView;

	/**
	 * Usable area in pixels: the display size, with the action bar height subtracted from the
	 * height.
	 */
	private int DOCUMENT_VIEW_WIDTH;
	private int DOCUMENT_VIEW_HEIGHT;

	private int mDialogWidth;
	private int mDialogHeight;

	private OnAnnotationCloseListener mOnAnnotationCloseListener;

	public static UiAnnotationDialogFragment newInstance(int x, int y, String msg) {
		Bundle bundle = new Bundle();
		bundle.putInt("x", x);
		bundle.putInt("y", y);
		bundle.putString("text", msg);
		UiAnnotationDialogFragment annotDlg = new UiAnnotationDialogFragment();
		annotDlg.setArguments(bundle);
		return annotDlg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be an AppCompatActivity with a support action bar, otherwise the cast or
		// the height read fails.
		ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		mActionBarHeight = actionbar.getHeight();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DOCUMENT_VIEW_WIDTH = display.getWidth();
		DOCUMENT_VIEW_HEIGHT = display.getHeight() - mActionBarHeight;

		mDialogWidth = getResources().getDimensionPixelSize(com.officedocument.word.docx.document.viewer.R.dimen.memo_dialog_width);
		mDialogHeight = getResources().getDimensionPixelSize(com.officedocument.word.docx.document.viewer.R.dimen.memo_dialog_height);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);

		mWindow = dialog.getWindow();
		mWindow.setBackgroundDrawableResource(com.officedocument.word.docx.document.viewer.R.drawable.memo_bg);
		// Not touch modal and without dimming, so touches outside the note's window still reach
		// the document behind it.
		mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mWindow.setGravity(Gravity.TOP | Gravity.RIGHT);

		dialog.setContentView(com.officedocument.word.docx.document.viewer.R.layout.frame_fragment_pdf_annotation);

		mTextView = (TextView) dialog.findViewById(androidx.core.R.id.text);
		mEditView = (EditText) dialog.findViewById(com.officedocument.word.docx.document.viewer.R.id.edit_annotation);

		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle args = getArguments();
		int x = args.getInt("x", 0);
		int y = args.getInt("y", 0);
		String text = args.getString("text");
		setPosition(x, y);
		setText(text);

		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changedEditMode(true);
			}
		});

		// Starts in view mode. This copies the editor's text, which setText just set to the same
		// message, into the text view.
		changedEditMode(false);
	}

	private void changedEditMode(boolean isEditMode) {

		if (isEditMode) {
			mTextView.setVisibility(View.GONE);
			mEditView.setVisibility(View.VISIBLE);

			// The caret goes to the end of the current text. The keyboard is shown 300 ms later,
			// and only when no accessory keyboard is reported.
			mEditView.setSelection(mTextView.length());
			mEditView.requestFocus();

			mEditView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (EditorUtil.isAccessoryKeyboardState(getActivity()) == false)
						EditorUtil.showIme(getActivity(), mEditView);
				}
			}, 300);
		} else {
			// Leaving edit mode commits the edited text to the read-only view.
			mTextView.setText(mEditView.getText());
			mTextView.setVisibility(View.VISIBLE);
			mEditView.setVisibility(View.GONE);
		}
	}

	/**
	 * Both views and the arguments get the message, so the text survives recreation of the
	 * fragment.
	 */
	public void setText(String msg) {
		mTextView.setText(msg);
		mEditView.setText(msg);
		Bundle args = getArguments();
		args.putString("text", msg);
	}

	public void setPosition(int x, int y) {
		// Flips the dialog to the other side of the point when it would overflow. With a usable
		// width of 1080 and a dialog width of 400, x = 800 gives 1200 > 1080, so x becomes 400.
		// The same rule applies vertically.
		if (mDialogWidth + x > DOCUMENT_VIEW_WIDTH) {
			x = x - mDialogWidth;
		}
		if (mDialogHeight + y > DOCUMENT_VIEW_HEIGHT) {
			y = y - mDialogHeight;
		}

		mWindow.getAttributes().x = x;
		// The window's y is offset by the action bar height because y was measured within the area
		// below the bar. The stored arguments keep the unshifted value.
		mWindow.getAttributes().y = mActionBarHeight + y;
		Bundle args = getArguments();
		args.putInt("x", x);
		args.putInt("y", y);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (mOnAnnotationCloseListener != null) {
			String closeString = null;
			if (mTextView != null && mTextView.getVisibility() == View.VISIBLE) {
				closeString = mTextView.getText().toString();
			}
			// Checked after the text view, so while editing, the listener receives the editor's
			// text.
			if (mEditView != null && mEditView.getVisibility() == View.VISIBLE) {
				closeString = mEditView.getText().toString();
			}

			if (closeString != null && mOnAnnotationCloseListener != null)
				mOnAnnotationCloseListener.onAnnotationClosed(closeString);
		}
		super.onDismiss(dialog);
	}

	public void setOnAnnotationCloseListener(OnAnnotationCloseListener listener) {
		mOnAnnotationCloseListener = listener;
	}

	public interface OnAnnotationCloseListener {
		public void onAnnotationClosed(String msg);
	}
}
