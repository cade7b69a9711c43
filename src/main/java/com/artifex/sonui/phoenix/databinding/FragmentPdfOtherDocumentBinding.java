/*
 * Gives the views of the other-document layout to callers as final fields. That layout holds a
 * DocumentView, header buttons, menu containers and two fragment containers. Both inflate methods
 * inflate fragment_pdf_other_document and pass its root to bind, and bind can also take a root
 * inflated elsewhere. bind finds each required child by ID. It stops at the first absent one with
 * a NullPointerException naming it, and otherwise returns an instance whose fields all point into
 * one view tree. The root is exposed through the getters and, as the same object, through
 * pdfOtherFragmentView.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.phoenix.R;

public final class FragmentPdfOtherDocumentBinding {
    /**
     * The root the binding was built from, held as a ConstraintLayout because bind casts it to
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backgroundBlockerView;

    @NonNull
    public final ImageButton buttonCloseDoc;

    @NonNull
    public final ImageButton buttonFind;

    @NonNull
    public final ImageButton buttonFullScreenReader;

    @NonNull
    public final ImageButton buttonMore;

    /**
     * Bound from the layout ID doc_view; field names are camel-case forms of the layout IDs, so
     * doc_view becomes docView and file_operations_container becomes fileOperationsContainer.
     */
    @NonNull
    public final DocumentView docView;

    /**
     * Looked up under its own ID like the other children, unlike pdfOtherFragmentView, and a
     * different view from docView, which has the separate ID doc_view.
     */
    @NonNull
    public final ConstraintLayout documentView;

    @NonNull
    public final LinearLayout fileOperationsContainer;

    /**
     * footer and searchFragment are only the FragmentContainerView hosts; this binding holds no
     * reference to any fragment placed inside them.
     */
    @NonNull
    public final FragmentContainerView footer;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final View headerHorizontalSplitter;

    @NonNull
    public final ScrollView menuOptionsScrollView;

    @NonNull
    public final LinearLayout pagesViewInfoOptionsContainer;

    /**
     * Same object as rootView: bind assigns the cast root here without a lookup, so this field can
     * never cause a missing-view error.
     */
    @NonNull
    public final ConstraintLayout pdfOtherFragmentView;

    @NonNull
    public final FragmentContainerView searchFragment;

    /**
     * Private, so instances come only from bind, after it has found every child.
     */
    private FragmentPdfOtherDocumentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
            @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
            @NonNull ImageButton buttonMore, @NonNull DocumentView docView,
            @NonNull ConstraintLayout documentView, @NonNull LinearLayout fileOperationsContainer,
            @NonNull FragmentContainerView footer, @NonNull FrameLayout header,
            @NonNull View headerHorizontalSplitter, @NonNull ScrollView menuOptionsScrollView,
            @NonNull LinearLayout pagesViewInfoOptionsContainer,
            @NonNull ConstraintLayout pdfOtherFragmentView,
            @NonNull FragmentContainerView searchFragment) {
        this.rootView = rootView;
        this.backgroundBlockerView = backgroundBlockerView;
        this.buttonCloseDoc = buttonCloseDoc;
        this.buttonFind = buttonFind;
        this.buttonFullScreenReader = buttonFullScreenReader;
        this.buttonMore = buttonMore;
        this.docView = docView;
        this.documentView = documentView;
        this.fileOperationsContainer = fileOperationsContainer;
        this.footer = footer;
        this.header = header;
        this.headerHorizontalSplitter = headerHorizontalSplitter;
        this.menuOptionsScrollView = menuOptionsScrollView;
        this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
        this.pdfOtherFragmentView = pdfOtherFragmentView;
        this.searchFragment = searchFragment;
    }

    /**
     * Returns the same object as getRootLayout and pdfOtherFragmentView, typed as View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent and no attaching, so the caller must add the
     * returned root to a hierarchy itself.
     */
    @NonNull
    public static FragmentPdfOtherDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfOtherDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root itself;
        // the parent, if given, only supplies its layout parameters here.
        View root = inflater.inflate(R.layout.fragment_pdf_other_document, parent, false);
        // Attaching happens by hand after inflation; passing true with a null parent makes addView
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPdfOtherDocumentBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the throw after the block names the view
        // whose lookup failed.
        int id;
        // Any null lookup breaks out of this labeled block to the throw; control reaches the
        // return only when all fourteen child lookups succeed.
        missingId: {
            id = R.id.backgroundBlockerView;
            FrameLayout backgroundBlockerView = (FrameLayout) rootView.findViewById(id);
            if (backgroundBlockerView == null) {
                break missingId;
            }

            id = R.id.buttonCloseDoc;
            ImageButton buttonCloseDoc = (ImageButton) rootView.findViewById(id);
            if (buttonCloseDoc == null) {
                break missingId;
            }

            id = R.id.buttonFind;
            ImageButton buttonFind = (ImageButton) rootView.findViewById(id);
            if (buttonFind == null) {
                break missingId;
            }

            id = R.id.buttonFullScreenReader;
            ImageButton buttonFullScreenReader = (ImageButton) rootView.findViewById(id);
            if (buttonFullScreenReader == null) {
                break missingId;
            }

            id = R.id.buttonMore;
            ImageButton buttonMore = (ImageButton) rootView.findViewById(id);
            if (buttonMore == null) {
                break missingId;
            }

            id = R.id.doc_view;
            // The cast requires the view under doc_view to be a DocumentView or a subclass; any
            // other type fails with ClassCastException instead of the missing-view message.
            DocumentView docView = (DocumentView) rootView.findViewById(id);
            if (docView == null) {
                break missingId;
            }

            id = R.id.documentView;
            ConstraintLayout documentView = (ConstraintLayout) rootView.findViewById(id);
            if (documentView == null) {
                break missingId;
            }

            id = R.id.file_operations_container;
            LinearLayout fileOperationsContainer = (LinearLayout) rootView.findViewById(id);
            if (fileOperationsContainer == null) {
                break missingId;
            }

            id = R.id.footer;
            FragmentContainerView footer = (FragmentContainerView) rootView.findViewById(id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = (FrameLayout) rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerHorizontalSplitter;
            View headerHorizontalSplitter = rootView.findViewById(id);
            if (headerHorizontalSplitter == null) {
                break missingId;
            }

            id = R.id.menuOptionsScrollView;
            ScrollView menuOptionsScrollView = (ScrollView) rootView.findViewById(id);
            if (menuOptionsScrollView == null) {
                break missingId;
            }

            id = R.id.pages_view_info_options_container;
            LinearLayout pagesViewInfoOptionsContainer = (LinearLayout) rootView.findViewById(id);
            if (pagesViewInfoOptionsContainer == null) {
                break missingId;
            }

            // Not a lookup, so id still holds R.id.pages_view_info_options_container here; the
            // next assignment to id is what lets a missing searchFragment be reported under its
            // own ID.
            ConstraintLayout pdfOtherFragmentView = (ConstraintLayout) rootView;

            id = R.id.searchFragment;
            FragmentContainerView searchFragment = (FragmentContainerView) rootView.findViewById(id);
            if (searchFragment == null) {
                break missingId;
            }

            return new FragmentPdfOtherDocumentBinding((ConstraintLayout) rootView,
                    backgroundBlockerView, buttonCloseDoc, buttonFind, buttonFullScreenReader,
                    buttonMore, docView, documentView, fileOperationsContainer, footer, header,
                    headerHorizontalSplitter, menuOptionsScrollView, pagesViewInfoOptionsContainer,
                    pdfOtherFragmentView, searchFragment);
        }
        // Example: if the layout lacks searchFragment, id was set to R.id.searchFragment just
        // before the failed lookup, so the message ends with that ID's full
        // package:id/searchFragment resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
