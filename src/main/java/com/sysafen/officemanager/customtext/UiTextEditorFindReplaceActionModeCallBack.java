/*
 * Runs the find/replace contextual action bar for the text editor: it inflates a custom view
 * holding a find field and a replace field, keeps the menu items enabled to match what is typed,
 * and passes find and replace requests to the editor activity as direction or replace-all flags.
 * m_nMode (find or replace) drives updateLayout, while the match-case and whole-word flags are set
 * through callbacks from the option popup. onCreateActionMode must run first, because it sets
 * m_oMenu and both fields, which most other methods use without a null check. onDestroyActionMode
 * turns the editor's search mode off and removes the replace panel fragment.
 */
package com.sysafen.officemanager.customtext;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.UserClasses;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.InputLengthFilter;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiFindMenuFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiReplaceOptionFragment;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * Find/Replace MenuItem에 대한 ActionModeCallBack 클래스
 */
public class UiTextEditorFindReplaceActionModeCallBack implements ActionMode.Callback, View.OnClickListener, AdapterView.OnItemSelectedListener, UiFindMenuFragment.OnConfigurationChangeListener {
    /**
     * Editor activity that performs the searching and replacing and supplies the resources, views
     * and fragment manager used here.
     */
    private UxTextEditorActivity m_oEditor = null;
    private Context m_oContext = null;
    private ActionMode m_oActionmode = null;
    private Menu m_oMenu = null;

    /**
     * Both fields and m_oFindLayout stay null until onCreateActionMode inflates the custom view.
     */
    private EditText m_oFindEditText = null;
    private FrameLayout m_oFindLayout = null;
    /**
     * Chooses the layout applied by updateLayout; the constructor, onItemSelected and
     * onFindModeChanged change it.
     */
    private int m_nMode = MODE_FIND;
    /**
     * True from onCreateActionMode until onDestroyActionMode; ishow reports it.
     */
    private boolean m_bActionmodeShow = false;

    /**
     * Last search text, null until the first find or replace; it is replaced only when the new
     * text differs under the current case rule.
     */
    private String m_oTextToFind;
    private String m_oTextToReplace;

    private int m_nReplaceCnt = 0;
    private EditText m_oReplaceEditText = null;
    /**
     * Set only by the option popup callbacks; mbMatchCase decides whether find and replace compare
     * the remembered text case-sensitively.
     */
    private boolean mbWholeWordOnly = false;
    private boolean mbMatchCase = false;
    /**
     * Most recently created option popup; showOptionMenu checks it so a second popup is not opened
     * over a showing one.
     */
    private UiFindMenuFragment mOptionFragment;

    /**
     * bFindNReplace true starts in replace mode; the layout is applied later, when the action mode
     * is created.
     */
    public UiTextEditorFindReplaceActionModeCallBack(UxTextEditorActivity editor, boolean bFindNReplace) {
        m_oEditor = editor;
        m_oContext = (Context) editor;

        if (bFindNReplace)
            m_nMode = MODE_REPLACE;
        else
            m_nMode = MODE_FIND;
    }

    private static final int MODE_FIND = 0;
    private static final int MODE_REPLACE = 1;


    /**
     * Find items need a non-empty find field, and replace items need both fields non-empty. For
     * example, find "abc" with an empty replace field enables find, next and previous but leaves
     * replace and replace all disabled. The text watcher calls this after every edit of either
     * field, so m_oMenu must already be set.
     */
    protected void notifyTextChange() {
        boolean enable = (m_oFindEditText.length() > 0);
        boolean canReplace = (m_oReplaceEditText.length() > 0);

        m_oMenu.findItem(R.id.find).setEnabled(enable);
        m_oMenu.findItem(R.id.find_next).setEnabled(enable);
        m_oMenu.findItem(R.id.find_previous).setEnabled(enable);
        m_oMenu.findItem(R.id.replace).setEnabled(enable && canReplace);
        m_oMenu.findItem(R.id.replace_all).setEnabled(enable && canReplace);

    }

    @Override
    public boolean checkReplaceOffered() {
        return true;
    }

    /**
     * The remembered pair is overwritten when nothing is stored yet, when the find text differs
     * under the current case rule, or when the replacement differs exactly. With match case off,
     * stored "Cat" and new "cat" compare equal, so "Cat" is kept unless the replacement changed.
     * The editor then receives only the replace-all flag.
     */
    private void replace(String textToFind, String textToReplace,
                         UserClasses.REPLACE_MODE replaceMode) {

        if (null == m_oTextToFind
                || null == m_oTextToReplace
                || (shouldMatchCase() && !m_oTextToFind.equals(textToFind))
                || (!shouldMatchCase() && !m_oTextToFind.equalsIgnoreCase(textToFind))
                || (!m_oTextToReplace.equals(textToReplace))) {

            m_oTextToFind = textToFind;
            m_oTextToReplace = textToReplace;
        }

        // Any mode other than REPLACE_CURRENT_ONLY is treated as replace all.
        if (replaceMode == UserClasses.REPLACE_MODE.REPLACE_CURRENT_ONLY) {
            m_oEditor.replace(false);
        } else {
            m_oEditor.replace(true);
        }

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        mode.getMenuInflater().inflate(com.sysafen.sub.R.style.Base_TextAppearance_AppCompat_Body1, menu);

        // Menu and mode are stored before anything else because notifyTextChange, updateLayout and
        // initMenuItemIcon below all read m_oMenu.
        m_oMenu = menu;
        m_oActionmode = mode;

        // Labels are copied into m_oItem, which the spinner adapter indexes by position.
        String[] labels = m_oEditor.getResources().getStringArray(androidx.appcompat.R.attr.closeIcon);
        m_oItem = new ArrayList<String>();

        for (int l = 0; l < labels.length; l++)
            m_oItem.add(labels[l]);

        int layoutId;
        LayoutInflater infalter = LayoutInflater.from(m_oEditor);

        layoutId = R.layout.frame_actionmode_common_find;
        View view = infalter.inflate(layoutId, null);

        m_oFindLayout = (FrameLayout) view.findViewById(R.id.find_layout);
        m_oFindEditText = (EditText) view.findViewById(R.id.find);
        m_oReplaceEditText = (EditText) view.findViewById(R.id.replace);
        // One watcher and one key listener are shared by both fields; each branches on which field
        // fired.
        m_oFindEditText.addTextChangedListener(m_oTextWatcher);
        m_oReplaceEditText.addTextChangedListener(m_oTextWatcher);
        m_oFindEditText.setOnKeyListener(m_oKeyListener);
        m_oReplaceEditText.setOnKeyListener(m_oKeyListener);

        // Both fields get the filters of a single InputLengthFilter built with 40.
        InputLengthFilter filter = new InputLengthFilter(m_oEditor, 40);
        m_oFindEditText.setFilters(filter.getFilters());
        m_oReplaceEditText.setFilters(filter.getFilters());

        // Starts at full width; updateLayout below narrows the find field again when in replace
        // mode.
        updateLayoutWidth();

        mode.setCustomView(view);

        // Syncs item enablement with the field contents before the action mode is shown.
        notifyTextChange();

        m_bActionmodeShow = true;

        m_oFindEditText.requestFocus();
        // Applies the current mode to the fields, the menu groups and the replace panel.
        updateLayout();

        initMenuItemIcon();

        return true;
    }

    private void initMenuItemIcon() {
        // The same drawable is used for next and find with a 180f argument, and for previous
        // without it.
        m_oMenu.findItem(R.id.find_next).setIcon(RibbonUtils.getDrawableStateList(m_oEditor, R.drawable.p7_ed_ico_backward, 180f));
        m_oMenu.findItem(R.id.find_previous).setIcon(RibbonUtils.getDrawableStateList(m_oEditor, R.drawable.p7_ed_ico_backward));
        m_oMenu.findItem(R.id.find).setIcon(RibbonUtils.getDrawableStateList(m_oEditor, R.drawable.p7_ed_ico_backward, 180f));
        m_oMenu.findItem(R.id.replace).setIcon(RibbonUtils.getDrawableStateList(m_oEditor, R.drawable.p7_ed_ico_change));
        m_oMenu.findItem(R.id.replace_all).setIcon(RibbonUtils.getDrawableStateList(m_oEditor, R.drawable.p7_ed_ico_changeall));
        m_oMenu.findItem(R.id.option_button).setIcon(RibbonUtils.getDrawableStateList(m_oEditor, R.drawable.p7_ed_ico_setting));
    }

    /**
     * Full width and wrapped height, the layout used in find mode; replace mode instead gives the
     * find field a weight of 1.
     */
    protected void updateLayoutWidth() {
        m_oFindLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (m_oFindEditText != null) {
            // Waits 300 ms, then re-checks the field and its focus at run time, because focus may
            // move during the delay; the IME is not forced while the editor reports the accessory
            // keyboard state.
            m_oFindEditText.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (m_oFindEditText != null && m_oFindEditText.isFocused()) {
                        if (!EditorUtil.isAccessoryKeyboardState(m_oEditor)) {
                            EditorUtil.showIme(m_oEditor, m_oFindEditText);
                        }
                    }
                }
            }, 300);
        }
        // Runs on every prepare, not only the first; onDestroyActionMode turns the mode off again.
        m_oEditor.setSearchMode(true);

        return true;
    }

    /**
     * Needs the menu from onCreateActionMode; it overrides the state notifyTextChange set until
     * the next text edit.
     */
    public void setFindNextEnable(boolean enabled) {
        m_oMenu.findItem(R.id.find_next).setEnabled(enabled);
    }

    public void setFindPrevEnable(boolean enabled) {
        m_oMenu.findItem(R.id.find_previous).setEnabled(enabled);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Both fields are read on each click, so actions always use what is currently typed.
        String findText = (m_oFindEditText.getText()).toString();
        String replaceText = (m_oReplaceEditText.getText()).toString();

        if (item.getItemId() == R.id.find_next) {
            find(findText, true);
        } else if (item.getItemId() == R.id.find_previous) {
            find(findText, false);
        } else if (item.getItemId() == R.id.find) {
            find(findText, true);
        } else if (item.getItemId() == R.id.replace) {
            replace(findText, replaceText, UserClasses.REPLACE_MODE.REPLACE_CURRENT_ONLY);
        } else if (item.getItemId() == R.id.replace_all) {
            replace(findText, replaceText, UserClasses.REPLACE_MODE.REPLACE_ALL);
        } else if (item.getItemId() == R.id.option_button) {
            showOptionMenu();
        }

        // Returns true even for ids not matched above, so every click counts as handled.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode m) {
        // Field and menu references are kept after destruction; only the search mode, the shown
        // flag and the replace panel are reset.
        m_oEditor.setSearchMode(false);
        m_bActionmodeShow = false;
        hideReplaceFragment();
    }

    /**
     * Filled in onCreateActionMode and read by TextEditorFindAdaptor.getView by position.
     */
    private ArrayList<String> m_oItem = null;


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 means find; any other position shows the replace field and sets replace mode,
        // but only position 1 shows the replace group. Position 2, for example, shows the replace
        // field with neither group visible.
        m_oReplaceEditText.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        m_oMenu.setGroupVisible(R.id.find_group, (position == 0));
        m_oMenu.setGroupVisible(R.id.replace_group, (position == 1));

        m_nMode = (position == 0) ? MODE_FIND : MODE_REPLACE;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Spinner adapter that draws each row as a TextView with a fixed text color.
     */
    public class TextEditorFindAdaptor extends ArrayAdapter<String> {

        public TextEditorFindAdaptor(Context context, int resource,
                                     ArrayList<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView oTextView;

            View view;
            // A recycled row is reused as is; otherwise the list item layout is inflated, and its
            // root must be a TextView for the cast.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.texteditor_findreplacemode_listitem, null, false);
                oTextView = (TextView) view;
            } else {

                view = convertView;
                oTextView = (TextView) view;
            }
            // The label comes from the outer m_oItem list rather than the adapter's own list, so
            // both must stay in the same order.
            String oItem = m_oItem.get(position);

            oTextView.setTextColor(Color.rgb(119, 106, 103));
            oTextView.setText(oItem);

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return super.getDropDownView(position, convertView, parent);
        }


    }

    /**
     * Uses the same rule as replace for updating m_oTextToFind, then asks the editor to search in
     * the given direction.
     */
    protected void find(String textToFind, boolean isForward) {

        if (null == m_oTextToFind
                || (shouldMatchCase() && !m_oTextToFind.equals(textToFind))
                || (!shouldMatchCase() && !m_oTextToFind.equalsIgnoreCase(textToFind))) {
            m_oTextToFind = textToFind;
        }

        m_oEditor.find(isForward);
    }

    protected boolean shouldMatchWholeWord() {
        return mbWholeWordOnly;
    }

    protected boolean shouldMatchCase() {
        return mbMatchCase;
    }

    public boolean ishow() {
        return m_bActionmodeShow;
    }

    public EditText getFindEditor() {
        return m_oFindEditText;
    }

    /**
     * Null or empty input is ignored and leaves the field unchanged; otherwise the cursor goes to
     * the end, and the text watcher re-enables menu items.
     */
    public void setFindEditor(String szFind) {

        if (szFind == null || szFind.length() == 0)
            return;

        m_oFindEditText.setText(szFind);
        m_oFindEditText.setSelection(m_oFindEditText.length());
    }

    public EditText getReplaceEditor() {
        return m_oReplaceEditText;
    }

    public int getReplaceCnt() {
        return m_nReplaceCnt;
    }

    public void setReplaceCnt(int replace_cnt) {
        m_nReplaceCnt = replace_cnt;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Ends the action mode, after which the framework calls onDestroyActionMode; the action mode
     * must have been created first.
     */
    public void finish() {
        m_oActionmode.finish();
    }

    /**
     * With bWithReplace the five items move into the overflow menu; otherwise they are always
     * shown as action buttons. The icons are the same in both branches.
     */
    public void updateFindOptionMenu(final boolean bWithReplace) {
        if (bWithReplace) {
            m_oMenu.findItem(R.id.find_previous).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            m_oMenu.findItem(R.id.find_previous).setIcon(R.drawable.ic_action_previous_item_selector);
            m_oMenu.findItem(R.id.find_next).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            m_oMenu.findItem(R.id.find_next).setIcon(R.drawable.ic_action_next_item_selector);
            m_oMenu.findItem(R.id.find).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            m_oMenu.findItem(R.id.find).setIcon(com.example.testexportsdk.R.id.expand_activities_button);
            m_oMenu.findItem(R.id.replace).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            m_oMenu.findItem(R.id.replace).setIcon(com.example.testexportsdk.R.id.fill_vertical);
            m_oMenu.findItem(R.id.replace_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            m_oMenu.findItem(R.id.replace_all).setIcon(com.example.testexportsdk.R.id.fill);
        } else {
            m_oMenu.findItem(R.id.find_previous).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            m_oMenu.findItem(R.id.find_previous).setIcon(R.drawable.ic_action_previous_item_selector);
            m_oMenu.findItem(R.id.find_next).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            m_oMenu.findItem(R.id.find_next).setIcon(R.drawable.ic_action_next_item_selector);
            m_oMenu.findItem(R.id.find).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            m_oMenu.findItem(R.id.find).setIcon(com.example.testexportsdk.R.id.expand_activities_button);
            m_oMenu.findItem(R.id.replace).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            m_oMenu.findItem(R.id.replace).setIcon(com.example.testexportsdk.R.id.fill_vertical);
            m_oMenu.findItem(R.id.replace_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            m_oMenu.findItem(R.id.replace_all).setIcon(com.example.testexportsdk.R.id.fill);
        }
    }

    /**
     * Only afterTextChanged acts, re-evaluating the enablement of the menu items after each edit
     * of either field.
     */
    protected TextWatcher m_oTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyTextChange();
        }
    };


    /**
     * Hides the IME before opening the popup, and passes the current mode and flags; the popup
     * reports changes back through this object's listener methods.
     */
    public void showOptionMenu() {
        if (mOptionFragment != null && mOptionFragment.isPopupShowing()) {
            return;
        }
        EditorUtil.hideIme(m_oContext, m_oEditor.getEditCtrl().getWindowToken());
        mOptionFragment = new UiFindMenuFragment(m_oEditor, m_nMode == MODE_REPLACE, this);
        mOptionFragment.onCreateView(m_oEditor.getEditCtrl(), mbMatchCase, mbWholeWordOnly);
    }

    @Override
    public void onMatchCaseConfigChanged(boolean matchcase) {
        mbMatchCase = matchcase;
    }

    @Override
    public void onWholeWordConfigChanged(boolean wholeword) {
        mbWholeWordOnly = wholeword;
    }

    /**
     * Toggles between the two modes, relays out, and passes viewchange to the editor.
     */
    @Override
    public void onFindModeChanged(boolean viewchange) {
        if (m_nMode == MODE_FIND)
            m_nMode = MODE_REPLACE;
        else if (m_nMode == MODE_REPLACE)
            m_nMode = MODE_FIND;

        updateLayout();
        m_oEditor.setModeChange(viewchange);
    }

    /**
     * Find mode shows the find and option groups and removes the replace panel. Replace mode
     * shares the row between the two fields; on a handset in portrait it hides the replace and
     * option groups and shows the replace panel fragment instead, and otherwise it shows the
     * groups and removes the panel.
     */
    protected void updateLayout() {

        if (m_nMode == MODE_FIND) {
            updateLayoutWidth();
            m_oReplaceEditText.setVisibility(View.GONE);
            m_oMenu.setGroupVisible(R.id.find_group, true);
            m_oMenu.setGroupVisible(R.id.replace_group, false);
            m_oMenu.setGroupVisible(R.id.option_group, true);
            hideReplaceFragment();
        } else {
            m_oFindLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            m_oReplaceEditText.setVisibility(View.VISIBLE);
            m_oMenu.setGroupVisible(R.id.find_group, false);
            if (DeviceUtil.isHandSet(m_oContext) && m_oContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                m_oMenu.setGroupVisible(R.id.replace_group, false);
                m_oMenu.setGroupVisible(R.id.option_group, false);
                showReplaceFragment();
            } else {
                m_oMenu.setGroupVisible(R.id.replace_group, true);
                m_oMenu.setGroupVisible(R.id.option_group, true);
                hideReplaceFragment();
            }
        }
    }

    @Override
    public void onRaiseKeypad() {
        if (null != m_oFindEditText) {
            // Uses the same 300 ms delayed IME request as onPrepareActionMode, keyed on
            // m_oContext.
            m_oFindEditText.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (m_oFindEditText != null && m_oFindEditText.isFocused()) {
                        if (!EditorUtil.isAccessoryKeyboardState(m_oContext)) {
                            EditorUtil.showIme(m_oContext, m_oFindEditText);
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Forwards only while the option popup is showing; otherwise nothing happens.
     */
    public void onLocale() {
        if (mOptionFragment != null && mOptionFragment.isPopupShowing()) {
            mOptionFragment.onLocale();
        }
    }

    public void dispatchKeyEvent() {
        if (mOptionFragment != null && mOptionFragment.isPopupShowing()) {
            mOptionFragment.dispatchKeyEvent();
        }
    }

    /**
     * Reacts only to Enter on key up and consumes it; every other key event returns false so the
     * field handles it normally.
     */
    private View.OnKeyListener m_oKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String findText;
            int nAction = event.getAction();

            if (keyCode != KeyEvent.KEYCODE_ENTER || nAction != KeyEvent.ACTION_UP)
                return false;

            if (v.getId() == R.id.find) {
                // Enter in the find field searches forward in find mode, and in replace mode moves
                // focus to the replace field; Enter in the replace field searches forward.
                if (m_nMode == MODE_FIND) {
                    findText = (m_oFindEditText.getText()).toString();
                    find(findText, true);
                } else {
                    m_oReplaceEditText.requestFocus();
                }
            } else {
                findText = (m_oFindEditText.getText()).toString();
                find(findText, true);
            }

            return true;
        }
    };


    public void showReplaceFragment() {
        // The fragment is found by its tag, so a panel already added is reused instead of being
        // duplicated.
        Fragment f = m_oEditor.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if (f == null) {
            f = new UiReplaceOptionFragment();
        }

        // After the first inflate the stub is no longer in the view hierarchy, so the lookup
        // returns null and the inflate is skipped.
        ViewStub oStub = (ViewStub) m_oEditor.findViewById(R.id.stub_panel_holder_for_replace);
        if (oStub != null)
            oStub.inflate();

        if (f.isVisible() == false) {
            // Added to the panel container and to the back stack under the same tag, so Back can
            // pop it.
            m_oEditor.getFragmentManager().beginTransaction()
                    .add(com.privenex.akaribbon.R.id.panel, f, "UiReplaceOptionFragment")
                    .addToBackStack("UiReplaceOptionFragment")
                    .commit();
        }
    }

    public void hideReplaceFragment() {
        // Removes the fragment only when it exists and is visible; the removal is not added to the
        // back stack.
        Fragment f = m_oEditor.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
        if (f != null) {
            if (f.isVisible()) {
                m_oEditor.getFragmentManager().beginTransaction()
                        .remove(f)
                        .commit();
            }
        }
    }
}
