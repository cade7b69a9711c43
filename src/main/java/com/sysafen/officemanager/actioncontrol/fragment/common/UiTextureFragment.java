/*
 * Shows a grid of texture thumbnails and applies the tapped texture as a shape fill through
 * CoCoreFunctionInterface. TextureGridAdapter reads the icon ids for the grid and decodes a
 * parallel resource array of pattern bitmaps into the fragment's m_oPatternArray. onItemClick uses
 * the tapped position to index that array, then sends the bitmap with a 1-based texture index to
 * setShapeFillTexture. Icons and patterns are matched only by position, so both resource arrays
 * must list textures in the same order.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.CheckableFrameLayout;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.officedocument.word.docx.document.viewer.R;

public class UiTextureFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

    private GridView m_oTextureGridView;
    /**
     * Filled by the adapter's constructor, so it only holds bitmaps after onCreateView;
     * onItemClick indexes it by grid position.
     */
    private Bitmap []m_oPatternArray;

    private CoCoreFunctionInterface mCoreInterface;
    public static UiTextureFragment newInstance() {
        return new UiTextureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_one_gridview_content, container, false);

        mCoreInterface = CoCoreFunctionInterface.getInstance();

        m_oTextureGridView = (GridView)view.findViewById(R.id.fragment_gridview);
        // The icon array feeds the thumbnails; the pattern array supplies the bitmaps sent to the
        // engine.
        TextureGridAdapter oTextureGridAdapter = new TextureGridAdapter(R.array.texture_icons, R.array.texture_patterns);
        m_oTextureGridView.setAdapter(oTextureGridAdapter);
        m_oTextureGridView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //정해진 아이템에 따라 텍스쳐 처리.
        if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6) {
            // The engine index is position + 1, so the first tile sends 1. Document type 6 passes
            // true as the third argument and other types pass false; the fourth is true in both
            // cases.
            mCoreInterface.setShapeFillTexture(position + 1, m_oPatternArray[position], true, true);
        } else {
            mCoreInterface.setShapeFillTexture(position + 1, m_oPatternArray[position], false, true);
        }
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public String getTitleString(Activity activity){
        Resources res = activity.getResources();
        return  res.getString(R.string.string_panel_fill_texture);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    private class TextureGridAdapter extends BaseAdapter {

        int[] m_nResourceIds;

        public TextureGridAdapter(int nTextureIconArrayId, int nTexturePatternArray) {
            // Each TypedArray is recycled right after its ids are copied out, as Android requires
            // before it can be reused.
            TypedArray typedArray = getActivity().getResources().obtainTypedArray(nTextureIconArrayId);
            TypedArray patternTypedArray;

            m_nResourceIds = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                // An entry that is not a resource falls back to android.R.color.transparent.
                m_nResourceIds[i] = typedArray.getResourceId(i, android.R.color.transparent);
            }
            typedArray.recycle();

            patternTypedArray = getActivity().getResources().obtainTypedArray(nTexturePatternArray);
            m_oPatternArray = new Bitmap[patternTypedArray.length()];

            // Decodes every pattern up front, so all the bitmaps stay in memory for as long as the
            // fragment holds the array.
            for (int i = 0; i < patternTypedArray.length(); i++) {
                m_oPatternArray[i] = BitmapFactory.decodeResource(getActivity().getResources(), patternTypedArray.getResourceId(i, android.R.color.transparent));
            }
            patternTypedArray.recycle();
        }

        @Override
        public int getCount() {
            // The grid size follows the icon array, so the pattern array must be at least as long
            // for onItemClick to index it.
            return m_nResourceIds.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is the icon's resource id, not a bitmap.
            return m_nResourceIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled cell is reused; only its image is reset for the new position.
            CheckableFrameLayout itemLayout = (CheckableFrameLayout) view;
            if (itemLayout == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                itemLayout = (CheckableFrameLayout) inflater.inflate(R.layout.custom_widget_gridview_texture_item, parent, false);
            }
            ImageView img = (ImageView) itemLayout.findViewById(R.id.image);
            // Skips setting the image if the inflated layout has no view with the image id.
            if (img != null) {
                img.setImageResource(m_nResourceIds[position]);
            }
            return itemLayout;
        }
    }
}
