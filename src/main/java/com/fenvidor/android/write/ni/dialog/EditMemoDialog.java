/*
 * A dialog that lists every comment of the open document and lets the user read, edit and delete
 * them. It reads comments by index through WriteInterface and asks the native side to move to the
 * chosen comment. mCurIndex ties the text fields, the list selection and the native calls
 * together. show() fills the fields from the comment at the caret, or disables editing when there
 * is none, and then builds the list. Clicking a list row, deleting, or confirming with OK all act
 * on mCurIndex, so it must be set before any of them run.
 */
package com.fenvidor.android.write.ni.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tf.common.i18n.LocaleProvider;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.ui.CommentInfo;
import com.fenvidor.android.write.ni.util.CommentInputLengthFilter;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

public class EditMemoDialog extends AlertDialog {
	private WriteInterface mNativeInterface;
	private AbstractWriteActivity mWriteActivity;	
	private EditText mComment;	
	private EditText mAuthorAndInitial;
	private ListView mListView;
	private MemoArrayListAdapter mAdapter;
	/**
	 * Zero-based index of the comment shown in the edit fields; it is passed to getCommentInfo,
	 * deleteComment and modifyComment, and the list highlights the same position.
	 */
	private int mCurIndex;	
	private ImageButton mDeleteButton;	
	private Resources res;
	
	/**
	 * Set once in init(); when true, the author label reads "author :" instead of ": author" and
	 * the delete button's row is aligned left.
	 */
	private boolean mIsRTL;
	
	public EditMemoDialog(Context context, WriteInterface ni_, AbstractWriteActivity activity) {
		super(context);
		this.mNativeInterface = ni_;
		this.mWriteActivity = activity;
		init();
	}

	/**
	 * Removes the comment at mCurIndex from both the list and the document, then shows whichever
	 * comment now sits at that index. For example, with three comments and mCurIndex 2, none is
	 * left at index 2, so the dialog falls back to index 0.
	 */
	private void deleteMemo(){
		mAdapter.remove(mCurIndex);
		mNativeInterface.deleteComment(this.mWriteActivity.getDocId(), mCurIndex);

		// Clears the fields first, so nothing from the deleted comment stays visible if no comment
		// is left to show.
		mAuthorAndInitial.setText("");
		mComment.setText(null);
		
		mAuthorAndInitial.invalidate();
		mComment.invalidate();

		CommentInfo commentInfo = new CommentInfo();

		// After a delete the following comments shift down by one, so a successful read here
		// returns the comment that came after the deleted one.
		boolean result = mNativeInterface.getCommentInfo(this.mWriteActivity.getDocId(), mCurIndex, commentInfo);
		if(result == true) {
		}
		else {
			// the deleted comment was the last one, so fall back to the first
			mCurIndex = 0;

			result = mNativeInterface.getCommentInfo(mWriteActivity.getDocId(), mCurIndex, commentInfo);

			// A failed read at index 0 means the document has no comments left.
			if(result == false) {
				this.dismiss();
			}
		}

		// Passes the zero-based index plus one to the native side, so the document view follows
		// the comment now shown.
		mNativeInterface.goToWhatNumber(mWriteActivity.getDocType(), mWriteActivity.getDocId(), 6, mCurIndex + 1, 0);

		// Re-attaches the adapter so the list redraws after the row was removed, and the selection
		// is then set again on the refreshed list.
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mCurIndex);
		mAdapter.setSelectedPosition(mCurIndex);

		updateComments(commentInfo);

		updateCommentList();		
	}


	/**
	 * Inflates the layout, finds the views, decides the text direction, and wires the list, delete
	 * and three dialog buttons; it runs once, from the constructor.
	 */
	private void init() {		
		this.res = this.mWriteActivity.getResources();

		Context context = this.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View parent = inflater.inflate(R.layout.write_edit_memo_dialog, null);

		mListView = (ListView) parent.findViewById(R.id.memo_list);
		mAuthorAndInitial = (EditText) parent.findViewById(R.id.memo_author_initial);
		mDeleteButton = (ImageButton) parent.findViewById(R.id.delete_memo);

		// Right-to-left layout needs both the bidi format flag equal to 1 and an Arabic, Hebrew or
		// Persian locale language; either one alone leaves the layout left-to-right.
		if (mWriteActivity.getWriteStatusManager().getFormatStatus().bidi == 1 
				&& (
				LocaleProvider.getLanguage().equals("ar") 
				|| LocaleProvider.getLanguage().equals("he")
				|| LocaleProvider.getLanguage().equals("fa")
				)
				) {
			mIsRTL = true;
		} else {
			mIsRTL = false;
		}
		if (mIsRTL) {
			ViewParent parentView = mDeleteButton.getParent();
			if (parentView instanceof LinearLayout) {
				((LinearLayout)parentView).setGravity(Gravity.LEFT);
			}
		}

		mComment = (EditText) parent.findViewById(R.id.edit_memo);
		if (mComment != null) {
			// setFilters replaces any filters set in the layout, so this filter is the only one on
			// the comment field.
			CommentInputLengthFilter replyLengthFilter = new CommentInputLengthFilter(this.mWriteActivity);
			mComment.setFilters(new InputFilter[]{replyLengthFilter});
		}        
		this.setView(parent);

		this.setTitle(res.getString(R.string.show_all_comments));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
				CommentInfo commentInfo = new CommentInfo();
				// Moves the document to the clicked comment before reading it; position is
				// zero-based, hence the plus one.
				mNativeInterface.goToWhatNumber(mWriteActivity.getDocType(), mWriteActivity.getDocId(),	6, position + 1, 0);		
				mNativeInterface.getCommentInfo(mWriteActivity.getDocId(), position, commentInfo);

				mCurIndex = position;

				// Re-enables the controls that show() disables when the caret was not on a
				// comment, so picking a row always allows editing and deleting.
				mComment.setEnabled(true);
				mDeleteButton.setEnabled(true);

				mComment.setText(commentInfo.data);
				if(commentInfo.data != null) {
					mComment.setSelection(commentInfo.data.length());
				}
				if (mIsRTL) {
					mAuthorAndInitial.setText(commentInfo.author + " :");	 
				} else {
					mAuthorAndInitial.setText(": " + commentInfo.author);					
				}
				// updateComments repeats the text and author updates made just above, and also
				// invalidates the document view.
				mAdapter.setSelectedPosition(position);
				updateComments(commentInfo);
			}		
		});


		mDeleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteMemo();				
			}
		});



		this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {


				String newCommentStr = mComment.getText().toString();

				// The field is disabled when the dialog opened without a current comment and no
				// row was picked, so OK then saves nothing.
				if (mComment.isEnabled()) {
					mNativeInterface.modifyComment(mWriteActivity.getDocId(), mCurIndex, newCommentStr);
				}

				dialog.dismiss();

			}
		});

		// The listener is empty; AlertDialog dismisses itself after a button click, so Cancel just
		// closes without saving edits.
		this.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		this.setButton(DialogInterface.BUTTON_NEGATIVE, res.getString(R.string.delete_drawnshape_all), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {


				CommentInfo commentInfo = new CommentInfo();

				// The total count is read once before the loop, so the loop runs a fixed number of
				// times; for example, a total of 3 makes three deletes at index 0. If the read
				// fails, nothing is deleted.
				boolean result =  mNativeInterface.getCommentInfo(mWriteActivity.getDocId(), 0, commentInfo);

				if(result == true) {
					// deleting index 0 repeatedly removes every comment
					for(int i = 0; i < commentInfo.total; i++) {
						mNativeInterface.deleteComment(mWriteActivity.getDocId(), 0);
					}
				} 

				dialog.dismiss();
			}
		});      
	}


	/**
	 * Builds the adapter only the first time, by reading comments from index 0 upward until
	 * getCommentInfo returns false. Later calls only notify the existing adapter, because
	 * deleteMemo has already removed the row.
	 */
	private void updateCommentList() {
		CommentInfo commentInfo = new CommentInfo();
		boolean result = mNativeInterface.getCommentInfo(mWriteActivity.getDocId(), 0, commentInfo);
		if (mAdapter == null) {
			ArrayList<String> aList = new ArrayList<String>();
			int index = 0;
			while(result == true) {
				aList.add("" + commentInfo.data);
				result = mNativeInterface.getCommentInfo(mWriteActivity.getDocId(), ++index, commentInfo);
			}
			mAdapter = new MemoArrayListAdapter(mWriteActivity, aList);	 
			mListView.setAdapter(mAdapter);
		}	 	         
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Copies a comment's text and author into the fields, puts the cursor at the end of the text,
	 * and redraws the document view.
	 */
	private void updateComments(CommentInfo commentInfo) {

	
		mComment.setText(commentInfo.data);
		if(commentInfo.data != null) {
			mComment.setSelection(commentInfo.data.length());
		}  
	
		if (mIsRTL) {
			mAuthorAndInitial.setText(commentInfo.author + " :");	 
		} else {
			mAuthorAndInitial.setText(": " + commentInfo.author);					
		}
		mWriteActivity.getWriteView().invalidate();
	}

	
	@Override
	public void show () {
		CommentInfo commentInfo = new CommentInfo();

		if(this.mNativeInterface.isComment(this.mWriteActivity.getDocId()) == true) {

			// getCommentIndex supplies the comment at the caret, so the dialog opens on that
			// comment.
			mCurIndex = this.mNativeInterface.getCommentIndex(this.mWriteActivity.getDocId());
			this.mNativeInterface.getCommentInfo(this.mWriteActivity.getDocId(), mCurIndex, commentInfo);

			updateComments(commentInfo);

		} else {
			// With no current comment the text field and delete button are disabled until a list
			// row is clicked.
			mComment.setText(null);
			mComment.setEnabled(false);
			mAuthorAndInitial.setText("");
			mDeleteButton.setEnabled(false);
		}

		super.show();

		updateCommentList();

		if(this.mNativeInterface.isComment(this.mWriteActivity.getDocId()) == true) {
			this.mListView.setSelection(mCurIndex);
			this.mAdapter.setSelectedPosition(mCurIndex);
		}
	}
}
