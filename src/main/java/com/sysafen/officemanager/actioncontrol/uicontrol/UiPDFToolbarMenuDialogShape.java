package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.officedocument.word.docx.document.viewer.R;

public class UiPDFToolbarMenuDialogShape extends UiPDFToolbarMenuDialog {

    public static final int RECTANGLE = 0;
    public static final int OVAL = 1;
    public static final int ARROW = 2;
    public static final int LINE = 3;

    public UiPDFToolbarMenuDialogShape(Activity activity, int nStyle) {
        super(activity, nStyle);
    }

    public UiPDFToolbarMenuDialogShape(Activity activity, int nStyle, ImageButton imageButton) {
        super(activity, nStyle, imageButton, activity.getResources().getDimensionPixelSize(R.dimen.pdf_annotation_check_dialog_width));
    }

    @Override
    @NonNull
    protected int[][] getToolbarMenuList() {
        return new int[][] {
                { R.string.string_slide_subtoolbar_shape_rectangle, R.drawable.ribbon_big_ico_pdf_rectangle },
                { R.string.string_slide_subtoolbar_shape_oval, R.drawable.ribbon_big_ico_pdf_oval },
                { R.string.string_slide_subtoolbar_shape_arrow, R.drawable.ribbon_big_ico_pdf_arrow },
                { R.string.string_slide_subtoolbar_shape_line, R.drawable.ribbon_big_ico_pdf_line }
        };
    }

    @Override
    protected View onCreateView() {
        View view = super.onCreateView();

        // The pdf_dropdown layout must contain a UiPremiumFrameLayout with this id; otherwise the
        // cast or the calls below throw.
        UiPremiumFrameLayout premiumFrameLayout = (UiPremiumFrameLayout) view.findViewById(R.id.premiumFrameLayout);

        premiumFrameLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation);
        premiumFrameLayout.setPremiumServiceCheckActivate(true);
        premiumFrameLayout.setOnClickPremiumListener(() -> {
            // If the host is not a document viewer, the click does nothing and the dropdown stays
            // open.
            if(m_oActivity instanceof UxDocViewerBase)
            {
                ((UxDocViewerBase)m_oActivity).showPremiumDialog(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation);
                // Closes the dropdown without marking any row as selected.
                dismiss();
            }
        });

        return view;
    }

    @Override
    protected boolean isChecked(int position) {
        // Read on every row bind, so switching pen mode elsewhere shows up the next time the list
        // draws.
        int penMode = CoCoreFunctionInterface.getInstance().getPenMode();
        switch (position) {
            case RECTANGLE: return penMode == 17;
            case OVAL: return penMode == 18;
            case ARROW: return penMode == 15;
            case LINE: return penMode == 16;
        }

        return false;
    }

}
