/*
 * Shows the find, replace, replace-all and options buttons of a find-and-replace bar and sends
 * their taps to the host activity. Enable state for find and for the two replace buttons is kept
 * in fields, so values set through updateUI or setEnabled before the view exists are applied when
 * onCreateView runs. onClick picks its action by host type, UxDocEditorBase or
 * UxTextEditorActivity, and does nothing for any other host. A long press shows the button's label
 * as a toast.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.UserClasses.REPLACE_MODE;
import com.privenex.office.common.UxDocEditorBase;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiReplaceOptionFragment extends Fragment implements OnClickListener, OnLongClickListener, UiReplaceStatusListener
{
    public static final String TAG = "UiReplaceOptionFragment";

    private ImageButton mBtnFind;
    private ImageButton mBtnReplace;
    private ImageButton mBtnReplaceAll;
    private ImageButton mBtnOption;

    /**
     * Both start false, so find and the replace buttons stay disabled until a host enables them.
     */
    private boolean mFindEnabled = false;
    private boolean mReplaceEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.frame_fragment_replace_options, container, false);

        mBtnFind = (ImageButton)view.findViewById(R.id.find);
        mBtnFind.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_backward, 180.0f));
        mBtnReplace = (ImageButton)view.findViewById(R.id.replace);
        mBtnReplace.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_change));
        mBtnReplaceAll = (ImageButton)view.findViewById(R.id.replace_all);
        mBtnReplaceAll.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_changeall));
        mBtnOption = (ImageButton)view.findViewById(R.id.option);
        mBtnOption.setImageDrawable(RibbonUtils.getDrawableStateList(getActivity(), R.drawable.p7_ed_ico_setting));

        // Applies the state saved before the view existed; the options button is never disabled.
        mBtnFind.setEnabled(mFindEnabled);
        mBtnReplace.setEnabled(mReplaceEnabled);
        mBtnReplaceAll.setEnabled(mReplaceEnabled);

        mBtnFind.setOnClickListener(this);
        mBtnReplace.setOnClickListener(this);
        mBtnReplaceAll.setOnClickListener(this);
        mBtnOption.setOnClickListener(this);

        mBtnFind.setOnLongClickListener(this);
        mBtnReplace.setOnLongClickListener(this);
        mBtnReplaceAll.setOnLongClickListener(this);
        mBtnOption.setOnLongClickListener(this);

        return view;
    }

    /**
     * May be called before onCreateView: the fields keep the state, and the null checks skip
     * buttons not yet made.
     */
    public void updateUI(boolean findEnabled, boolean replaceEnabled)
    {
        mFindEnabled = findEnabled;
        mReplaceEnabled = replaceEnabled;

        if (mBtnFind != null)
        mBtnFind.setEnabled(mFindEnabled);
        if (mBtnReplace != null)
        mBtnReplace.setEnabled(mReplaceEnabled);
        if (mBtnReplaceAll != null)
        mBtnReplaceAll.setEnabled(mReplaceEnabled);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (getActivity() instanceof UxDocEditorBase)
        {
            UxDocEditorBase activity = (UxDocEditorBase)getActivity();
            if (id == R.id.find)
            {
                // Editor hosts take a REPLACE_MODE: find only, replace the current match, or
                // replace all.
                activity.replace(REPLACE_MODE.FIND_ONLY);
            }
            else if (id == R.id.replace)
            {
                activity.replace(REPLACE_MODE.REPLACE_CURRENT_ONLY);
            }
            else if (id == R.id.replace_all)
            {
                activity.replace(REPLACE_MODE.REPLACE_ALL);
            }
            else if (id == R.id.option)
            {
                activity.showReplaceOptionMenu();
            }
        }
        else if (getActivity() instanceof UxTextEditorActivity)
        {
            UxTextEditorActivity activity = (UxTextEditorActivity)getActivity();
            if (id == R.id.find)
            {
                // Text editor hosts get find(true) instead, and replace with false for the replace
                // button and true for replace all.
                activity.find(true);
            }
            else if (id == R.id.replace)
            {
                activity.replace(false);
            }
            else if (id == R.id.replace_all)
            {
                activity.replace(true);
            }
            else if (id == R.id.option)
            {
                activity.showReplaceOptionMenu();
            }
        }
    }

    @Override
    public void setEnabled(boolean blFind, boolean blReplace)
    {
        // Implements UiReplaceStatusListener by the same path as updateUI.
        updateUI(blFind, blReplace);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public boolean onLongClick(View v)
    {
        int id = v.getId();

        // Compares the id with the four buttons, which are the only views given this listener, so
        // they exist whenever it runs.
        if (id == mBtnFind.getId())
        {
            Toast.makeText(getActivity(), R.string.string_viewer_mainmenu_find, Toast.LENGTH_SHORT).show();
        }
        else if (id == mBtnReplace.getId())
        {
            Toast.makeText(getActivity(), R.string.string_wordeditor_mainmenu_replace, Toast.LENGTH_SHORT).show();
        }
        else if (id == mBtnReplaceAll.getId())
        {
            Toast.makeText(getActivity(), R.string.string_wordeditor_mainmenu_all_replace, Toast.LENGTH_SHORT).show();
        }
        else if (id == mBtnOption.getId())
        {
            Toast.makeText(getActivity(), R.string.slide_show_transition_option, Toast.LENGTH_SHORT).show();
        }

        // Returns true for every view so the long press is consumed and no click follows it.
        return true;
    }
}
