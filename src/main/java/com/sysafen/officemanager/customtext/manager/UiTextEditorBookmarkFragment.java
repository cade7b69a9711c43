/*
 * Builds the bookmark panel in code: a move button and a progress bar that starts hidden. A tap
 * calls the listener's moveToCursor, and setLodingIcon shows or hides the progress bar.
 */
package com.sysafen.officemanager.customtext.manager;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.officedocument.word.docx.document.viewer.R;

/** The panel that offers to move to the last read position; a tap moves there. */
public class UiTextEditorBookmarkFragment extends Fragment {

    public interface OnTextBookmarkListener {
        void moveToCursor();
    }

    private OnTextBookmarkListener mListener;
    private ProgressBar mLoading;

    public void setOnTextBookmarkListener(OnTextBookmarkListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        Button move = new Button(getActivity());
        move.setText(R.string.string_textbookmark_move);
        // With no listener set, a tap does nothing.
        move.setOnClickListener(view -> {
            if (mListener != null)
                mListener.moveToCursor();
        });
        mLoading = new ProgressBar(getActivity());
        mLoading.setVisibility(View.GONE);
        layout.addView(move);
        layout.addView(mLoading);
        return layout;
    }

    public void setLodingIcon(boolean show) {
        // mLoading is null until onCreateView runs, so calls made before the view exists are
        // ignored.
        if (mLoading != null)
            mLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
