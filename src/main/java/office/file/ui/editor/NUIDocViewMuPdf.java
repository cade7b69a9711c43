/*
 * A PDF document view variant that leaves onPdfReady empty, builds a fixed set of four tabs, and
 * hides the save, export, print and open-in buttons after the parent has hidden its own extra
 * buttons.
 */
package office.file.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NUIDocViewMuPdf extends NUIDocViewPdf
{
    public NUIDocViewMuPdf(Context context)
    {
        super(context);
    }

    public NUIDocViewMuPdf(Context context, AttributeSet atts, int defStyle)
    {
        super(context, atts, defStyle);
    }

    @Override
    public void onPdfReady()
    {
    }

    @Override
    public NUIDocView.TabData[] getTabData()
    {
        // The tabs are built once and cached in tabData, so every later call returns the same
        // array.
        if (this.tabData == null) {
            this.tabData = new NUIDocView.TabData[4];
            NUIDocView.TabData[] arrTabData = this.tabData;
            String label = getContext().getString(R.string.E0);
            int tabId = R.id.k0;
            int layoutId = R.layout.L;
            // The last argument is 0, the value of View.VISIBLE, so this first tab is visible.
            arrTabData[0] = new NUIDocView.TabData(label, tabId, layoutId, 0);
            // Tabs 1 and 2 pass 8, the value of View.GONE, so only tabs 0 and 3 are visible.
            this.tabData[1] = new NUIDocView.TabData(getContext().getString(R.string.C0),
                    R.id.h, R.layout.K, 8);
            this.tabData[2] = new NUIDocView.TabData(getContext().getString(R.string.J0),
                    R.id.R1, R.layout.K, 8);
            this.tabData[3] = new NUIDocView.TabData(getContext().getString(R.string.I0),
                    R.id.D1, R.layout.N, 0);
        }
        return this.tabData;
    }

    @Override
    public void hideExtraButtons()
    {
        // The parent runs first, then each button is hidden. Every field is null-checked because
        // it can be null.
        super.hideExtraButtons();
        if (mSaveButton != null)
            mSaveButton.setVisibility(View.GONE);
        if (mSaveAsButton != null)
            mSaveAsButton.setVisibility(View.GONE);
        if (mOpenPdfInButton != null)
            mOpenPdfInButton.setVisibility(View.GONE);
        if (mSavePdfButton != null)
            mSavePdfButton.setVisibility(View.GONE);
        if (mPrintButton != null)
            mPrintButton.setVisibility(View.GONE);
        if (mOpenInButton != null)
            mOpenInButton.setVisibility(View.GONE);
    }
}
