/*
 * Builds the text editor's settings page in code: a label, a seek bar for the font size and a
 * spinner of encodings. The host activity must implement OnPrefChangeListener, which gives the
 * current values, the file state that enables the spinner, and receives each change. Seek bar
 * progress is the font size minus MIN_FONT_SIZE, and the spinner position is the encoding number
 * passed back.
 */
package com.sysafen.officemanager.customtext.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.util.text.CharsetDetector;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * The text editor's settings page: the font size and the encoding (0 detects it, n is the n-th
 * charset that the detector knows and this runtime supports, as the editor counts them). A
 * change encoding is offered only for a saved file without changes.
 */
public class UiTextEditorPreferenceFragment extends Fragment {

    public interface OnPrefChangeListener {
        void onFontSizeChanged(int fontSize);
        void onEncodingChanged(int encoding);
        int getPrefFontSize();
        int getPrefEncoding();
        boolean isNewFile();
        boolean isModified();
    }

    private static final int MIN_FONT_SIZE = 8;
    private static final int MAX_FONT_SIZE = 40;

    private OnPrefChangeListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnPrefChangeListener, or this cast throws
        // ClassCastException.
        mListener = (OnPrefChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView fontSize = new TextView(context);
        fontSize.setText(String.valueOf(mListener.getPrefFontSize()));
        SeekBar seek = new SeekBar(context);
        // Progress runs from 0 to 32, which maps to sizes 8 to 40. A stored 16 gives progress 8,
        // and a stored size below 8 clamps to 0.
        seek.setMax(MAX_FONT_SIZE - MIN_FONT_SIZE);
        seek.setProgress(Math.max(0, mListener.getPrefFontSize() - MIN_FONT_SIZE));
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every change. Only user drags reach the listener, so changes
                // made in code do not report a size.
                fontSize.setText(String.valueOf(progress + MIN_FONT_SIZE));
                if (fromUser)
                    mListener.onFontSizeChanged(progress + MIN_FONT_SIZE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Position 0 is automatic detection. Later positions are the detector's charset names that
        // this runtime supports, in the detector's order, so encoding n is the n-th supported
        // name.
        ArrayList<String> encodings = new ArrayList<>();
        encodings.add(getString(R.string.string_texteditor_encoding_auto));
        for (String name : CharsetDetector.getAllDetectableCharsets())
            if (Charset.isSupported(name))
                encodings.add(name);
        Spinner encoding = new Spinner(context);
        encoding.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, encodings));
        // A stored encoding number past the end of the list selects the last entry rather than an
        // index out of range.
        encoding.setSelection(Math.min(mListener.getPrefEncoding(), encodings.size() - 1));
        // Encoding can be changed only for a file that is already saved and has no changes.
        encoding.setEnabled(!mListener.isNewFile() && !mListener.isModified());
        encoding.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position itself is reported as the encoding number.
                mListener.onEncodingChanged(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        layout.addView(fontSize);
        layout.addView(seek);
        layout.addView(encoding);
        return layout;
    }
}
