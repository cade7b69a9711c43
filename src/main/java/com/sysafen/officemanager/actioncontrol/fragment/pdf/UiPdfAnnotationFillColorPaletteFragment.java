/*
 * Adapts the shared colour palette to PDF annotation fill, shown inside a premium frame. Every
 * read and write first resolves the PDF viewer through viewer(), which yields null when the
 * current activity is of another kind. onColorChanged sets the engine's fill colour and, if an
 * annotation is selected, rewrites it with the new fill while keeping its other values.
 * getColorFromEngine reads the selected annotation's fill, and isEnable decides whether the ribbon
 * unit can be used. onCreateView marks the frame for the annotation premium check.
 */
package com.sysafen.officemanager.actioncontrol.fragment.pdf;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UDM;
import com.privenex.common.objects.Annotation;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiColorPaletteFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * The PDF annotation tab's fill palette, beside the border palette: a colour becomes the pen's
 * fill for new annotations and fills the selected annotation; "no fill" clears it. A premium
 * function, as the border palette is.
 */
public class UiPdfAnnotationFillColorPaletteFragment extends UiColorPaletteFragment {

    private static UxPdfViewerActivity viewer() {
        // The activity is read twice; null covers both a null activity and one that is not the PDF
        // viewer.
        return UiNavigationController.getInstance().getActivity() instanceof UxPdfViewerActivity
                ? (UxPdfViewerActivity) UiNavigationController.getInstance().getActivity() : null;
    }

    /**
     * Empty, so only the bottom rows appear.
     */
    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> list) {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> list) {
        list.add(new ColorPaletteListItem(R.string.common_color_no_fill_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
        list.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onBottomListViewItemSelected(View view, int position) {
        // Position 0, no fill, is routed through onColorChanged with the transparent value and
        // NO_OPACITY; position 1 does nothing here.
        if (position == 0)
            onColorChanged(null, getTransparentColorValue(), NO_OPACITY);
    }

    @Override
    protected void onColorChanged(UiColorPaletteView view, int selectedColor, int opacity) {
        // Set first, whether or not an annotation is selected; the opacity argument is never used.
        mCoreInterface.setFillColor(selectedColor);
        UxPdfViewerActivity viewer = viewer();
        Annotation item = viewer == null ? null : viewer.getSelectedAnnotation();
        // The selected annotation is rewritten with its own item, text, colour and opacity, and
        // only the fill is replaced by selectedColor; getText is passed in two argument positions.
        if (item != null)
            mCoreInterface.updateAnnotation(item.getAnnotItem(), item.getText(), item.getColor(), item.getOpacity(), selectedColor, item.getText());
        // The popup closes whether or not an annotation was updated.
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine() {
        UxPdfViewerActivity viewer = viewer();
        Annotation item = viewer == null ? null : viewer.getSelectedAnnotation();
        // With no viewer or no selection the palette marks the transparent value as current, the
        // same value the no-fill row writes.
        return item == null ? getTransparentColorValue() : item.getFillColor();
    }

    @Override
    public boolean isEnable(RibbonCommandEvent event) {
        UxPdfViewerActivity viewer = viewer();
        // Outside the PDF viewer the unit is disabled.
        if (viewer == null)
            return false;
        // Without the premium plan the palette opens on its premium notice.
        if (!viewer.isPremiumUserOrLGplan())
            return true;
        // For premium users the unit is enabled only on a writable document with an annotation
        // selected; a read-only file gives false even with a selection.
        return !viewer.isReadOnly() && viewer.getSelectedAnnotation() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The premium frame is looked up in the view the base class inflated, so this runs after
        // super returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        UiPremiumFrameLayout premium = view.findViewById(R.id.premiumFrameLayout);
        premium.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation);
        // Turns the premium check on for this palette's frame, using the annotation message type
        // set just above.
        premium.setPremiumServiceCheckActivate(true);
        return view;
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.ANNOTATION_FILL_COLOR;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_pdf_annotation_fill);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
