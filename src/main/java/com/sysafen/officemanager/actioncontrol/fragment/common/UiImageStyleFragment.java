/*
 * Presents picture styles as a grid of preview icons and applies the tapped style to the selected
 * image through CoCoreFunctionInterface. onCreateView inflates the grid, onStart attaches the
 * click listener and an adapter built from R.array.picture_styles, and onResume loads
 * R.array.picture_style_index into m_oStyleIndexes. A tap at grid position p sends
 * m_oStyleIndexes[p] to the engine and closes the popup. The two arrays must therefore list styles
 * in the same order, with at least as many indexes as icons. The panel is disabled for 2003-format
 * documents.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.ribbon.unit.CommonControl;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableLinearLayout;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

public class UiImageStyleFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener
{
    private View mRootView = null;
    private GridView m_oGridStyle = null;

    /**
     * Engine style values parallel to the grid icons; null until the first onResume, then rebuilt
     * on each one.
     */
    private int[] m_oStyleIndexes = null;

    @Override
    public String getTitleString(Activity activity)
    {
        return activity.getString(R.string.string_word_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = inflater.inflate(R.layout.po7_frame_page_property_style_image, container, false);

        m_oGridStyle = (GridView)mRootView.findViewById(R.id.style_grid);

        return mRootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        m_oGridStyle.setOnItemClickListener(this);
        // A new adapter is built on each start, which re-reads the icon array.
        m_oGridStyle.setAdapter(new StyleGridAdapter(R.array.picture_styles));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        CoCoreFunctionInterface.getInstance().getShapeImageStyle(2);

        // Entries that are not integers become 0; the TypedArray is recycled once its values are
        // copied.
        TypedArray oStyleIndex = getActivity().getResources().obtainTypedArray(R.array.picture_style_index);

        m_oStyleIndexes = new int[oStyleIndex.length()];

        for(int i = 0; i < oStyleIndex.length(); i++)
        {
            m_oStyleIndexes[i] = oStyleIndex.getInt(i, 0);
        }
        oStyleIndex.recycle();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
       // The position indexes the engine values, not the icon ids: with an index array of {5, 9},
       // tapping the second icon sends 9.
       CoCoreFunctionInterface.getInstance().setShapeImageStyle(m_oStyleIndexes[position], 6, true);

        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public boolean isEnable(RibbonCommandEvent oRibbonCommandEvent)
    {
        // Returns false for 2003-format documents; otherwise the base class decides.
        if(CoCoreFunctionInterface.getInstance().isDocType2003())
        {
            return false;
        }
        else
        {
            return (super.isEnable(oRibbonCommandEvent));
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Feeds the grid from a TypedArray of drawables, copied into plain resource ids so the
     * TypedArray can be recycled in the constructor.
     */
    private class StyleGridAdapter extends BaseAdapter
    {

        int[]       m_nResourceIds;

        public StyleGridAdapter(int nResourceId)
        {
            super();

            TypedArray oIconBrushs = getActivity().getResources().obtainTypedArray(nResourceId);
            m_nResourceIds = new int[oIconBrushs.length()];

            for(int i = 0; i < oIconBrushs.length(); i++)
            {
                // Entries that are not resources fall back to android.R.color.transparent.
                m_nResourceIds[i] = oIconBrushs.getResourceId(i, android.R.color.transparent);
            }
            oIconBrushs.recycle();
        }

        @Override
        public int getCount()
        {
            return m_nResourceIds.length;
        }

        @Override
        public Integer getItem(int position)
        {
            return m_nResourceIds[position];
        }

        @Override
        public long getItemId(int position)
        {
            // The id is the drawable resource id itself, not the position, so ids repeat if an
            // icon appears twice.
            return m_nResourceIds[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled cell is reused as it is; inflation happens only for a new cell.
            CheckableLinearLayout oCheckable = (CheckableLinearLayout) convertView;

            if(oCheckable == null)
            {
                LayoutInflater oInflater = LayoutInflater.from(UiImageStyleFragment.this.getActivity());
                oCheckable = (CheckableLinearLayout)oInflater.inflate(R.layout.panel_shape_style_gridview_item, parent, false);
            }

            ImageView oImageView = (ImageView)oCheckable.findViewById(R.id.image);

            // The icon is wrapped by CommonControl.getEnableStateDrawable, and the check
            // background is set on every call, so reused cells get both again.
            if(oImageView != null)
                oImageView.setImageDrawable(CommonControl.getEnableStateDrawable(UiImageStyleFragment.this.getActivity(), m_nResourceIds[position]));

            setViewBackground(oImageView, CommonControl.getCommonCheckBackground());

            return oCheckable;
        }
    }
}
