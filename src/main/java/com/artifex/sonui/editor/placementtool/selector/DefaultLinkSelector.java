/*
 * Asks the user for a link destination through a chain of dialogs and blocks the calling thread
 * until a destination is chosen or the selection is canceled. doSelectLink stores the page view
 * and runs executeQueryDialog, which resets state, posts the query dialog to the UI thread and
 * waits on this object's monitor. From the query dialog the user goes on to either a page-guidance
 * popup or a web-address dialog. Each shown window pushes its dismiss action onto postExecutes,
 * and done or doCancel pops and runs the top action before notifying the waiter, which returns the
 * destination or null when canceled.
 */
package com.artifex.sonui.editor.placementtool.selector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.DocPdfView;
import office.file.ui.editpopup.NUIPopupWindow;
import com.artifex.sonui.editor.R;
import com.artifex.sonui.editor.placementtool.LinkPlacementTool;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Stack;

public class DefaultLinkSelector implements LinkPlacementTool.LinkSelector {
    /**
     * Set only by doCancel and read by executeQueryDialog after waking, so that it returns null
     * instead of destination.
     */
    private boolean canceled;
    private String destination;
    /**
     * Dismiss actions for the shown windows: each stage pushes one after showing, and the next
     * stage, done or doCancel pops it.
     */
    private Stack<Runnable> postExecutes = new Stack<>();
    private DocPdfPageView mPageView;

    /**
     * With nothing pushed, only the flag and notify happen. Setting canceled inside the lock
     * before notify makes it visible to the thread waking in executeQueryDialog.
     */
    private void doCancel() {
        if (postExecutes.size() > 0) {
            Runnable runnable = postExecutes.pop();
            runnable.run();
        }
        synchronized (this) {
            canceled = true;
            this.notify();
        }
    }

    /**
     * Same as doCancel but leaves canceled false, so the waiter returns whatever setDestination
     * stored.
     */
    private void done() {
        if (postExecutes.size() > 0) {
            Runnable runnable = postExecutes.pop();
            runnable.run();
        }
        synchronized (this) {
            this.notify();
        }
    }

    private void executePageLink(Context context) {
        Activity activity = (Activity) context;

        View guidanceView = activity.getLayoutInflater().inflate(R.layout.sodk_editor_link_page_guidance, null);
        final PopupWindow popupWindow = new NUIPopupWindow(guidanceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(activity.<View>findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        Button cancelButton = guidanceView.findViewById(R.id.sodk_editor_link_page_cancel);
        Button doneButton = guidanceView.findViewById(R.id.sodk_editor_link_page_done);
        cancelButton.setOnClickListener(v -> doCancel());
        doneButton.setOnClickListener(v -> {
            // The page index is shifted by one, e.g. a most visible page of 4 yields "#page=5".
            setDestination("#page=" + (((DocPdfView) mPageView.getDocView()).getMostVisiblePage() + 1));
            done();
        });

        // The popup is not modal, so the user can scroll the document before pressing Done; this
        // action removes it when done or doCancel pops it.
        postExecutes.push(() -> {
            popupWindow.dismiss();
        });
    }


    private String executeQueryDialog(Context context) {
        // Resets state from a previous run so a stale cancel flag or destination is not returned.
        canceled = false;
        setDestination("");

        final View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.sodk_editor_link_query_dialog, null);
        Activity activity = (Activity) context;
        // The dialog is built on the UI thread while this thread goes on to wait below.
        activity.runOnUiThread(() -> showQueryDialog(context, dialogView));

        // Block until the user finishes or cancels the link selection.
        try {
            synchronized (this) {
                // Woken by notify in done or doCancel; an interrupt falls through to the same
                // canceled check.
                this.wait();
            }
        } catch (InterruptedException exception) {
            Log.e("LinkSelector", "Interrupt", exception);
        }
        if (canceled)
            return null;
        return destination;
    }

    private void executeWebInputDialog(Context context) {
        Activity activity = (Activity) context;

        final View dialogView = activity.getLayoutInflater().inflate(R.layout.sodk_editor_link_web_input_dialog, null);
        final EditText webInputView = dialogView.findViewById(R.id.sodk_editor_link_dialog_web_input);
        activity.runOnUiThread(() -> showWebInputDialog(context, dialogView, webInputView));
    }

    private void showQueryDialog(Context context, View dialogView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView).setCancelable(true);
        final Dialog dialog = builder.create();
        // Back or outside touches end the whole selection as a cancel.
        dialog.setOnCancelListener((dlg) -> doCancel());

        Button toPageBtn = dialogView.findViewById(R.id.sodk_editor_link_dialog_choice_page);
        Button toWebBtn = dialogView.findViewById(R.id.sodk_editor_link_dialog_choice_web);
        Button cancelBtn = dialogView.findViewById(R.id.sodk_editor_link_dialog_choice_cancel);

        toPageBtn.setOnClickListener(v -> {
            // Pops and runs the query dialog's own dismiss action before the next stage pushes its
            // own, so the next stage's action sits on top.
            postExecutes.pop().run();
            executePageLink(context);
        });
        toWebBtn.setOnClickListener(v -> {
            postExecutes.pop().run();
            executeWebInputDialog(context);
        });
        cancelBtn.setOnClickListener(v -> doCancel());

        dialog.show();
        // Pushed after show; the button listeners above only run after this, so their pop finds
        // this entry.
        postExecutes.push(() -> {
            dialog.dismiss();
        });
    }

    private void showWebInputDialog(Context context, View dialogView, final EditText webInputView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView)
                .setCancelable(true)
                .setPositiveButton("OK", (d, i) -> {
                    String url = webInputView.getText().toString();
                    try {
                        URI uri = new URI(url);
                        String scheme = uri.getScheme();
                        if (scheme == null || scheme.isEmpty()) {
                            throw new URISyntaxException(url, "can't recognize scheme from URI.");
                        }
                    } catch (URISyntaxException exception) {
                        Log.e("LinkSelector", "Link url invalid. URI have syntax error.", exception);
                        doCancel();
                        return;
                    }
                    setDestination(url);
                    done();
                })
                .setNegativeButton("Cancel", (d, i) -> doCancel());
        Dialog dialog = builder.create();
        // Cancel listener covers back or outside touch, which neither button handles.
        dialog.setOnCancelListener(d -> doCancel());

        dialog.show();
        postExecutes.push(() -> {
            dialog.dismiss();
        });
    }

    private void setDestination(String u) {
        destination = u;
    }

    @Override
    public void cancel() {
        doCancel();
    }

    @Override
    public String doSelectLink(DocPdfPageView pageView) {
        // Kept for the page-link Done handler, which reads the most visible page from its doc
        // view.
        mPageView = pageView;
        return executeQueryDialog(pageView.getContext());
    }
}
