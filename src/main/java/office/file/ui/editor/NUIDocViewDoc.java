/*
 * Editor view that adds tracked-change review and highlight controls to the base NUIDocView
 * toolbar. bindToolbarViews looks up the buttons and onClick maps each one to a document call.
 * updateSelectionButtons sets their icons, visibility and enabled state from the document's
 * tracking flags and the current selection. Moving between tracked changes goes through
 * selectNextChange or selectPreviousChange, which adjust the selection before asking the document
 * for a change and offer to continue when none is found.
 */
package office.file.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.shared.common.ColorResolver;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOSelectionLimits;

public class NUIDocViewDoc extends NUIDocView {
    /**
     * Used both as the child index of each toggle button's icon and as a visibility value, where 0
     * equals View.VISIBLE.
     */
    public static final int defaultIndex = 0;
    public LinearLayout acceptButton;
    public LinearLayout menuButton;
    public LinearLayout highlightButton2;
    public LinearLayout deleteHighlightButton;
    public LinearLayout nextChangeButton;
    public LinearLayout previousChangeButton;
    public LinearLayout rejectButton;
    public LinearLayout showChangesButton;
    public LinearLayout trackChangesButton;

    public NUIDocViewDoc(Context context) {
        super(context);
    }

    /**
     * Same steps as selectNextChange, but the document is asked for the previous tracked change.
     */
    private void selectPreviousChange(boolean selectContent) {
        DocView v = getDocView();
        SODoc doc = v.getDoc();
        v.hidePopup();
        boolean wasSelected = false;
        SOSelectionLimits selectionLimits = v.getSelectionLimits();
        if (selectionLimits != null) {
            wasSelected = selectionLimits.getIsActive();
        }
        if (selectContent != wasSelected) {
            if (selectContent) {
                ((PageView) v.getChildAt(0)).page.select(2, 0.0, 0.0);
            } else {
                doc.clearSelection();
            }
        }
        if (doc.previousTrackedChange()) {
            v.showPopupOnSelect = true;
            DialogUtils.showChangeNotice(v.getContext());
            return;
        }
        if (!wasSelected) {
            doc.clearSelection();
        }
        DialogUtils.showChoiceDialog(getActivity(), getActivity().getString(R.string.no_more_changes_title),
                getActivity().getString(R.string.no_more_changes_message),
                getActivity().getString(R.string.continue_review),
                getActivity().getString(R.string.stop_review),
                new Runnable() {
                    @Override
                    public void run() {
                        // Continuing repeats the backward search without forcing a selection.
                        NUIDocViewDoc.this.selectPreviousChange(false);
                    }
                }, null);
    }

    /**
     * Moves to the next tracked change. If the document finds one, the view is flagged to show its
     * popup on select and a notice appears. Otherwise, a selection this call created is cleared
     * and a dialog offers to continue.
     */
    public final void selectNextChange(boolean selectContent) {
        DocView v = getDocView();
        SODoc doc = v.getDoc();
        v.hidePopup();
        boolean wasSelected = false;
        SOSelectionLimits selectionLimits = v.getSelectionLimits();
        if (selectionLimits != null) {
            wasSelected = selectionLimits.getIsActive();
        }
        // Example: selectContent true with no active selection selects on page view 0; false with
        // an active selection clears it; matching values change nothing.
        if (selectContent != wasSelected) {
            if (selectContent) {
                ((PageView) v.getChildAt(0)).page.select(2, 0.0, 0.0);
            } else {
                doc.clearSelection();
            }
        }
        if (doc.nextTrackedChange()) {
            v.showPopupOnSelect = true;
            DialogUtils.showChangeNotice(v.getContext());
            return;
        }
        // Restores the no-selection state the call began with; a selection that existed beforehand
        // is kept.
        if (!wasSelected) {
            doc.clearSelection();
        }
        DialogUtils.showChoiceDialog(getActivity(), getActivity().getString(R.string.no_more_changes_title),
                getActivity().getString(R.string.no_more_changes_message),
                getActivity().getString(R.string.continue_review),
                getActivity().getString(R.string.stop_review),
                new Runnable() {
                    @Override
                    public void run() {
                        // Continue reruns the search with selectContent false, so an active
                        // selection is cleared and none is created; the stop choice has no action.
                        NUIDocViewDoc.this.selectNextChange(false);
                    }
                }, null);
    }

    @Override
    public void onBeforeClose()
    {
        // hidePopup is skipped when there is no doc view, so closing without one does not fail.
        DocView docView = getDocView();
        if (docView != null)
            docView.hidePopup();
    }

    @Override
    public int getBorderColor() {
        return ColorResolver.resolveColor(this.getContext(), R.color.border_color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.doc_view_toolbar;
    }

    @Override
    public void onToggleClick(View v) {
        // With no doc view the toggle is ignored entirely, including the base class handling.
        if (getDocView() == null) {
            return;
        }
        getDocView().dismissPopup();
        super.onToggleClick(v);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; the checks below are independent ifs, so only the button equal
        // to v has an effect.
        super.onClick(v);
        if (v == showChangesButton) {
            getDocView().dismissPopup();
            SODoc doc = getDocView().getDoc();
            // Flips the current flag and refreshes, so the view redraws with or without tracked
            // changes shown.
            doc.setShowingTrackedChanges(!doc.getShowingTrackedChanges());
            refreshDocView();
        }
        if (v == trackChangesButton) {
            getDocView().dismissPopup();
            SODoc doc = getDocView().getDoc();
            doc.setTrackingChanges(!doc.getTrackingChanges());
            refreshDocView();
        }
        if (v == highlightButton2) {
            DocView docView = getDocView();
            docView.focusOnFinish = true;
            docView.getDoc().addHighlightAnnotation();
        }
        if (v == deleteHighlightButton) {
            getDocView().getDoc().deleteHighlightAnnotation();
        }
        if (v == acceptButton) {
            getDocView().getDoc().acceptTrackedChange();
        }
        if (v == rejectButton) {
            getDocView().getDoc().rejectTrackedChange();
        }
        if (v == nextChangeButton) {
            selectNextChange(true);
        }
        if (v == previousChangeButton) {
            selectPreviousChange(true);
        }
        if (v == menuButton) {
            dismissPopup();
        }
    }

    @Override
    public void bindToolbarViews() {
        // When configOptions.b() is false no button is looked up and the fields stay null.
        // updateSelectionButtons then fails inside its try and only prints the trace.
        if (configOptions.b()) {
            showChangesButton = (LinearLayout) findViewAndBind(R.id.show_changes_button);
            trackChangesButton = (LinearLayout) findViewAndBind(R.id.track_changes_button);
            highlightButton2 = (LinearLayout) findViewAndBind(R.id.highlight_button);
            deleteHighlightButton = (LinearLayout) findViewAndBind(R.id.delete_highlight_button);
            acceptButton = (LinearLayout) findViewAndBind(R.id.accept_button);
            rejectButton = (LinearLayout) findViewAndBind(R.id.reject_button);
            nextChangeButton = (LinearLayout) findViewAndBind(R.id.next_change_button);
            previousChangeButton = (LinearLayout) findViewAndBind(R.id.previous_change_button);
            menuButton = (LinearLayout) findViewAndBind(R.id.menu_button);
            if (!(configOptions.a == null || configOptions.v())) {
                configOptions.a.a(showChangesButton);
                configOptions.a.a(trackChangesButton);
                configOptions.a.a(menuButton);
            }
            if (!configOptions.s()) {
                // Without configOptions.s() the menu button and its divider take no space.
                findViewById(R.id.menu_button_divider).setVisibility(View.GONE);
                menuButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateSelectionButtons() {
        // Everything runs inside one try, so a missing button or document stops the update part
        // way and is only printed.
        try {
            SODoc doc = getDocView().getDoc();
            boolean showingChanges = doc.getShowingTrackedChanges();
            boolean trackingChanges = doc.getTrackingChanges();
            ((ImageView) showChangesButton.getChildAt(defaultIndex)).setImageResource(showingChanges ? com.officedocument.word.docx.document.viewer.R.drawable.ic_checked : com.officedocument.word.docx.document.viewer.R.drawable.ic_unchecked);
            ((ImageView) trackChangesButton.getChildAt(defaultIndex)).setImageResource(trackingChanges ? com.officedocument.word.docx.document.viewer.R.drawable.ic_checked : com.officedocument.word.docx.document.viewer.R.drawable.ic_unchecked);
            boolean isActive = false;
            SOSelectionLimits selectionLimits = getDocView().getSelectionLimits();
            if (selectionLimits != null) {
                isActive = selectionLimits.getIsActive();
            }
            boolean hasPopup = isActive && doc.getSelectionHasAssociatedPopup();
            // Highlight is enabled only for an active selection with no associated popup while
            // changes are shown; for example, an active plain selection with changes hidden leaves
            // it disabled.
            boolean highlightEnabled = (!isActive || hasPopup) ? false : showingChanges;
            // With a popup attached, the delete control replaces the highlight control; otherwise
            // the highlight control is shown and enabled per highlightEnabled.
            if (hasPopup) {
                deleteHighlightButton.setVisibility(defaultIndex);
                highlightButton2.setVisibility(View.GONE);
                deleteHighlightButton.setEnabled(true);
            } else {
                deleteHighlightButton.setVisibility(View.GONE);
                highlightButton2.setVisibility(defaultIndex);
                highlightButton2.setEnabled(highlightEnabled);
            }
            previousChangeButton.setEnabled(showingChanges);
            nextChangeButton.setEnabled(showingChanges);
            boolean reviewable = doc.selectionIsReviewable();
            // Accept and reject need changes shown, tracking on and a reviewable selection; if any
            // one is false, both are disabled.
            boolean reviewEnabled = showingChanges && trackingChanges && reviewable;
            acceptButton.setEnabled(reviewEnabled);
            rejectButton.setEnabled(reviewEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NUIDocViewDoc(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }
}
