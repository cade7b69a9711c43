/*
 * Shows a retained alert dialog with one text field for entering a search query. Typing runs
 * afterTextChanged into checkValidation, which enables the OK button only for non-blank text and
 * remembers that text in mQuery. OK strips line breaks and tabs, hands the query to the
 * SearchListener and dismisses; Cancel clears mQuery and dismisses. Because the instance is
 * retained, mQuery and the inflated mDialogView survive recreation, and onCreateDialog reuses that
 * view. Keyboard showing and hiding is left to the base class, through mShowKeyboardOnResume and
 * getFocusableEditText.
 */
package com.fenvidor.android.manager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenvidor.android.bridge.wrapper.DeviceCompat;
import com.fenvidor.android.manager.R;
import com.fenvidor.android.manager.util.ControlCharFilter;
import com.fenvidor.android.manager.util.MaxLengthFilter;

public class SearchDialogFragment extends TFDialogFragment implements DialogInterface.OnClickListener, TextWatcher {
    public static final String TAG = "SearchDialogFragment";
    private transient Button mOkBtn;
    private String mQuery;
    private boolean mIsRestoringState;
    private SearchListener mListener;
    private EditText mEditText;
    private View mDialogView;

    public SearchDialogFragment() {
        // Armed here so that the base class's first showSoftKeyboard call actually opens the
        // keyboard.
        this.mShowKeyboardOnResume = true;
    }

    /**
     * At most one dialog per TAG: if one already exists, for example a retained one after
     * rotation, only its listener is replaced and no second dialog is shown. Any exception from
     * show() is printed and swallowed.
     */
    public static final void showSearchDialogFragment(Activity activity, SearchListener listener) {
        FragmentManager fm = activity.getFragmentManager();
        SearchDialogFragment fragment = (SearchDialogFragment)fm.findFragmentByTag(TAG);
        if(fragment == null) {
            SearchDialogFragment newFragment = new SearchDialogFragment();
            newFragment.setOnDismissSearchDialogListener(listener);
            try {
                newFragment.show(fm, TAG);
            }catch(Exception e ) {
                e.printStackTrace();
            }
        }else {
            fragment.setOnDismissSearchDialogListener(listener);
        }
    }

    public void setOnDismissSearchDialogListener(SearchListener listener) {
        this.mListener = listener;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Whitespace-only input trims to "", so the button is disabled just as for empty input.
     * Nothing runs while mIsRestoringState is set.
     */
    public void afterTextChanged(Editable editable) {
        try {
            String text = null;
            if(!this.mIsRestoringState) {
                if(editable != null && editable.length() > 0) {
                    String e = editable.toString();
                    if(e != null && e.length() > 0) {
                        text = e.trim();
                    }
                }

                this.checkValidation(text, true);
            }
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Non-empty text is stored in mQuery, while empty text leaves the earlier mQuery in place. The
     * button may still be null before onStart, so only the stored query is updated then.
     */
    private void checkValidation(String newText, boolean refresh) {
        boolean enable = !TextUtils.isEmpty(newText);
        if(enable) {
            this.mQuery = newText;
        }

        if(this.mOkBtn != null) {
            this.mOkBtn.setEnabled(enable);
        }

    }

    /**
     * Hands the base class the field it should focus and show or hide the keyboard for.
     */
    public EditText getFocusableEditText() {
        return this.mEditText;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if(this.getActivity() == null) {

        }else {
            super.onActivityCreated(savedInstanceState);
        }
    }

    public void onClick(DialogInterface dialog, int which) {
        // Clicks that arrive while the fragment is detached or paused are dropped.
        if(!this.isAdded() || !this.isResumed())
            return;

        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
        if(which == -1) {
            // Line breaks and tabs are stripped from the query
            String query = this.mEditText.getText().toString();
            query = query.replace("\n", "");
            query = query.replace("\r", "");
            query = query.replace("\t", "");
            // The query is not trimmed here, unlike in validation: " a\tb " is passed on as " ab
            // ".
            this.mQuery = query;
            SearchListener listener;
            if((listener = this.mListener) != null) {
                listener.search(query);
            }

            // The keyboard is hidden before dismissing so it does not stay open over the activity.
            InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.mEditText.getWindowToken(), 0, null);
            this.dismiss();
        } else {
            if(which == -2) {
                // Clearing the query means the next onCreateDialog starts with an empty field.
                this.mQuery = null;
                this.dismiss();
            }

        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention keeps mQuery, mListener and mDialogView across configuration changes.
        this.setRetainInstance(true);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle(R.string.search_title);
        alertDialogBuilder.setNegativeButton(R.string.cancel, this);
        alertDialogBuilder.setPositiveButton(R.string.ok, this);
        // A retained view must be detached from its old parent before reuse
        if (this.mDialogView != null) {
            try {
                ViewParent e = this.mDialogView.getParent();
                if (e != null) {
                    ((ViewGroup) e).removeView(this.mDialogView);
                }
                alertDialogBuilder.setView(this.mDialogView);
            } catch (Exception e) {
                e.printStackTrace();
                this.mDialogView = null;
            }
        }
        if (this.mDialogView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.enter_text, null);

            this.mEditText = (EditText)dialogView.findViewById(R.id.enter_text);

            this.mEditText.setHint(com.fenvidor.android.manager.R.string.msg_search_hint);

            // setInputType replaces rather than combines, so on legacy devices the next line
            // overrides this flag.
            this.mEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            if (DeviceCompat.isLegacyDevice()) {
                this.mEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                this.mEditText.setPrivateImeOptions("inputType=filename");
            }

            // setFilters replaces any filters set by the layout, so only these two apply.
            InputFilter[] controlCharFilter = new InputFilter[]{new ControlCharFilter(activity), new MaxLengthFilter(activity)};
            this.mEditText.setFilters(controlCharFilter);
            alertDialogBuilder.setView(dialogView);
            if (this.mQuery == null) {
                this.mEditText.setText("");
            } else {
                // The cursor is placed after a restored query: "abc" gets selection 3.
                this.mEditText.setText(this.mQuery);
                this.mEditText.setSelection(this.mQuery.length());
            }
            this.mDialogView = dialogView;

        }
        return alertDialogBuilder.create();

    }

    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog)this.getDialog();

        if (dialog != null) {
            // The positive button exists only once the dialog is shown, so it is looked up here
            // and not in onCreateDialog.
            this.mOkBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        }

        if (this.mEditText != null) {
            // Sets the button state for text already in the field before the watcher is attached.
            this.checkValidation(this.mEditText.getText().toString().trim(), false);
            this.mEditText.addTextChangedListener(this);
        }

    }

    public void onStop() {
        super.onStop();
        if (this.mEditText != null) {
            // Removing the watcher stops the next onStart from adding it a second time.
            this.mEditText.removeTextChangedListener(this);
        }

    }
}
