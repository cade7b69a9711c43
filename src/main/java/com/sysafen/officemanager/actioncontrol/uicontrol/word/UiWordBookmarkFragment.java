/*
 * Builds the bookmark screen in code inside onCreateView, stacking a single-line name field, an
 * add button and a list of the engine's bookmark names. The listener answers the view mode and
 * closes the screen. onCreateView calls it right away, so setListener must come before the view is
 * made.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.word;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The Word document's bookmarks: a name typed and added at the caret (in edit mode), or a
 * bookmark of the list gone to; either closes the screen.
 */
public class UiWordBookmarkFragment extends Fragment {

	public interface UiWordBookmarkListener {
		void close();

		int getViewMode();

		int getDocTypd();
	}

	private UiWordBookmarkListener mListener;

	public void setListener(UiWordBookmarkListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final CoCoreFunctionInterface engine = CoCoreFunctionInterface.getInstance();
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		final EditText name = new EditText(getActivity());
		name.setSingleLine();
		Button add = new Button(getActivity());
		add.setText(R.string.string_word_contextmenu_insert_bookmark);
		// Adding works only while the listener's view mode is 0; in any other mode the button
		// stays on screen, disabled.
		add.setEnabled(mListener.getViewMode() == 0);
		add.setOnClickListener(v -> {
			// An empty name does nothing and leaves the screen open.
			if (name.getText().length() > 0) {
				engine.insertBookmark(name.getText().toString());
				mListener.close();
			}
		});
		final ListView list = new ListView(getActivity());
		// The names are read once, when the view is made.
		list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, engine.getBookmarkNames()));
		list.setOnItemClickListener((parent, view, position, id) -> {
			// The row's item is the bookmark's name as the adapter holds it, and that name is what
			// the engine goes to.
			engine.gotoBookmark((String) parent.getItemAtPosition(position));
			mListener.close();
		});
		root.addView(name);
		root.addView(add);
		root.addView(list);
		return root;
	}
}
