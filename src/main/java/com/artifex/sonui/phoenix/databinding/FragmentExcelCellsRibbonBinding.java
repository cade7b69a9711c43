/*
 * Gives typed access to every view in the cells ribbon layout, so callers look each one up once
 * instead of searching for it again and again. inflate builds the layout from
 * R.layout.fragment_excel_cells_ribbon, may attach it to a parent, and hands its root to bind.
 * bind finds each required child by id and either builds an instance holding all of them or throws
 * an exception naming the first id it could not find. The private constructor only stores the
 * views, and no method changes them afterwards. Call inflate, or call bind on a view inflated
 * elsewhere, then read the public fields.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.editor.SOEditText;
import com.artifex.sonui.phoenix.R;

/**
 * An instance exists only when every field below was found, so a caller never has to check a field
 * for null.
 */
public final class FragmentExcelCellsRibbonBinding {
    /**
     * Stored as a ConstraintLayout because bind casts the root to that type, so the top element of
     * the layout must be a ConstraintLayout or a subclass of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout alignmentContainer;

    @NonNull
    public final ImageButton buttonAddOrRemoveCells;

    /**
     * Declared as ImageView rather than ImageButton, like buttonMergeCells and buttonNumberFormat.
     * Each field's type must match the class of its element in the layout, because the generic
     * findViewById result is cast when bind assigns it, and a mismatch throws ClassCastException
     * there.
     */
    @NonNull
    public final ImageView buttonCellAlignment;

    @NonNull
    public final ImageButton buttonCopy;

    @NonNull
    public final ImageButton buttonCut;

    @NonNull
    public final ImageButton buttonDecreaseCellHeight;

    @NonNull
    public final ImageButton buttonDecreaseCellWidth;

    @NonNull
    public final ImageButton buttonDelete;

    @NonNull
    public final ImageButton buttonFreezeOptions;

    @NonNull
    public final ImageButton buttonIncreaseCellHeight;

    @NonNull
    public final ImageButton buttonIncreaseCellWidth;

    @NonNull
    public final ImageView buttonMergeCells;

    @NonNull
    public final ImageView buttonNumberFormat;

    @NonNull
    public final ImageButton buttonPaste;

    @NonNull
    public final ImageButton buttonRedo;

    @NonNull
    public final ImageButton buttonUndo;

    /**
     * Typed as SOEditText, so the element with this id must be that class or a subclass of it. The
     * same holds for cellWidth.
     */
    @NonNull
    public final SOEditText cellHeight;

    @NonNull
    public final LinearLayout cellHeightToolsContainer;

    @NonNull
    public final SOEditText cellWidth;

    @NonNull
    public final LinearLayout cellWidthToolsContainer;

    @NonNull
    public final ImageView chevronA;

    @NonNull
    public final ImageView chevronB;

    @NonNull
    public final LinearLayout freezeEnableContainer;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final ImageView iconEnableFreeze;

    @NonNull
    public final TextView labelMergeCells;

    @NonNull
    public final LinearLayout mergeCellsContainer;

    @NonNull
    public final LinearLayout numberFormatContainer;

    /**
     * Private, so bind is the only way to get an instance. The arguments are matched by position,
     * and many share a type. Swapping two ImageButton arguments in the call in bind would still
     * compile, but it would silently wire the wrong views to the wrong fields.
     */
    private FragmentExcelCellsRibbonBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout alignmentContainer, @NonNull ImageButton buttonAddOrRemoveCells,
            @NonNull ImageView buttonCellAlignment, @NonNull ImageButton buttonCopy,
            @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDecreaseCellHeight,
            @NonNull ImageButton buttonDecreaseCellWidth, @NonNull ImageButton buttonDelete,
            @NonNull ImageButton buttonFreezeOptions, @NonNull ImageButton buttonIncreaseCellHeight,
            @NonNull ImageButton buttonIncreaseCellWidth, @NonNull ImageView buttonMergeCells,
            @NonNull ImageView buttonNumberFormat, @NonNull ImageButton buttonPaste,
            @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
            @NonNull SOEditText cellHeight, @NonNull LinearLayout cellHeightToolsContainer,
            @NonNull SOEditText cellWidth, @NonNull LinearLayout cellWidthToolsContainer,
            @NonNull ImageView chevronA, @NonNull ImageView chevronB,
            @NonNull LinearLayout freezeEnableContainer, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull ImageView iconEnableFreeze, @NonNull TextView labelMergeCells,
            @NonNull LinearLayout mergeCellsContainer, @NonNull LinearLayout numberFormatContainer) {
        this.rootView = rootView;
        this.alignmentContainer = alignmentContainer;
        this.buttonAddOrRemoveCells = buttonAddOrRemoveCells;
        this.buttonCellAlignment = buttonCellAlignment;
        this.buttonCopy = buttonCopy;
        this.buttonCut = buttonCut;
        this.buttonDecreaseCellHeight = buttonDecreaseCellHeight;
        this.buttonDecreaseCellWidth = buttonDecreaseCellWidth;
        this.buttonDelete = buttonDelete;
        this.buttonFreezeOptions = buttonFreezeOptions;
        this.buttonIncreaseCellHeight = buttonIncreaseCellHeight;
        this.buttonIncreaseCellWidth = buttonIncreaseCellWidth;
        this.buttonMergeCells = buttonMergeCells;
        this.buttonNumberFormat = buttonNumberFormat;
        this.buttonPaste = buttonPaste;
        this.buttonRedo = buttonRedo;
        this.buttonUndo = buttonUndo;
        this.cellHeight = cellHeight;
        this.cellHeightToolsContainer = cellHeightToolsContainer;
        this.cellWidth = cellWidth;
        this.cellWidthToolsContainer = cellWidthToolsContainer;
        this.chevronA = chevronA;
        this.chevronB = chevronB;
        this.freezeEnableContainer = freezeEnableContainer;
        this.horizontalScrollView = horizontalScrollView;
        this.iconEnableFreeze = iconEnableFreeze;
        this.labelMergeCells = labelMergeCells;
        this.mergeCellsContainer = mergeCellsContainer;
        this.numberFormatContainer = numberFormatContainer;
    }

    /**
     * Returns the same object as getRootLayout, widened to View, for callers that need only a
     * plain view.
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
     * Passes a null parent and no attach. LayoutInflater then has no parent to build layout params
     * from, so the root's layout attributes from the XML are not turned into LayoutParams until
     * something adds the view to a container.
     */
    @NonNull
    public static FragmentExcelCellsRibbonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExcelCellsRibbonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attachToParent is true. With true,
        // LayoutInflater returns the parent instead of the new root, and bind needs the layout's
        // own root. The parent is still passed so that it can supply the root's layout params.
        View root = inflater.inflate(R.layout.fragment_excel_cells_ribbon, parent, false);
        // If attachToParent is true while parent is null, the addView call throws
        // NullPointerException, so callers that ask to attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, but findViewById searches from the given root, so the
        // result is the same either way.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the ids below, for example a root inflated by
     * another inflater call. The view must also be a ConstraintLayout, or the cast in the final
     * constructor call fails.
     */
    @NonNull
    public static FragmentExcelCellsRibbonBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn and stops at the first one that is missing.
        int id;
        // The labelled block serves as a single exit for failures. Each failed lookup breaks out
        // with id still holding the id that failed. Success returns from inside the block, so the
        // code after it runs only when a view is missing.
        missingId: {
            // The order of these lookups decides which id is reported when several are missing. If
            // both buttonCopy and buttonUndo are absent, the message names buttonCopy, because it
            // is checked fourth and the check for buttonUndo is never reached.
            id = R.id.alignmentContainer;
            // findViewById checks the root and then its descendants and returns the first match.
            // If two elements share an id, the first one found is kept.
            LinearLayout alignmentContainer = rootView.findViewById(id);
            if (alignmentContainer == null) {
                break missingId;
            }

            id = R.id.buttonAddOrRemoveCells;
            ImageButton buttonAddOrRemoveCells = rootView.findViewById(id);
            if (buttonAddOrRemoveCells == null) {
                break missingId;
            }

            id = R.id.buttonCellAlignment;
            ImageView buttonCellAlignment = rootView.findViewById(id);
            if (buttonCellAlignment == null) {
                break missingId;
            }

            id = R.id.buttonCopy;
            ImageButton buttonCopy = rootView.findViewById(id);
            if (buttonCopy == null) {
                break missingId;
            }

            id = R.id.buttonCut;
            ImageButton buttonCut = rootView.findViewById(id);
            if (buttonCut == null) {
                break missingId;
            }

            id = R.id.buttonDecreaseCellHeight;
            ImageButton buttonDecreaseCellHeight = rootView.findViewById(id);
            if (buttonDecreaseCellHeight == null) {
                break missingId;
            }

            id = R.id.buttonDecreaseCellWidth;
            ImageButton buttonDecreaseCellWidth = rootView.findViewById(id);
            if (buttonDecreaseCellWidth == null) {
                break missingId;
            }

            id = R.id.buttonDelete;
            ImageButton buttonDelete = rootView.findViewById(id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonFreezeOptions;
            ImageButton buttonFreezeOptions = rootView.findViewById(id);
            if (buttonFreezeOptions == null) {
                break missingId;
            }

            id = R.id.buttonIncreaseCellHeight;
            ImageButton buttonIncreaseCellHeight = rootView.findViewById(id);
            if (buttonIncreaseCellHeight == null) {
                break missingId;
            }

            id = R.id.buttonIncreaseCellWidth;
            ImageButton buttonIncreaseCellWidth = rootView.findViewById(id);
            if (buttonIncreaseCellWidth == null) {
                break missingId;
            }

            id = R.id.buttonMergeCells;
            ImageView buttonMergeCells = rootView.findViewById(id);
            if (buttonMergeCells == null) {
                break missingId;
            }

            id = R.id.buttonNumberFormat;
            ImageView buttonNumberFormat = rootView.findViewById(id);
            if (buttonNumberFormat == null) {
                break missingId;
            }

            id = R.id.buttonPaste;
            ImageButton buttonPaste = rootView.findViewById(id);
            if (buttonPaste == null) {
                break missingId;
            }

            id = R.id.buttonRedo;
            ImageButton buttonRedo = rootView.findViewById(id);
            if (buttonRedo == null) {
                break missingId;
            }

            id = R.id.buttonUndo;
            ImageButton buttonUndo = rootView.findViewById(id);
            if (buttonUndo == null) {
                break missingId;
            }

            // A view found under this id that is not an SOEditText fails with ClassCastException
            // at this assignment, not with the missing-view message below.
            id = R.id.cellHeight;
            SOEditText cellHeight = rootView.findViewById(id);
            if (cellHeight == null) {
                break missingId;
            }

            id = R.id.cellHeightToolsContainer;
            LinearLayout cellHeightToolsContainer = rootView.findViewById(id);
            if (cellHeightToolsContainer == null) {
                break missingId;
            }

            id = R.id.cellWidth;
            SOEditText cellWidth = rootView.findViewById(id);
            if (cellWidth == null) {
                break missingId;
            }

            id = R.id.cellWidthToolsContainer;
            LinearLayout cellWidthToolsContainer = rootView.findViewById(id);
            if (cellWidthToolsContainer == null) {
                break missingId;
            }

            id = R.id.chevronA;
            ImageView chevronA = rootView.findViewById(id);
            if (chevronA == null) {
                break missingId;
            }

            id = R.id.chevronB;
            ImageView chevronB = rootView.findViewById(id);
            if (chevronB == null) {
                break missingId;
            }

            id = R.id.freezeEnableContainer;
            LinearLayout freezeEnableContainer = rootView.findViewById(id);
            if (freezeEnableContainer == null) {
                break missingId;
            }

            // The lookup itself says nothing about nesting, so this id is found wherever it sits
            // in the hierarchy. The same is true of every other id here.
            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.iconEnableFreeze;
            ImageView iconEnableFreeze = rootView.findViewById(id);
            if (iconEnableFreeze == null) {
                break missingId;
            }

            id = R.id.labelMergeCells;
            TextView labelMergeCells = rootView.findViewById(id);
            if (labelMergeCells == null) {
                break missingId;
            }

            id = R.id.mergeCellsContainer;
            LinearLayout mergeCellsContainer = rootView.findViewById(id);
            if (mergeCellsContainer == null) {
                break missingId;
            }

            id = R.id.numberFormatContainer;
            LinearLayout numberFormatContainer = rootView.findViewById(id);
            if (numberFormatContainer == null) {
                break missingId;
            }

            // The cast runs only after all the lookups have succeeded. A root of the wrong type
            // therefore passes every check above and throws ClassCastException here, not
            // NullPointerException.
            return new FragmentExcelCellsRibbonBinding((ConstraintLayout) rootView, alignmentContainer,
                    buttonAddOrRemoveCells, buttonCellAlignment, buttonCopy, buttonCut,
                    buttonDecreaseCellHeight, buttonDecreaseCellWidth, buttonDelete,
                    buttonFreezeOptions, buttonIncreaseCellHeight, buttonIncreaseCellWidth,
                    buttonMergeCells, buttonNumberFormat, buttonPaste, buttonRedo, buttonUndo,
                    cellHeight, cellHeightToolsContainer, cellWidth, cellWidthToolsContainer,
                    chevronA, chevronB, freezeEnableContainer, horizontalScrollView,
                    iconEnableFreeze, labelMergeCells, mergeCellsContainer, numberFormatContainer);
        }
        // getResourceName returns the full "package:type/entry" form, such as a name ending in
        // ":id/buttonCut", so the message identifies the failing element in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at binding time. Without
        // it, the failure would come later, as a null dereference wherever the field was first
        // used. The message is the fixed text followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
