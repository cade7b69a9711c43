package com.sysafen.officemanager.actioncontrol.fragment.text;

import android.app.Activity;

import com.privenex.util.text.CharsetDetector;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The text editor's encoding list: detect it (0), or the n-th charset that the detector knows and
 * this runtime supports, as the editor counts them; a new one reads the document again. The
 * ribbon refuses the page while the document has changes.
 */
public class UiHomeEncodingFragment extends UiCommonListFragment {

    private UiTextEditorPreference preference() {
        return ((UxTextEditorActivity) UiNavigationController.getInstance().getActivity()).getTextPreference();
    }

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_texteditor_encoding_auto)));
        for (String name : CharsetDetector.getAllDetectableCharsets())
            if (Charset.isSupported(name))
                rows.add(new UiUnit_ListControl.Item(name));
        int current = preference().getPrefEncoding();
        if (current < rows.size())
            rows.get(current).setChecked(true);
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        UiTextEditorPreference preference = preference();
        preference.setPreference(preference.getPrefFontSize(), 0, position);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_texteditor_pref_encoding);
    }
}
