/*
 * A read-only dialog that shows one comment at a time and steps through all of them with previous
 * and next buttons. curIndex holds the zero-based comment index. Each step reads that comment
 * through WriteInterface, shows its text, sets a title built from the initial and position, and
 * moves the document to it. show() starts at the comment under the caret, or at the first comment,
 * and enables the arrows only when there is more than one comment. Both step directions wrap
 * around the ends of the list.
 */
package com.fenvidor.android.write.ni.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;

import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.ui.CommentInfo;
import com.fenvidor.android.write.ni.util.CommentInputLengthFilter;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

public class ViewMemoDialog extends AlertDialog implements View.OnClickListener {

  private WriteInterface mNativeInterface;
  private EditText memoEditText;
  private boolean canceled;
  private AbstractWriteActivity activity;

  private Resources res;

  private ImageButton prevButton;
  private ImageButton nextButton;

  /**
   * Zero-based index of the comment on screen; onClick moves it in both directions and wraps it.
   */
  private int curIndex;

  private int mActionId;

public ViewMemoDialog(Context context, WriteInterface ni_,
	AbstractWriteActivity activity) {
	super(context);
	mNativeInterface = ni_;
	this.activity = activity;
	init();
}

public ViewMemoDialog(Context context, int theme, WriteInterface ni_,
	AbstractWriteActivity activity) {
	super(context, theme);
	mNativeInterface = ni_;
	this.activity = activity;
	init();
}

public ViewMemoDialog(Context context, boolean cancelable, OnCancelListener cancelListener,
	WriteInterface ni_, AbstractWriteActivity activity) {
	super(context, cancelable, cancelListener);
	mNativeInterface = ni_;
	this.activity = activity;
	init();
}

private void init() {
	res = activity.getResources();

	Context context = getContext();
	LayoutInflater inflater = LayoutInflater.from(context);
	View parent = inflater.inflate(R.layout.write_view_memo_dialog, null);

	setView(parent);
	setTitle(res.getString(R.string.comment));
	memoEditText = (EditText) parent.findViewById(R.id.memo_text_edit);

	// The text field is made non-focusable and not long-clickable, so the comment is shown but
	// cannot be edited or selected.
	memoEditText.setFocusable(false);
	memoEditText.setLongClickable(false);

	prevButton = (ImageButton) parent.findViewById(R.id.memo_left_button);
	nextButton = (ImageButton) parent.findViewById(R.id.memo_right_button);

	// Both arrow buttons are sized square to the intrinsic width of the next-arrow drawable; the
	// 10 margins are in pixels, since LayoutParams margins are pixel values.
	int width =
		activity.getResources().getDrawable(R.drawable.memo_dialog_next).getIntrinsicWidth();

	TableRow.LayoutParams lp = new TableRow.LayoutParams(width, width);
	lp.gravity = Gravity.CENTER;
	lp.leftMargin = 10;
	prevButton.setLayoutParams(lp);

	lp = new TableRow.LayoutParams(width, width);
	lp.gravity = Gravity.CENTER;
	lp.rightMargin = 10;
	nextButton.setLayoutParams(lp);

	prevButton.setOnClickListener(this);
	nextButton.setOnClickListener(this);

	if (memoEditText != null) {
		CommentInputLengthFilter replyLengthFilter = new CommentInputLengthFilter(this.activity);
		memoEditText.setFilters(new InputFilter[] {
			replyLengthFilter
		});
	}

	// OK has no action of its own and only closes the dialog through AlertDialog's default
	// dismissal.
	setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok),
		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
}

@Override
public boolean dispatchKeyEvent(KeyEvent event) {
	// keep the hover highlight on the focused navigation button when tabbing
	if (event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
		// Only the focused arrow keeps its hover state; focus anywhere else clears both.
		View view = getCurrentFocus();
		if (view != null) {
			if (view.equals(prevButton)) {
				prevButton.requestFocus();
				prevButton.setHovered(true);
				nextButton.setHovered(false);
			} else {
				if (view.equals(nextButton)) {
					nextButton.requestFocus();
					nextButton.setHovered(true);
				} else {
					nextButton.setHovered(false);
				}
				prevButton.setHovered(false);
			}
		}
	}
	return super.dispatchKeyEvent(event);
}

@Override
public void onClick(View v) {
	CommentInfo commentInfo = new CommentInfo();

	if (v.getId() == R.id.memo_right_button) {
		// Next wraps at the end: with three comments and curIndex 2, the read at 3 fails, so index
		// 0 is shown.
		curIndex++;

		boolean result = mNativeInterface.getCommentInfo(activity.getDocId(), curIndex,
			commentInfo);

		// wrap around to the first comment
		if (result != true) {
			curIndex = 0;
			mNativeInterface.getCommentInfo(activity.getDocId(), curIndex, commentInfo);
		}

		// The title takes the form "comment [initial N]", where N is the comment's own index plus
		// one.
		setTitle(res.getString(R.string.comment) + " [" + commentInfo.initial
			+ (commentInfo.index + 1) + "]");
		memoEditText.setText(commentInfo.data);
		memoEditText.setSelection(commentInfo.data.length());
		prevButton.setHovered(false);
	} else if (v.getId() == R.id.memo_left_button) {
		// wrap around to the last comment
		if (curIndex == 0) {
			this.mNativeInterface.getCommentInfo(activity.getDocId(), 0, commentInfo);
			curIndex = commentInfo.total;
		}
		curIndex--;

		this.mNativeInterface.getCommentInfo(activity.getDocId(), curIndex, commentInfo);

		setTitle(res.getString(R.string.comment) + " [" + commentInfo.initial
			+ (commentInfo.index + 1) + "]");
		memoEditText.setText(commentInfo.data);
		memoEditText.setSelection(commentInfo.data.length());
		nextButton.setHovered(false);
	}

	// Runs after either step so the document view follows the comment now shown.
	mNativeInterface.goToWhatNumber(activity.getDocType(),
		activity.getDocId(),
		6,
		curIndex + 1,
		0);
}

/**
 * Stores the action id and then runs the normal show().
 */
public void show(int actionId) {
	mActionId = actionId;

	show();
}

@Override
public void show() {
	CommentInfo commentInfo = new CommentInfo();

	// With no comment at the caret the dialog starts at index 0, and text and title are set only
	// if that first comment exists.
	if (mNativeInterface.isComment(activity.getDocId()) == true) {
		curIndex = mNativeInterface.getCommentIndex(activity.getDocId());
		mNativeInterface.getCommentInfo(activity.getDocId(), curIndex, commentInfo);

		memoEditText.setText(commentInfo.data);
		setTitle(res.getString(R.string.comment) + " [" + commentInfo.initial
			+ (commentInfo.index + 1) + "]");

		mNativeInterface.goToWhatNumber(activity.getDocType(),
			activity.getDocId(),
			6,
			curIndex + 1,
			0);
	} else {
		curIndex = 0;

		mNativeInterface.goToWhatNumber(activity.getDocType(),
			activity.getDocId(),
			6,
			curIndex + 1,
			0);

		boolean result = mNativeInterface.getCommentInfo(activity.getDocId(), curIndex,
			commentInfo);
		if (result == true) {
			memoEditText.setText(commentInfo.data);
			setTitle(res.getString(R.string.comment) + " [" + commentInfo.initial
				+ (commentInfo.index + 1) + "]");
		}

	}

	// setSelection places the cursor at the end of whatever text is now in the field.
	memoEditText.setSelection(memoEditText.length());

	// The total always comes from a read at index 0, whatever the current index is.
	mNativeInterface.getCommentInfo(activity.getDocId(), 0, commentInfo);

	int total = commentInfo.total;

	if (prevButton.getVisibility() != View.VISIBLE) {
		prevButton.setVisibility(View.VISIBLE);
	}
	if (nextButton.getVisibility() != View.VISIBLE) {
		nextButton.setVisibility(View.VISIBLE);
	}

	// With zero or one comment both arrows are disabled, since stepping would show the same
	// comment again.
	prevButton.setEnabled(total > 1);
	nextButton.setEnabled(total > 1);

	super.show();
}
@Override
public void setOnCancelListener(OnCancelListener onCancelListener) {

}

@Override
public void setOnDismissListener(OnDismissListener onDismissListener) {

}
}
