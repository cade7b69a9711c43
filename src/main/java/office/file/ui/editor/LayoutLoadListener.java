/*
 * Runs after the document view's first global layout to open the document. It looks up the current
 * tab, prepares layout and bitmaps, then attaches a DocSession in one of three ways. A reused
 * session keeps its document and gets a new state; restored state builds a new session around that
 * state; otherwise a path is taken from the file URI and a fresh state and session are made. Each
 * way installs a different listener, gives the session's document to the views and page adapter,
 * and ends by rendering visible pages.
 */
package office.file.ui.editor;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.shared.common.UnsavedDocumentState;

public class LayoutLoadListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NUIDocView owner;
    public final Activity activity;

    public LayoutLoadListener(NUIDocView owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        NUIDocView.TabData tab;
        int i = 0;
        // Removing itself first makes this body run only once per registration, even though later
        // layouts would call it again.
        owner.docView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        String currentTab = owner.currentTab;
        NUIDocView.TabData findTab = null;
        // Linear search of tabData by name. currentTab is compared with equals, so it must be
        // non-null whenever tabData is set; no match leaves findTab null and skips the preference
        // step.
        if (owner.tabData != null) {
            while (true) {
                int i2 = i;
                if (i2 >= owner.tabData.length) {
                    break;
                }
                tab = owner.tabData[i2];
                if (currentTab.equals(tab.tabName)) {
                    findTab = tab;
                    break;
                }
                i = i2 + 1;
            }
        }
        if (findTab != null) {
            LinearLayout currentLinearLayout = (LinearLayout) owner.findViewById(findTab.layoutId);
            if (currentLinearLayout != null && currentLinearLayout.getChildCount() != 0) {
                // Store the scroll animation flag when the stored value is not "TRUE"
                Object prefs = DialogUtils.getPrefs(owner.getContext(), "general");
                boolean wasAnimated = true;
                if (prefs != null) {
                    String wasAnim = DialogUtils.getStringPref(prefs, "scroll_was_animated", "TRUE");
                    if (wasAnim != null && !wasAnim.equals("TRUE")) {
                        wasAnimated = false;
                    }
                }
                if (!wasAnimated) {
                    prefs = DialogUtils.getPrefs(owner.getContext(), "general");
                    if (prefs != null) {
                        DialogUtils.setStringPref(prefs, "scroll_was_animated", "TRUE");
                    }
                }
            }
        }
        owner.prepareLayout();
        owner.updateBitmaps();
        // Reuse path: the existing session and its document stay, and only the state, listener and
        // views are renewed. Without configOptions.q() it throws UnsupportedOperationException.
        if (owner.reuseSession) {
            owner.filePath = owner.session.filePath;
            if (owner.configOptions.q()) {
                NUIDocView.showSavingDialog(owner);
                owner.docInfo = owner.adsHelper.createDocumentState(owner.filePath, owner.canSaveDirectly);
                owner.docInfo.searchText = owner.searchText;
                owner.docInfo.load();
                // The fresh state is attached to the session and reset to unmodified before the
                // views get the document.
                owner.session.docState = owner.docInfo;
                owner.docInfo.setCanSaveDirectly(owner.canSaveDirectly);
                owner.docInfo.modified = false;
                NUIDocView.applyFooterText(owner, owner.docInfo.savedPath);
                owner.docView.setDoc(owner.session.soDoc);
                if (owner.hasSideList()) {
                    owner.docListPagesView.setDoc(owner.session.soDoc);
                }
                owner.pageAdapter.doc = owner.session.soDoc;
                // This path installs DocLoadListenerFull, whose error handling checks
                // session.ready instead of owner.closed.
                owner.session.setListener(new DocLoadListenerFull(this));
                if (owner.hasSideList()) {
                    // The side list scale comes from a percent resource; for example, a value of
                    // 20 gives 20 / 100.0 = 0.2, the fixed scale the other paths use.
                    owner.docListPagesView.setScale(((float) owner.getResources().getInteger(R.integer.scale_percent)) / 100.0f);
                }
            } else {
                throw new UnsupportedOperationException();
            }
        } else if (owner.restoredState != null) {
            if (owner.configOptions.q()) {
                owner.filePath = owner.restoredState.filePath;
                NUIDocView.applyFooterText(owner, owner.restoredState.savedPath);
                NUIDocView.showSavingDialog(owner);
                owner.docInfo = owner.restoredState;
                owner.docInfo.setCanSaveDirectly(owner.canSaveDirectly);
                owner.session = new DocSession(activity, owner.pageBitmaps);
                owner.session.docState = owner.docInfo;
                owner.session.setListener(new DocLoadListenerGuarded(this));
                owner.session.applyOptions(owner.docInfo.layoutOptions);
                owner.docView.setDoc(owner.session.soDoc);
                if (owner.hasSideList()) {
                    owner.docListPagesView.setDoc(owner.session.soDoc);
                }
                owner.pageAdapter.doc = owner.session.soDoc;
                if (owner.hasSideList()) {
                    owner.docListPagesView.setScale(0.2f);
                }
            } else {
                throw new UnsupportedOperationException();
            }
        } else {
            Uri fileToLoad = owner.fileUri;
            String uriScheme = fileToLoad.getScheme();
            // For content URIs the helper's result serves as the path. Results starting with ---
            // stop the load with an alert, and the exact value ---fileOpen gets the plain
            // open-error message without the unsupported detail.
            if (uriScheme != null && uriScheme.equalsIgnoreCase("content")) {
                String fileInName = com.artifex.solib.a.b(owner.getContext(), fileToLoad);
                if (fileInName.equals("---fileOpen")) {
                    DialogUtils.showAlert(activity, owner.getContext().getString(R.string.open_error_title),
                            owner.getContext().getString(R.string.open_error_message));
                    return;
                }
                if (fileInName.startsWith("---")) {
                    String details = owner.getResources().getString(R.string.unsupported_detail);
                    DialogUtils.showAlert(activity, owner.getContext().getString(R.string.open_error_title),
                            owner.getContext().getString(R.string.open_error_message) + ": \n\n" + details);
                    return;
                }
                owner.filePath = fileInName;
                if (owner.canSaveDirectly) {
                    owner.history.add(fileInName);
                }
            } else {
                // Non-content URIs use their path component; a null path shows a not-found alert
                // and stops before any session exists.
                owner.filePath = fileToLoad.getPath();
                if (owner.filePath == null) {
                    DialogUtils.showAlert(activity,
                            owner.getContext().getString(R.string.file_not_found), owner.getContext().getString(R.string.open_error_message));
                    fileToLoad.toString();
                    return;
                }
            }
            NUIDocView.applyFooterText(owner, owner.filePath);
            NUIDocView.showSavingDialog(owner);
            // A plain UnsavedDocumentState is used when configOptions.q() is false, so unlike the
            // other two paths this one never throws on that option.
            if (owner.configOptions.q()) {
                owner.docInfo = owner.adsHelper.createDocumentState(owner.filePath, owner.canSaveDirectly);
            } else {
                owner.docInfo = new UnsavedDocumentState(owner.filePath);
            }
            owner.docInfo.setCanSaveDirectly(owner.canSaveDirectly);
            owner.docInfo.modified = false;
            owner.session = new DocSession(activity, owner.pageBitmaps);
            owner.session.docState = owner.docInfo;
            // Fresh loads use DocLoadListenerGuardedReset, which also disables the view on cancel.
            owner.session.setListener(new DocLoadListenerGuardedReset(this));
            owner.session.applyOptions(owner.docInfo.layoutOptions);
            owner.docView.setDoc(owner.session.soDoc);
            if (owner.hasSideList()) {
                owner.docListPagesView.setDoc(owner.session.soDoc);
            }
            owner.pageAdapter.doc = owner.session.soDoc;
            if (owner.hasSideList()) {
                owner.docListPagesView.setScale(0.2f);
            }
        }
        // Reached by all three paths unless an alert returned early or the q() check threw.
        owner.renderVisiblePages();
    }
}
