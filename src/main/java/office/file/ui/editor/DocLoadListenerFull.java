/*
 * Receives callbacks from a reused DocSession and forwards each one to the owning NUIDocView,
 * which it reaches through the LayoutLoadListener. Errors are logged to analytics and are then
 * reported only once the session is ready. Completion, page selection and cancel each dismiss the
 * progress indicator first.
 */
package office.file.ui.editor;

import app.shared.common.Analytics;

public class DocLoadListenerFull implements DocSession.DocSessionListener {
    public final LayoutLoadListener layoutListener;

    public DocLoadListenerFull(LayoutLoadListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onError(final int error, int displayDataType) {
        // Any exception from the analytics call, including one from reading the launching intent,
        // is printed and swallowed, so the error still reaches the checks below.
        try {
            Analytics.analyticsInstance.logEventDetail(layoutListener.owner.getContext(), layoutListener.owner.filePath, layoutListener.owner.getActivity().getIntent().getStringExtra("FROM"), "failed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutListener.owner.session.ready) {
            layoutListener.owner.setViewEnabled(layoutListener.owner, false);
            layoutListener.owner.dismissProgress();
            // The alert is skipped only when the session marks the document protected and the code
            // is 6; every other error shows its message.
            if (!layoutListener.owner.session.protectedDoc || error != 6) {
                DialogUtils.showAlert(layoutListener.activity,
                        layoutListener.owner.getContext().getString(R.string.error_title), DialogUtils.getErrorMessage(layoutListener.owner.getContext(), error));
            }
        }
    }

    @Override
    public void onDone() {
        layoutListener.owner.dismissProgress();
        layoutListener.owner.onCloseCheck();
        // Of the three session listeners, only this one refreshes the page number text when the
        // session finishes.
        layoutListener.owner.updatePageNumberText();
    }

    @Override
    public void onPageSelected(int position) {
        layoutListener.owner.dismissProgress();
        layoutListener.owner.goToPage(position);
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
