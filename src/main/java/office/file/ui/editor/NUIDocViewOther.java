/*
 * A document view whose behaviour depends on the file extension that getFileExtension returns.
 * "txt" enables the toolbar, and both "txt" and "csv" keep the selection listener and the editing
 * buttons. Any other extension has those buttons hidden in setupViews. Many parent callbacks are
 * empty here. The toolbar and keyboard methods switch the w0 and T0 views and then refresh the
 * page views.
 */
package office.file.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import common.ui.util.ColorResolver;
import common.ui.util.DocumentRef;

public class NUIDocViewOther extends NUIDocView {
    public NUIDocViewOther(Context context) {
        super(context);
    }

    public NUIDocViewOther(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
    }

    /**
     * The path source is chosen in order: pendingUri, then session, then documentState. The h
     * helper runs only when pendingUri is null. If none of the three is set, h receives the empty
     * string. Callers null-check the result.
     */
    private String getFileExtension() {
        String path = "";
        if (pendingUri != null)
            path = com.artifex.solib.a.a(getContext(), pendingUri);
        else {
            if (session != null)
                path = session.path;
            else if (documentState != null)
                path = documentState.path;

            path = com.artifex.solib.a.h(path);
        }

        return path;
    }

    @Override
    public boolean isInputFocused() {
        return false;
    }

    @Override
    public void added() {
    }

    @Override
    public void autoSave() {
        // Autosave is switched off and the composing text is cleared. No save is made here.
        autoSaveEnabled = false;
        clearComposingText();
    }

    @Override
    public void updateToolbarVisibility(View view) {
        // Both bars follow configOptions.isEnabled(), and toolbarHidden is kept as its inverse.
        boolean toolbarEnabled = configOptions.isEnabled();
        findViewById(R.id.w0).setVisibility(toolbarEnabled ? View.VISIBLE : View.GONE);

        findViewById(R.id.T0).setVisibility(toolbarEnabled ? View.VISIBLE : View.GONE);

        toolbarHidden = !toolbarEnabled;
    }

    @Override
    public void onRedoClick(View view) {
        redo();
    }

    @Override
    public void utilitiesUpdated() {
    }

    @Override
    public void findStarted() {
    }

    @Override
    public void cellCursorModeFinished() {
    }

    @Override
    public void setupSelectionListener(View view) {
        String  ext = getFileExtension();
        // The comparison ignores case, so "CSV" matches too. For any other extension the parent
        // listener is never set up.
        if (ext != null && (ext.compareToIgnoreCase("txt") == 0 || ext.compareToIgnoreCase("csv") == 0))
            super.setupSelectionListener(view);
    }

    @Override
    public void drawModeChanged() {
    }

    @Override
    public void onResumeView() {
        onPrepareForDisplay();
    }

    @Override
    public boolean isToolbarEnabled() {
        boolean enabled = false;
        // Only "txt" enables the toolbar. A "csv" file gets the selection listener but returns
        // false here.
        String ext = getFileExtension();
        if (ext != null && ext.compareToIgnoreCase("txt") == 0)
            enabled = true;
        return enabled;
    }

    @Override
    public void onUndoClick(View view) {
        undo();
    }

    @Override
    public void updateAllButtons() {
    }

    @Override
    public int getBorderColor() {
        return ColorResolver.getColor(getContext(), R.color.C);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z;
    }

    @Override
    public TabData[] getTabData() {
        if (tabData == null) {
            tabData = new TabData[2];
            tabData[0] = new TabData(getContext().getString(R.string.E0),
                    R.id.k0, R.layout.M, View.VISIBLE);

            // The second tab is created with View.GONE, so only the first tab starts visible.
            tabData[1] = new TabData(getContext().getString(R.string.I0),
                    R.id.D1, R.layout.N, View.GONE);
        }
        return tabData;
    }

    @Override
    public int getTabUnselectedColor() {
        return ColorResolver.getColor(getContext(), R.color.p);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        String  ext = getFileExtension();
        if (ext != null && (ext.compareToIgnoreCase("txt") == 0 || ext.compareToIgnoreCase("csv") == 0)) {
            // Hide the divider if no visible button follows it.
            LinearLayout l = (LinearLayout)findViewById(R.id.C1);
            if (l != null) {
                // sep counts the U separators seen so far. A visible child counts only while
                // exactly one separator has been passed, that is, between the first and second U.
                // For example, with children [A visible, U, B gone], vis stays 0 and the divider
                // is hidden.
                int sep = 0;
                int vis = 0;
                for (int i = 0; i < l.getChildCount(); i++) {
                    View v = l.getChildAt(i);
                    if (v.getId() == R.id.U) {
                        sep++;
                        continue;
                    }
                    if (v.getVisibility() == View.VISIBLE && sep == 1)
                        vis++;
                }
                if (vis == 0)
                    findViewById(R.id.U).setVisibility(View.GONE);
            }
        }
        else {
            // For extensions other than txt and csv, the four editing views and the separator are
            // all hidden.
            findViewById(R.id.o2).setVisibility(View.GONE);
            findViewById(R.id.m0).setVisibility(View.GONE);
            findViewById(R.id.k1).setVisibility(View.GONE);
            findViewById(R.id.X1).setVisibility(View.GONE);
            findViewById(R.id.U).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated() {
        int buttonsId = R.id.C1;
    }

    @Override
    public DocumentRef createPageAdapter() {
        return new DocumentRef(getActivity(), this, 1);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
    }

    @Override
    public void hideToolbars()
    {
        // Both bars are hidden, and the page views are refreshed so the layout takes the freed
        // space.
        findViewById(R.id.w0).setVisibility(GONE);
        findViewById(R.id.T0).setVisibility(GONE);
        refreshPageViews();
    }

    @Override
    public void setKeyboardState(boolean b) {
        if (b) {
            findViewById(R.id.w0).setVisibility(VISIBLE);
            findViewById(R.id.T0).setVisibility(VISIBLE);
        } else {
            // When the keyboard hides, onKeyboardHidden runs first. Only w0 is then hidden, and T0
            // keeps whatever visibility it had.
            onKeyboardHidden();
            findViewById(R.id.w0).setVisibility(GONE);
        }
        // The refresh and the onKeyboardLayout call run in both cases, after the bar visibility
        // has been set.
        refreshPageViews();
        onKeyboardLayout(b);
    }

    @Override
    public DocView createDocView(Activity activity)
    {
        return new DocView(activity);
    }

}
