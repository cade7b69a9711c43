package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.RadioGridImageArrayAdaptor;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The slide Home tab's new slide and layout page: a grid of the twelve slide layouts (the same
 * layouts and types, 1 to 12, as the thumbnail panel's add slide dialog). For a new slide a tapped
 * layout inserts a slide of it; for the layout command it changes the current slide's layout.
 */
public class UiSlideInsertFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);
        GridView grid = view.findViewById(R.id.fragment_gridview);
        grid.setNumColumns(3);
        grid.setAdapter(new RadioGridImageArrayAdaptor(inflater.getContext(), R.array.slide_layouts, 3));
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        int type = position + 1;
        if (mRibbonCommandEvent == RibbonCommandEvent.SLIDE_LAYOUT) {
            if (core.getLayoutSlide() != type)
                core.changeSlideLayout(type, 0);
        } else {
            core.insertSlide(type);
        }
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(mRibbonCommandEvent == RibbonCommandEvent.SLIDE_LAYOUT
                ? R.string.string_ribbon_unit_name_slide_layout : R.string.string_slide_addslide);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
