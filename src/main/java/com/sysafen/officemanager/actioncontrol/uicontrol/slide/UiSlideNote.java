package com.sysafen.officemanager.actioncontrol.uicontrol.slide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The current slide's note under the slide, in the editor's note frame: a bar that opens or closes
 * it and the note's text, kept in the document through the engine. Leaving a slide, pausing or
 * closing the note saves what was typed.
 */
public class UiSlideNote {

	public interface UiSlideNodeListener {
		void OnOpenSlideNote();
		void OnCloseSlideNote();
	}

	private final Activity m_oActivity;
	private final CoCoreFunctionInterface m_oCoreInterface;
	private UiSlideNodeListener m_oListener;
	private ViewGroup m_oFrame;
	private Button m_oToggle;
	private EditText m_oEdit;
	private boolean m_bEditable;
	private int m_nPage = -1;
	private String m_strLoaded = "";

	public UiSlideNote(Activity activity, CoCoreFunctionInterface coreInterface) {
		m_oActivity = activity;
		m_oCoreInterface = coreInterface;
	}

	public void setListener(UiSlideNodeListener listener) {
		m_oListener = listener;
	}

	public void createView() {
		m_oFrame = m_oActivity.findViewById(R.id.frame_slide_slidenoteview);
		LinearLayout layout = new LinearLayout(m_oActivity);
		layout.setOrientation(LinearLayout.VERTICAL);
		m_oToggle = new Button(m_oActivity);
		m_oToggle.setText(R.string.string_slideeditor_mainmenu_view_slide_note);
		m_oToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNoteVisible())
					closeSlideNote();
				else
					showSlideNote();
			}
		});
		m_oEdit = new EditText(m_oActivity);
		m_oEdit.setVisibility(View.GONE);
		layout.addView(m_oToggle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.addView(m_oEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (m_oFrame != null) {
			m_oFrame.removeAllViews();
			m_oFrame.addView(layout);
		}
	}

	/** Shows or hides the note's frame; shown, it starts with the note closed. */
	public void show(boolean show) {
		if (m_oFrame == null)
			return;
		if (isNoteVisible())
			closeSlideNote();
		m_oFrame.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public boolean isNoteVisible() {
		return m_oEdit != null && m_oEdit.getVisibility() == View.VISIBLE;
	}

	public void showSlideNote() {
		if (m_oEdit == null)
			return;
		if (m_oFrame != null)
			m_oFrame.setVisibility(View.VISIBLE);
		reLoadSlidenote();
		m_oEdit.setVisibility(View.VISIBLE);
		if (m_oListener != null)
			m_oListener.OnOpenSlideNote();
	}

	public void closeSlideNote() {
		if (!isNoteVisible())
			return;
		saveCurrentSlideNote();
		m_oEdit.setVisibility(View.GONE);
		if (m_oListener != null)
			m_oListener.OnCloseSlideNote();
	}

	public void setSlidenoteEditable(boolean editable) {
		m_bEditable = editable;
		updateEnable();
	}

	public void updateEnable() {
		if (m_oEdit != null)
			m_oEdit.setEnabled(m_bEditable);
	}

	/** Reads the note of the slide shown now (pages are 1-based). */
	public void reLoadSlidenote() {
		if (m_oEdit == null)
			return;
		m_nPage = m_oCoreInterface.getCurrentPageNumber();
		m_strLoaded = m_oCoreInterface.getSlideNoteString(m_nPage);
		m_oEdit.setText(m_strLoaded);
	}

	/** Writes the text typed into the note of the slide that it was read from. */
	public void saveCurrentSlideNote() {
		if (m_oEdit == null || !m_bEditable || m_nPage < 0)
			return;
		String text = m_oEdit.getText().toString();
		if (!text.equals(m_strLoaded)) {
			m_oCoreInterface.setSlideNoteString(m_nPage, text);
			m_strLoaded = text;
		}
	}

	public boolean isFocused() {
		return m_oEdit != null && m_oEdit.hasFocus();
	}

	public EditText getSlideNoteEdit() {
		return m_oEdit;
	}

	public void onPause() {
		saveCurrentSlideNote();
	}

	public void onResume() {
		reLoadSlidenote();
	}

	public void changeOrientation() {
		onLocaleChange();
	}

	public void onLocaleChange() {
		if (m_oToggle != null)
			m_oToggle.setText(R.string.string_slideeditor_mainmenu_view_slide_note);
	}
}
