/*
 * Session listener installed when a document is rebuilt from restored state; it forwards callbacks
 * to the owning NUIDocView. The visible error handling, completion and page selection run only
 * while the owner is not closed, so a late callback leaves a closed view untouched. Cancel, layout
 * completion and selection changes always run.
 */
package office.file.ui.editor;

import app.shared.common.Analytics;

public class DocLoadListenerGuarded implements DocSession.DocSessionListener {
    public final LayoutLoadListener layoutListener;

    public DocLoadListenerGuarded(LayoutLoadListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onError(final int error, int displayDataType) {
        // Logging happens even after close, because it comes before the closed check; its failures
        // are printed and swallowed.
        try {
            Analytics.analyticsInstance.logEventDetail(layoutListener.owner.getContext(), layoutListener.owner.filePath, layoutListener.owner.getActivity().getIntent().getStringExtra("FROM"), "failed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!layoutListener.owner.closed) {
            layoutListener.owner.setViewEnabled(layoutListener.owner, false);
            layoutListener.owner.dismissProgress();
            // No alert appears for error 6 on a protected document, but the view is still disabled
            // and progress dismissed.
            if (!layoutListener.owner.session.protectedDoc || error != 6) {
                DialogUtils.showAlert(layoutListener.activity,
                        layoutListener.owner.getContext().getString(R.string.error_title), DialogUtils.getErrorMessage(layoutListener.owner.getContext(), error));
            }
        }
    }

    @Override
    public void onDone() {
        if (!layoutListener.owner.closed) {
            layoutListener.owner.dismissProgress();
            layoutListener.owner.onCloseCheck();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!layoutListener.owner.closed) {
            layoutListener.owner.dismissProgress();
            layoutListener.owner.goToPage(position);
        }
    }

    @Override
    public void onCancel() {
        layoutListener.owner.dismissProgress();
    }

    @Override
    public void onLayoutCompleted() {
        layoutListener.owner.updateAfterLayout();
    }

    @Override
    public void onSelectionChanged(int selectionState, int change) {
        layoutListener.owner.refreshDocView();
    }
}
