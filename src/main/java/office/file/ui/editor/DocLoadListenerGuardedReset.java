/*
 * Session listener for a fresh load from the file URI, forwarding callbacks to the owning
 * NUIDocView. Error handling, completion and page selection are guarded on the owner not being
 * closed. On cancel it disables the view as well as dismissing progress, so a cancelled load
 * leaves the view disabled.
 */
package office.file.ui.editor;

import app.shared.common.Analytics;

public class DocLoadListenerGuardedReset implements DocSession.DocSessionListener {
    public final LayoutLoadListener layoutListener;

    public DocLoadListenerGuardedReset(LayoutLoadListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onError(final int error, int displayDataType) {
        try {
            // Exceptions from the analytics call are only printed, so error handling continues.
            Analytics.analyticsInstance.logEventDetail(layoutListener.owner.getContext(), layoutListener.owner.filePath, layoutListener.owner.getActivity().getIntent().getStringExtra("FROM"), "failed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!layoutListener.owner.closed) {
            layoutListener.owner.setViewEnabled(layoutListener.owner, false);
            layoutListener.owner.dismissProgress();
            // The alert is suppressed only for code 6 on a protected document.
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
        // The view is disabled before progress is dismissed, the same order the error path uses.
        layoutListener.owner.setViewEnabled(layoutListener.owner, false);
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
