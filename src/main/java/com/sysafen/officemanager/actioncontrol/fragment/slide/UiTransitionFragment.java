/*
 * Shows slide transition effects as an expandable grid: a "none" header row followed by three
 * effect groups, with the chosen effect written to the document engine. The current slide's
 * transition settings are read into fields before the base view setup. makeEffectItemArray uses
 * mEffectType to mark the matching grid item as selected. Tapping an icon stores its effect and
 * option ids, writes them to the engine together with the unchanged duration and advance settings,
 * then asks SlideEditActivity to preview and to update the slide's transition icon. Tapping the
 * first header clears the effect in the same way.
 */
package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiBaseExpandableGridViewFragment;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.sub.R;

import java.util.ArrayList;

public class UiTransitionFragment extends UiBaseExpandableGridViewFragment
{
    // Page number 0 tells the engine to apply the effect to every slide
    private static final int APPLY_ALL_PAGES = 0;
    /**
     * When true, both setApplyEffect and the "none" header click target page 0 (every slide)
     * instead of the current page.
     */
    private boolean m_bApplyAllPages = false;
    /**
     * Transition settings filled by getSlideTransitionInfo. Effect and option change on grid
     * clicks, while duration and advance values are written back as they were read.
     */
    private int mEffectType = 0;
    private int mOptionType = 0;
    private int mDuration = 0;
    private int mIsAdvClick = 0;
    private int mIsAdvTime = 0;
    private int mAdvTime = 0;
    /**
     * Group titles, built once on first request and reused afterwards.
     */
    private ArrayList<String> mGroupList;
    private TransitionGridAdapter transitionGridAdapter;
    /**
     * Horizontal padding read from a dimension resource and applied to both group and child rows.
     */
    private int paddingValue;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // Runs before the base setup, so mEffectType already holds the slide's effect when item
        // arrays mark their selected entry.
        getSlideTransitionInfo();

        super.onViewCreated(view, savedInstanceState);

        paddingValue = (int) selfView.getContext().getResources().getDimension(R.dimen.popup_common_padding_left_right);

        transitionGridAdapter = new TransitionGridAdapter(selfView.getContext());
        expandableListView.setAdapter(transitionGridAdapter);
        // Group 0 stays collapsed; with four titles, groups 1 to 3 are expanded so their grids
        // show at once.
        for (int i = 1; i < this.getGroupTitleStringList().size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setPadding(0, 0, 0, 0);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only the "none" header acts on a tap. Returning true for every group consumes
                // the click, so tapping a header never collapses or expands it.
                if (groupPosition == 0) {
                    int pageNum;
                    if (!m_bApplyAllPages)
                        pageNum = CoCoreFunctionInterface.getInstance().getCurrentPageNumber();
                    else
                        pageNum = APPLY_ALL_PAGES;

                    // Effect and option 0 clear the transition; duration and advance settings are
                    // passed through unchanged.
                    CoCoreFunctionInterface.getInstance().setSlideShowEffect(pageNum, 0, 0, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);

                    ((SlideEditActivity) getActivity()).showTransitionIcon(pageNum, false);
                }
                return true;
            }
        });
    }

    @Override
    protected ArrayList<String> getGroupTitleStringList()
    {
        if (mGroupList == null)
        {
            mGroupList = new ArrayList<String>();
            // The order of these titles must match the indices used in getItemArrayAtIndex.
            mGroupList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.common_none));
            mGroupList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.slide_show_transition_title));
            mGroupList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.slide_show_transition_title2));
            mGroupList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.slide_show_transition_title3));
        }

        return mGroupList;
    }

    @Override
    protected ArrayList<GridItem> getItemArrayAtIndex(int index) {
        switch (index) {
            case 0:
                // The -1 id makes makeEffectItemArray return null, so the "none" group has no grid
                // items.
                return makeEffectItemArray(0, -1, 0);
            case 1:
                return makeEffectItemArray(R.array.slide_transition_subtle_icons,
                        R.array.slide_transition_subtle_effects,
                        R.array.slide_transition_subtle_options);
            case 2:
                return makeEffectItemArray(R.array.slide_transition_exciting_icons,
                        R.array.slide_transition_exciting_effects,
                        R.array.slide_transition_exciting_options);
            case 3:
                return makeEffectItemArray(R.array.slide_transition_dynamic_icons,
                        R.array.slide_transition_dynamic_effects,
                        R.array.slide_transition_dynamic_options);
            default:
                return null;
        }
    }

    @Override
    protected void onGridItemClick(int groupPosition, int position, GridItem item) {
        // Items come from makeEffectItemArray, so each one is a TransitionEffectItem.
        TransitionEffectItem _item = (TransitionEffectItem)item;
        mEffectType = _item.mEffectId;
        mOptionType = _item.mOptionId;
        // The effect is written to the engine before the preview starts.
        setApplyEffect();
        SlideEditActivity activity = (SlideEditActivity) getActivity();
        activity.startPreviewActivity();
        // Effect id 0 means no transition, so the slide's icon is hidden.
        boolean isIconShow = mEffectType != 0;
        // The icon is updated only for the current page, even when m_bApplyAllPages is set.
        activity.showTransitionIcon(CoCoreFunctionInterface.getInstance().getCurrentPageNumber(), isIconShow);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Builds one item per icon. The three resource arrays are parallel and indexed by icon
     * position, so the id and option arrays must be at least as long as the icon array. For
     * example, if mEffectType equals effectIdArray[2], only item 2 is created as selected.
     */
    private ArrayList<GridItem> makeEffectItemArray(int effectImageArrayId, int effectIdArrayId, int optionArrayId) {
        ArrayList<GridItem> effectItemArray = new ArrayList<GridItem>();
        // Passing -1 as the effect array id returns null rather than the empty list.
        if (effectIdArrayId == -1) return null;

        TypedArray effectImageArray = selfView.getContext().getResources().obtainTypedArray(effectImageArrayId);
        int[] effectIdArray = selfView.getContext().getResources().getIntArray(effectIdArrayId);
        int[] optionArray = selfView.getContext().getResources().getIntArray(optionArrayId);

        for(int i=0; i<effectImageArray.length(); i++) {
            // An icon entry without a resource falls back to the transparent color.
            int effectImageId = effectImageArray.getResourceId(i, android.R.color.transparent);
            if(mEffectType == effectIdArray[i]) {
                effectItemArray.add(new TransitionEffectItem(effectImageId, effectIdArray[i], optionArray[i], true));
            } else {
                effectItemArray.add(new TransitionEffectItem(effectImageId, effectIdArray[i], optionArray[i], false));
            }
        }
        // The TypedArray is recycled once every icon id has been read.
        effectImageArray.recycle();
        return effectItemArray;
    }

    private void getSlideTransitionInfo() {
        // Reads the settings of the current page only, even when effects are applied to every
        // slide.
        EV.SLIDE_TRANSITION_INFO effectInfo = CoCoreFunctionInterface.getInstance().getSlideShowEffect(CoCoreFunctionInterface.getInstance().getCurrentPageNumber());
        mEffectType = effectInfo.nEffectType;
        mOptionType = effectInfo.nOptionType;
        mIsAdvClick = effectInfo.bAdvClick;
        mDuration = effectInfo.nDuration;
        mIsAdvTime = effectInfo.bAdvTime;
        mAdvTime = effectInfo.nAdvTime;
    }

    /**
     * Grid item that carries the engine's effect id and option id alongside the icon.
     */
    private class TransitionEffectItem extends GridItem {
        int mEffectId;
        int mOptionId;
        public TransitionEffectItem(int imageId, int effectId, int optionId, boolean isSelection) {
            super(imageId, isSelection);
            mEffectId = effectId;
            mOptionId = optionId;
        }
    }

    /**
     * Renders group 0 as a header row with an empty child, and the other groups as a header plus
     * one child that holds a full GridView.
     */
    private class TransitionGridAdapter extends ExpandableGridAdapter {

        private LayoutInflater inflater = null;

        public TransitionGridAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A recycled row is reused; otherwise the grid row layout is inflated.
            if( convertView ==null )
                convertView = inflater.inflate(com.officedocument.word.docx.document.viewer.R.layout.list_item_grid_layout, null);

            int itemHeight = 0;
            // The child row of group 0 is forced to zero height so that nothing shows under the
            // "none" header.
            if(groupPosition == 0) {
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0);

                layoutParams.height = 0;
                convertView.setLayoutParams(layoutParams);
            } else {
                GridView gridview = (GridView)convertView.findViewById(com.privenex.uilibrary.R.id.gridview);
                // A new image adapter is created each time the row is bound; grid taps are
                // forwarded to onGridItemClick with the matching child item.
                GridImageAdapter adapter = new GridImageAdapter(inflater.getContext(), groupPosition);
                gridview.setNumColumns(getColumnCount());
                gridview.setAdapter(adapter);

                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        onGridItemClick(groupPosition, position, (GridItem)getChild(groupPosition, position));
                    }
                });

                itemHeight = adapter.getItemHeight();

                // The row is sized to hold every grid line, since the GridView does not scroll
                // inside the list. For example, 13 items in 6 columns give 3 rows, so the height
                // is 3 item heights plus 2 line spacings plus the margin.
                int numRows = (int)Math.ceil((double)allItemList.get(groupPosition).size()/getColumnCount());
                int tempHeight = (int)convertView.getContext().getResources().getDimension(com.officedocument.word.docx.document.viewer.R.dimen.grid_item_line_spacing);
                // Every group except the last gets a bottom margin of two line spacings; with four
                // titles, group 3 gets 0.
                int marginValue =
                        ((groupPosition + 1) >= getGroupTitleStringList().size()) ? 0 :
                                (int)convertView.getContext().getResources().getDimension(com.officedocument.word.docx.document.viewer.R.dimen.grid_item_line_spacing) * 2;
                itemHeight = (itemHeight * numRows) + (tempHeight * (numRows - 1)) + marginValue;
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);

                layoutParams.height = itemHeight;
                convertView.setLayoutParams(layoutParams);

                convertView.setPadding(paddingValue, 0, paddingValue, 0);
            }

            return convertView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
            RelativeLayout retView = (RelativeLayout)convertView;
            // Group 0 with no children gets a bare, empty layout instead of the header.
            if((groupPosition == 0) && (getChildrenCount(groupPosition) == 0)) {
                retView = new RelativeLayout(selfView.getContext());
                return retView;
            }

            if(groupPosition == 0) {
                retView = (RelativeLayout)LayoutInflater.from(selfView.getContext()).inflate(com.officedocument.word.docx.document.viewer.R.layout.relative_icon_text_image_listitem, null);

                ImageView icon = (ImageView)retView.findViewById(com.google.android.material.R.id.image);
                icon.setBackgroundResource(com.officedocument.word.docx.document.viewer.R.drawable.p7_rb_ico_effectnone);

                ImageView option = (ImageView)retView.findViewById(com.officedocument.word.docx.document.viewer.R.id.option);

                // The check mark is shown on the "none" header only when the slide has no effect.
                if(mEffectType != 0) {
                    option.setVisibility(View.GONE);
                } else {
                    option.setVisibility(View.VISIBLE);
                    option.setBackgroundResource(com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_btn_done);
                }

                TextView title = (TextView) retView.findViewById(com.officedocument.word.docx.document.viewer.R.id.name);
                title.setText(getGroupTitleStringList().get(groupPosition));
            } else {
                retView = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(com.officedocument.word.docx.document.viewer.R.layout.group_head, null);
                TextView title = (TextView)retView.findViewById(com.officedocument.word.docx.document.viewer.R.id.textview);
                title.setText(getGroupTitleStringList().get(groupPosition));
                retView.setFocusable(true);

                // The title is hidden in the animation-option ribbon mode when only one group
                // exists, and also for any group without items.
                if(mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT_OPTION &&
                   getGroupTitleStringList().size() == 1) {
                    title.setVisibility(View.GONE);
                }
                if(allItemList.get(groupPosition).size() == 0) {
                    title.setVisibility(View.GONE);
                }
            }

            retView.setPadding(paddingValue, 0, paddingValue, 0);

            return retView;
        }
    }

    /**
     * Writes the selected effect, together with the stored duration and advance settings, to page
     * 0 (all slides) or to the current page.
     */
    private void setApplyEffect() {
        if (m_bApplyAllPages)
        {
            CoCoreFunctionInterface.getInstance().setSlideShowEffect(APPLY_ALL_PAGES, mEffectType, mOptionType, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);
        }
        else
        {
            CoCoreFunctionInterface.getInstance().setSlideShowEffect(CoCoreFunctionInterface.getInstance().getCurrentPageNumber(), mEffectType, mOptionType, mDuration, mIsAdvClick, mIsAdvTime, mAdvTime);
        }
    }

    @Override
    public String getTitleString(Activity context)
    {
        return context.getString(com.officedocument.word.docx.document.viewer.R.string.string_ribbon_unit_name_transition_effect);
    }

    @Override
    protected int getColumnCount() {
        // The column count is also used to work out the row count when sizing each grid row.
        return 6;
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return -1;
    }

    @Override
    protected boolean hasChildClassAdapter() {
        return true;
    }
}
