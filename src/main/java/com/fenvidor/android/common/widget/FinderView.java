package com.fenvidor.android.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenvidor.android.common.R;

/**
 * The find bar that a viewer shows over its document: the words to find with previous and next,
 * in replace mode the words to put in their place, two options (match case, whole
 * words), a line for messages and a close button. Each part reports to the listener that the viewer
 * sets for it.
 */
public class FinderView extends LinearLayout {
    private final EditText keyword;
    private final EditText replaceKeyword;
    private final Button close;
    private final Button replace;
    /** Shows or hides the replace row: its checked state is the row's, applied by refresh. */
    public final ToggleButton toggleButton;
    /** The row of the words to put in place of the found ones, with its replace button. */
    public final LinearLayout replaceView;
    private final CheckBox[] options = new CheckBox[2];
    private OnKeywordChangeListener keywordListener;
    private FinderFocusListener focusListener;
    private boolean replaceMode;

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout findRow = new LinearLayout(context);
        keyword = new EditText(context);
        keyword.setSingleLine(true);
        keyword.setHint(R.string.find);
        findRow.addView(keyword, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button previous = button(findRow, "<");
        previous.setId(R.id.findAction_PrevButton);
        Button next = button(findRow, ">");
        next.setId(R.id.findAction_NextButton);
        toggleButton = new ToggleButton(context);
        toggleButton.setTextOn(context.getString(R.string.replace));
        toggleButton.setTextOff(context.getString(R.string.replace));
        toggleButton.setOnClickListener(v -> refresh());
        findRow.addView(toggleButton);
        close = button(findRow, "X");
        addView(findRow);

        LinearLayout replaceRow = replaceView = new LinearLayout(context);
        replaceKeyword = new EditText(context);
        replaceKeyword.setSingleLine(true);
        replaceKeyword.setHint(R.string.replace);
        replaceRow.addView(replaceKeyword, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        replace = button(replaceRow, context.getString(R.string.replace));
        addView(replaceRow);

        LinearLayout optionRow = new LinearLayout(context);
        for (int i = 0; i < options.length; i++) {
            options[i] = new CheckBox(context);
            optionRow.addView(options[i]);
        }
        addView(optionRow);

        TextView message = new TextView(context);
        message.setId(R.id.findview_message);
        addView(message);

        keyword.addTextChangedListener(watcher(false));
        replaceKeyword.addTextChangedListener(watcher(true));
        keyword.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onFocusChanged(hasFocus);
            }
        });
        close.setOnClickListener(v -> setVisibility(GONE));
        setReplaceMode(false);
    }

    private static Button button(LinearLayout row, String text) {
        Button button = new Button(row.getContext());
        button.setText(text);
        row.addView(button);
        return button;
    }

    private TextWatcher watcher(boolean replace) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (keywordListener == null) {
                    return;
                }
                if (replace) {
                    keywordListener.onReplaceKeywordChange(s);
                } else {
                    keywordListener.onKeywordChange(s);
                }
            }
        };
    }

    public void setOnCloseListener(FinderCloseListener listener) {
        close.setOnClickListener(v -> {
            setVisibility(GONE);
            listener.onClose();
        });
    }

    public void setOnKeywordChangeListener(OnKeywordChangeListener listener) {
        keywordListener = listener;
    }

    public void setOnPreviousListener(OnPreviousListener listener) {
        findViewById(R.id.findAction_PrevButton).setOnClickListener(v -> listener.onPrevious());
    }

    public void setOnNextListener(OnNextListener listener) {
        findViewById(R.id.findAction_NextButton).setOnClickListener(v -> listener.onNext());
    }

    public void setOnReplaceListener(OnReplaceListener listener) {
        replace.setOnClickListener(listener == null ? null : v -> listener.onReplace());
    }

    public void setOnEditTextFocusListener(FinderFocusListener listener) {
        focusListener = listener;
    }

    public void setOnOptionsListener(OnOptionChangeListener listener) {
        for (int i = 0; i < options.length; i++) {
            final int which = i;
            options[i].setOnCheckedChangeListener((button, checked) -> listener.onChangeChecked(which, checked));
        }
    }

    public void setOptionText(int which, String text) {
        options[which].setText(text);
    }

    public boolean isReplaceMode() {
        return replaceMode;
    }

    /** In replace mode the replace row shows. */
    public void setReplaceMode(boolean replaceMode) {
        this.replaceMode = replaceMode;
        toggleButton.setChecked(replaceMode);
        replaceView.setVisibility(replaceMode ? VISIBLE : GONE);
    }

    /** Shows the replace row as the toggle button says. */
    public void refresh() {
        setReplaceMode(toggleButton.isChecked());
    }

    public boolean isReplaceVisible() {
        return replaceView.getVisibility() == VISIBLE;
    }

    public void setReplaceKeyWordFocus() {
        replaceKeyword.requestFocus();
    }

    /** In edit mode the document can be changed, so the words to put in place may be typed. */
    public void setEditMode(boolean editMode) {
        replaceKeyword.setEnabled(editMode);
    }
}
