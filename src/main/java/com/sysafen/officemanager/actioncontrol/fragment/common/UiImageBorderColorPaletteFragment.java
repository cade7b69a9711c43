/*
 * Supplies the outline colour palette for pictures, videos and other shapes by filling in
 * UiColorPaletteFragment's hooks with the shape-line calls on mCoreInterface. getColorFromEngine
 * and getOpacityFromEngine report the current outline. onColorChanged writes a picked colour and
 * an optional opacity, then closes the popup. The bottom list offers no-line, more-colour, width
 * and dash rows, and the title follows mRibbonCommandEvent.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import androidx.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.UDM;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiImageBorderColorPaletteFragment extends UiColorPaletteFragment
{
    public interface OnDestroyListener
    {
        public void onForceUpdate();
    }

    /**
     * Left empty, so no rows appear above the palette.
     */
    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> arrItems)
    {

    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> arrItems)
    {
        // Order is significant: position 0, the no-line row, is the one
        // onBottomListViewItemSelected acts on; the first two rows carry no fragment, while width
        // and dash each carry a child fragment.
        arrItems.add(new ColorPaletteListItem(R.string.common_color_no_line, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
        arrItems.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));

        arrItems.add(new ColorPaletteListItem(R.string.common_color_width, R.drawable.p7_rb_ico_thick, UiLineThicknessFragment.newInstance()));
        arrItems.add(new ColorPaletteListItem(R.string.common_color_dash, R.drawable.p7_rb_ico_dash, UiLineDashFragment.newInstance()));
    }

    @Override
    @ColorInt
    protected int getTransparentColorValue()
    {
        return 0x00000000;
    }

    @Override
    protected void onColorChanged(UiColorPaletteView oColorPaletteView, int nColor, int nOpacity)

    {
        // The colour is always written; opacity follows only when nOpacity is not -18, and that
        // write passes false where the colour write passes true.
        mCoreInterface.setShapeLineColor(42, nColor, true);

        if(nOpacity != -18)
            mCoreInterface.setShapeLineOpacity(nOpacity, false);

        UiNavigationController.getInstance().dismiss();

        return;
    }

    @Override
    public UDM.preferenceColor getPreferenceColor()
    {
        return UDM.preferenceColor.SHAPE_LINE_COLORS;
    }

    @Override
    protected void onBottomListViewItemSelected(View view, int nItemPosition)
    {
        // Only the no-line row is handled here; other positions cause no action in this method.
        if (nItemPosition == 0)
        {
            mCoreInterface.setShapeLineColor(42, 0, true);  // 윤곽선 없애기
            updateRibbonUnitState();
            UiNavigationController.getInstance().dismiss();
        }
    }

    @Override
    @ColorInt
    protected int getColorFromEngine()
    {
        // A selector of 0 is reported as 0x00000000, the same value getTransparentColorValue
        // returns; any other selector yields the solid colour narrowed to int, after a second
        // engine query.
        if(mCoreInterface.getShapeLineColor().nLineColorSelector == 0)
        {
            return 0x00000000;
        }
        else
        {
            return (int) mCoreInterface.getShapeLineColor().nSolidColor.nColor;
        }
    }

    /**
     * Opacity comes straight from the engine's shape-line opacity, with no conversion here.
     */
    @Override
    protected int getOpacityFromEngine()
    {
        return mCoreInterface.getShapeLineOpacity();
    }

    @Override
    public String getTitleString( Activity oHostActivity )
    {
        // Picture and video border commands get their own titles; every other command falls back
        // to the generic border title.
        switch(mRibbonCommandEvent)
        {
            case PICTURE_BORDER:
                return oHostActivity.getString(R.string.string_ribbon_unit_name_picture_outline);
            case VIDEO_BORDER:
                return oHostActivity.getString(R.string.string_ribbon_unit_name_video_outline);

            default:
                return oHostActivity.getString(R.string.string_common_toolbar_border);
        }
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
