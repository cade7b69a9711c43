/*
 * Shows a dialog holding one text field with the selected annotation's note. setAnnotation
 * supplies the activity, the annotation and its manager, and the later lifecycle calls read them.
 * onCreateDialog builds the view, disables editing when read-only and calls initLayout, which
 * either fills in the existing note or asks for the soft keyboard after a delay. onDismiss writes
 * the field's text back to the annotation and pushes it through the manager.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privenex.common.objects.Annotation;
import com.privenex.office.pdf.EvAnnotationManager;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Dialog for viewing or editing an annotation's note text. setAnnotation must be called before the
 * dialog is shown, because creation and dismissal use the activity and annotation it sets; one
 * recreated by the system without them closes.
 */
public class UiPdfAnnotationNoteFragment extends DialogFragment {

	private Annotation 	 annotation;
	private EditText 	 mPageMoveEditText;
	private UxPdfViewerActivity mActivity;
	/**
	 * Cached in setAnnotation and used on dismiss to apply the edited note.
	 */
	private EvAnnotationManager annotationManager;
	@Override
	public void onStart()
	{
		super.onStart();
		setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// In read-only mode the keyboard is kept hidden, since editing is disabled.
		if(mActivity != null && mActivity.isReadOnly())
		{
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
    @Override
    @NonNull
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        if( mActivity == null )
        {
        	// Recreated by the system without setAnnotation: there is no note to edit, so it closes.
        	dismiss();
        	return super.onCreateDialog( savedInstanceState );
        }
        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );

        View view = getActivity().getLayoutInflater().inflate( R.layout.fragment_annotation_note, null );
        
        mPageMoveEditText = (EditText)view.findViewById( R.id.edit_page_number );
        // The first touch makes the field focusable in touch mode, undoing the non-focusable state
        // initLayout sets for an existing note. Returning false lets the field handle the touch
        // normally.
        mPageMoveEditText.setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch( View v, MotionEvent event ) {
				v.setFocusableInTouchMode( true );
				return false;
			}
        });

        if( mActivity.isReadOnly() )
        {
        	mPageMoveEditText.setEnabled( false );
        }
        
        initLayout();

        builder.setView(view);

        return builder.create();
    }
    
    protected void initLayout(){
    	// An existing note is shown without focus, so the keyboard does not open until the user
    	// touches the field.
    	if (!TextUtils.isEmpty(annotation.getText())){
    		mPageMoveEditText.setText(annotation.getText());
    		mPageMoveEditText.setFocusable(false);
    	}else{
	    	// The handler posts to the looper of the thread that runs initLayout.
	    	final Handler handler = new Handler();
	    	
	    	Runnable runable = new Runnable() {
				@Override
				public void run() {
					if( !mActivity.isReadOnly() )
					{
						InputMethodManager imm = (InputMethodManager)mActivity.getSystemService( Context.INPUT_METHOD_SERVICE );
						imm.showSoftInput(mPageMoveEditText, InputMethodManager.SHOW_IMPLICIT );
					}
				}
	    	};
	    	
	    	// The keyboard request runs 300 ms later. Read-only state is checked again when the
	    	// runnable runs.
	    	handler.postDelayed( runable, 300 );
    	}
    }
    
    @Override
    public void onDismiss( DialogInterface dialog )
    {
    	// Whatever the field holds is saved, even when unchanged or empty, so an emptied field
    	// clears the note.
    	String memo = mPageMoveEditText.getText().toString();

    	annotation.setText(memo);
    	// The manager receives the annotation on every dismissal, including read-only ones.
    	annotationManager.updateAnnotation(annotation);

    	super.onDismiss( dialog );
    }
    
    /**
     * Must run before the dialog is created; the manager is taken from the given activity here.
     */
    public void setAnnotation( UxPdfViewerActivity nActivity,  Annotation annotation){
		this.annotation = annotation;
		mActivity =  nActivity;
		annotationManager = mActivity.getAnnotationManager();
	}

}
