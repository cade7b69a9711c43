/*
 * A dialog for typing a new comment and inserting it into the open document. Every constructor
 * runs init(), which inflates the layout, limits the text field with the comment input filter and
 * wires OK and Cancel. show() clears the previous text and brings up the soft keyboard shortly
 * after the dialog appears. On OK the text is inserted with the device user name as both author
 * and initial, and the caret handle is made visible again.
 */
package com.fenvidor.android.write.ni.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.InputMethodUtils;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.util.CommentInputLengthFilter;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

public class NewMemoDialog extends AlertDialog implements View.OnClickListener {
 
	private WriteInterface mNativeInterface;
	private EditText memoEditText;
    private boolean canceled;
    private AbstractWriteActivity activity;
    
    private Resources res;
    
    public NewMemoDialog(Context context, WriteInterface ni_, AbstractWriteActivity activity) {
        super(context);
        this.mNativeInterface = ni_;
        this.activity = activity;
        init();
    }
    
    /**
     * Like AlertDialog's constructors, these only add the native interface and activity; all of
     * them end in the same init().
     */
    public NewMemoDialog(Context context, int theme, WriteInterface ni_, AbstractWriteActivity activity) {
        super(context, theme);
        this.mNativeInterface = ni_;
        this.activity = activity;
        init();
    }

    public NewMemoDialog(Context context, boolean cancelable, OnCancelListener cancelListener, WriteInterface ni_, AbstractWriteActivity activity) {
        super(context, cancelable, cancelListener);
        this.mNativeInterface = ni_;
        this.activity = activity;
        init();
    }

    private void init() {
        this.res = this.activity.getResources();
        
        Context context = this.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View parent = inflater.inflate(R.layout.write_new_memo_dialog, null);
        
        this.setView(parent);
        this.setTitle(res.getString(R.string.comment));
        memoEditText = (EditText) parent.findViewById(R.id.memo_text_edit);
        if(memoEditText != null){
        	CommentInputLengthFilter replyLengthFilter = new CommentInputLengthFilter(this.activity); 
        	// setFilters replaces any filters from the layout, so this filter alone governs input.
        	memoEditText.setFilters(new InputFilter[]{replyLengthFilter});
        }
        
        this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {				
				String memoContent = memoEditText.getText().toString();
								
				// The same string is passed as both author and initial to insertComment.
				String userName = DisplayUtil.getUserName(activity);
				// the user name also serves as the initial
				String initial = userName;
				mNativeInterface.insertComment(activity.getDocId(),
						userName, initial, memoContent, false);
				
				boolean caretVisible = true;
				// OK makes the caret handle visible again; Cancel leaves it unchanged.
				activity.getWriteView().setCaretHandlerVisible(caretVisible);
			}
		});
        
        // The empty listener still closes the dialog, since AlertDialog dismisses after a button
        // click, and nothing is inserted.
        this.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
    }
    
    

	
	@Override
	public void show () {
		// Clears the text from the previous use, because the same dialog instance can be shown
		// again.
		memoEditText.setText(null);
		
		this.setTitle(res.getString(R.string.comment));
		
		// Replacing the show listener on every call keeps only one registered. The keyboard
		// request is posted through the activity's handler with a 200 ms delay, not made directly
		// in onShow.
		this.setOnShowListener(new OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				final InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// open the soft keyboard once the dialog has settled
				NewMemoDialog.this.activity.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						InputMethodUtils.showSoftInput(imm, memoEditText, 0, null);
					}
				}, 200);
			}
		});
		
		
		super.show();
	}

	
	@Override
	public void onClick(View v) {
		
	}

}
