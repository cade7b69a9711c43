/*
 * Gives the PDF edit ribbon layout's views to callers as final fields, so code uses fields instead
 * of repeated lookups. Both inflate methods inflate the fragment_pdf_edit_ribbon layout and pass
 * its root to bind. bind can also be called on a root that was inflated elsewhere. bind looks up
 * each required child by ID in a fixed order. It either builds an instance holding all of them or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentPdfEditRibbonBinding {
    /**
     * Root of the bound tree, kept as a ConstraintLayout because bind casts the root to that type;
     * both getters return this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so bind assigns it without a cast and accepts any view type
     * carrying this ID; the same holds for foregroundColor and ribbonHorizontalSplitter.
     */
    @NonNull
    public final View backgroundColor;

    @NonNull
    public final ImageButton buttonDelete;

    @NonNull
    public final ImageButton buttonDrawTool;

    @NonNull
    public final ImageButton buttonPlacementTool;

    @NonNull
    public final ImageButton buttonRedo;

    @NonNull
    public final ImageButton buttonTextTool;

    @NonNull
    public final ImageButton buttonUndo;

    @NonNull
    public final ImageView chevronA;

    @NonNull
    public final ImageView chevronB;

    @NonNull
    public final ImageView chevronC;

    @NonNull
    public final View foregroundColor;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final View ribbonHorizontalSplitter;

    @NonNull
    public final LinearLayout styleFormatter;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private FragmentPdfEditRibbonBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundColor, @NonNull ImageButton buttonDelete,
            @NonNull ImageButton buttonDrawTool, @NonNull ImageButton buttonPlacementTool,
            @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonTextTool,
            @NonNull ImageButton buttonUndo, @NonNull ImageView chevronA, @NonNull ImageView chevronB,
            @NonNull ImageView chevronC, @NonNull View foregroundColor,
            @NonNull FrameLayout frameLayout, @NonNull View ribbonHorizontalSplitter,
            @NonNull LinearLayout styleFormatter) {
        this.rootView = rootView;
        this.backgroundColor = backgroundColor;
        this.buttonDelete = buttonDelete;
        this.buttonDrawTool = buttonDrawTool;
        this.buttonPlacementTool = buttonPlacementTool;
        this.buttonRedo = buttonRedo;
        this.buttonTextTool = buttonTextTool;
        this.buttonUndo = buttonUndo;
        this.chevronA = chevronA;
        this.chevronB = chevronB;
        this.chevronC = chevronC;
        this.foregroundColor = foregroundColor;
        this.frameLayout = frameLayout;
        this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
        this.styleFormatter = styleFormatter;
    }

    /**
     * Returns the same object as getRootLayout, typed as View for callers that need no
     * ConstraintLayout methods.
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
    public static FragmentPdfEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so the inflater returns
        // the layout's own root rather than the parent; the parent, if any, still supplies the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_pdf_edit_ribbon, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true and a null parent,
        // addView throws NullPointerException, so a parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPdfEditRibbonBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a failed lookup leaves the block the
        // error message can name exactly that ID.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; control reaches
        // the return only when all fourteen child lookups succeed.
        missingId: {
            id = R.id.backgroundColor;
            View backgroundColor = rootView.findViewById(id);
            if (backgroundColor == null) {
                break missingId;
            }

            id = R.id.buttonDelete;
            // The cast assumes the view with this ID is an ImageButton; a view of another type
            // throws ClassCastException here, not the missing-view error.
            ImageButton buttonDelete = (ImageButton) rootView.findViewById(id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonDrawTool;
            ImageButton buttonDrawTool = (ImageButton) rootView.findViewById(id);
            if (buttonDrawTool == null) {
                break missingId;
            }

            id = R.id.buttonPlacementTool;
            ImageButton buttonPlacementTool = (ImageButton) rootView.findViewById(id);
            if (buttonPlacementTool == null) {
                break missingId;
            }

            id = R.id.buttonRedo;
            ImageButton buttonRedo = (ImageButton) rootView.findViewById(id);
            if (buttonRedo == null) {
                break missingId;
            }

            id = R.id.buttonTextTool;
            ImageButton buttonTextTool = (ImageButton) rootView.findViewById(id);
            if (buttonTextTool == null) {
                break missingId;
            }

            id = R.id.buttonUndo;
            ImageButton buttonUndo = (ImageButton) rootView.findViewById(id);
            if (buttonUndo == null) {
                break missingId;
            }

            id = R.id.chevronA;
            ImageView chevronA = (ImageView) rootView.findViewById(id);
            if (chevronA == null) {
                break missingId;
            }

            id = R.id.chevronB;
            ImageView chevronB = (ImageView) rootView.findViewById(id);
            if (chevronB == null) {
                break missingId;
            }

            id = R.id.chevronC;
            ImageView chevronC = (ImageView) rootView.findViewById(id);
            if (chevronC == null) {
                break missingId;
            }

            id = R.id.foregroundColor;
            View foregroundColor = rootView.findViewById(id);
            if (foregroundColor == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.ribbonHorizontalSplitter;
            View ribbonHorizontalSplitter = rootView.findViewById(id);
            if (ribbonHorizontalSplitter == null) {
                break missingId;
            }

            id = R.id.styleFormatter;
            LinearLayout styleFormatter = (LinearLayout) rootView.findViewById(id);
            if (styleFormatter == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even when every child was found.
            return new FragmentPdfEditRibbonBinding((ConstraintLayout) rootView, backgroundColor,
                    buttonDelete, buttonDrawTool, buttonPlacementTool, buttonRedo, buttonTextTool,
                    buttonUndo, chevronA, chevronB, chevronC, foregroundColor, frameLayout,
                    ribbonHorizontalSplitter, styleFormatter);
        }
        // Example: if buttonDrawTool is absent, id still holds R.id.buttonDrawTool, and
        // getResourceName returns its full package:id/buttonDrawTool name for the message; lookups
        // stop at the first gap, so only one missing ID is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
