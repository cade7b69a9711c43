/*
 * Supplies a PDF text-annotation menu dialog with three rows (highlight, underline and strikeout)
 * on top of UiPDFToolbarMenuDialog. getToolbarMenuList gives each row's label and icon. isChecked
 * marks the row whose engine pen mode is active, and its row index matches the HIGHLIGHT,
 * UNDER_LINE and STRIKEOUT constants. onCreateView adds a premium gate over the inflated view; a
 * click on it opens the premium dialog and closes this one.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.officedocument.word.docx.document.viewer.R;

public class UiPDFToolbarMenuDialogText extends UiPDFToolbarMenuDialog
{
    /**
     * Row indices into getToolbarMenuList and the case labels of isChecked, so reordering the rows
     * requires changing these too.
     */
    public static final int HIGHLIGHT      = 0;
    public static final int UNDER_LINE     = 1;
    public static final int STRIKEOUT      = 2;


    public UiPDFToolbarMenuDialogText(Activity activity, int viewId)
    {
        super(activity, viewId);
    }

    public UiPDFToolbarMenuDialogText(Activity activity, int viewId, ImageButton anchor)
    {
        // The anchored form passes the base dialog a fixed width taken from a dimension resource.
        super(activity, viewId, anchor, activity.getResources().getDimensionPixelSize( R.dimen.pdf_annotation_check_dialog_width));
    }



    /**
     * Each row is {label string id, icon drawable id}, and row order must match the index
     * constants above; row 1 reuses the word sub-toolbar underline label.
     */
    protected @NonNull int[][] getToolbarMenuList()
    {
        return new int[][] {
            {R.string.dm_PDFHighlight,                                R.drawable.ribbon_big_ico_pdf_highlighter    },
            {R.string.string_word_subtoolbar_fontstyle_underline,     R.drawable.ribbon_big_ico_pdf_underline        },
            {R.string.dm_PDFStrikeOut,                                R.drawable.ribbon_big_ico_pdf_strikethrough    }
        };
    }

    // Engine pen modes: 11 highlight, 12 underline, 13 strikeout
    protected boolean isChecked(int index)
    {
        // Reads the pen mode fresh on every call, so the check follows the engine rather than any
        // state kept here; any index outside 0..2 is unchecked.
        switch (index)
        {
            case HIGHLIGHT:
                return (CoCoreFunctionInterface.getInstance().getPenMode() == 11);

            case UNDER_LINE:
                return (CoCoreFunctionInterface.getInstance().getPenMode() == 12);

            case STRIKEOUT:
                return (CoCoreFunctionInterface.getInstance().getPenMode() == 13);

            default:
                return false;
        }
    }

    @Override
    protected View onCreateView()
    {
        View view = super.onCreateView();

        // The view built by the superclass must contain premiumFrameLayout, or the calls below
        // have nothing to act on.
        UiPremiumFrameLayout oUiPremiumFrameLayout = (UiPremiumFrameLayout)view.findViewById(R.id.premiumFrameLayout);
        oUiPremiumFrameLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation);
        oUiPremiumFrameLayout.setPremiumServiceCheckActivate(true);
        oUiPremiumFrameLayout.setOnClickPremiumListener(new UiPremiumFrameLayout.OnClickPremiumListener() {
            @Override
            public void onClickPremium() {
                // A click does something only when the host activity is a UxDocViewerBase; on any
                // other host the premium tap is ignored and the dialog stays open.
                if (m_oActivity instanceof  UxDocViewerBase)
                {
                    ((UxDocViewerBase)m_oActivity).showPremiumDialog(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation);
                    UiPDFToolbarMenuDialogText.this.dismiss();
                }
            }
        });

        return view;
    }

}
