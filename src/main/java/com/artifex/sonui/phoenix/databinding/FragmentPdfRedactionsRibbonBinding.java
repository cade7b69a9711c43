/*
 * Gives the PDF redactions ribbon layout's views to callers as final fields: seven image buttons
 * and a splitter view. Both inflate methods inflate fragment_pdf_redactions_ribbon and pass its
 * root to bind, which can also be used on a root inflated elsewhere. bind looks up the eight
 * children in field order. It either returns an instance holding all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentPdfRedactionsRibbonBinding {
    /**
     * Root of the bound tree, kept as a ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton buttonApplyRedactions;

    @NonNull
    public final ImageButton buttonDelete;

    @NonNull
    public final ImageButton buttonRedactArea;

    @NonNull
    public final ImageButton buttonRedactText;

    @NonNull
    public final ImageButton buttonRedo;

    @NonNull
    public final ImageButton buttonSecureSave;

    @NonNull
    public final ImageButton buttonUndo;

    /**
     * Declared as a plain View, so bind assigns it without a cast and any view type carrying this
     * ID is accepted.
     */
    @NonNull
    public final View ribbonHorizontalSplitter;

    /**
     * Private, so instances come only from bind once all eight children have been found.
     */
    private FragmentPdfRedactionsRibbonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton buttonApplyRedactions, @NonNull ImageButton buttonDelete,
            @NonNull ImageButton buttonRedactArea, @NonNull ImageButton buttonRedactText,
            @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonSecureSave,
            @NonNull ImageButton buttonUndo, @NonNull View ribbonHorizontalSplitter) {
        this.rootView = rootView;
        this.buttonApplyRedactions = buttonApplyRedactions;
        this.buttonDelete = buttonDelete;
        this.buttonRedactArea = buttonRedactArea;
        this.buttonRedactText = buttonRedactText;
        this.buttonRedo = buttonRedo;
        this.buttonSecureSave = buttonSecureSave;
        this.buttonUndo = buttonUndo;
        this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    }

    /**
     * Returns the same object as getRootLayout, typed as View.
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
     * Calls the three-argument form with no parent and no attaching, so the returned root has no
     * parent until the caller adds it.
     */
    @NonNull
    public static FragmentPdfRedactionsRibbonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfRedactionsRibbonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the layout root itself is returned; the
        // parent, if given, only supplies its layout parameters.
        View root = inflater.inflate(R.layout.fragment_pdf_redactions_ribbon, parent, false);
        // Attaching is done by hand after inflation; true with a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPdfRedactionsRibbonBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the throw after the block can name the view
        // that was missing.
        int id;
        // Any null lookup breaks out of this labeled block to the throw; control reaches the
        // return only when all eight lookups succeed.
        missingId: {
            id = R.id.buttonApplyRedactions;
            // The cast requires an ImageButton under this ID; a view of another type throws
            // ClassCastException here rather than the missing-view error.
            ImageButton buttonApplyRedactions = (ImageButton) rootView.findViewById(id);
            if (buttonApplyRedactions == null) {
                break missingId;
            }

            id = R.id.buttonDelete;
            ImageButton buttonDelete = (ImageButton) rootView.findViewById(id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonRedactArea;
            ImageButton buttonRedactArea = (ImageButton) rootView.findViewById(id);
            if (buttonRedactArea == null) {
                break missingId;
            }

            id = R.id.buttonRedactText;
            ImageButton buttonRedactText = (ImageButton) rootView.findViewById(id);
            if (buttonRedactText == null) {
                break missingId;
            }

            id = R.id.buttonRedo;
            ImageButton buttonRedo = (ImageButton) rootView.findViewById(id);
            if (buttonRedo == null) {
                break missingId;
            }

            id = R.id.buttonSecureSave;
            ImageButton buttonSecureSave = (ImageButton) rootView.findViewById(id);
            if (buttonSecureSave == null) {
                break missingId;
            }

            id = R.id.buttonUndo;
            ImageButton buttonUndo = (ImageButton) rootView.findViewById(id);
            if (buttonUndo == null) {
                break missingId;
            }

            id = R.id.ribbonHorizontalSplitter;
            View ribbonHorizontalSplitter = rootView.findViewById(id);
            if (ribbonHorizontalSplitter == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type fails here even when
            // every child was found.
            return new FragmentPdfRedactionsRibbonBinding((ConstraintLayout) rootView,
                    buttonApplyRedactions, buttonDelete, buttonRedactArea, buttonRedactText,
                    buttonRedo, buttonSecureSave, buttonUndo, ribbonHorizontalSplitter);
        }
        // Example: if buttonSecureSave is missing, the five lookups before it succeeded and id
        // holds R.id.buttonSecureSave. The message then ends with its full
        // package:id/buttonSecureSave resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
