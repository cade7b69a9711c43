/*
 * Binds the views of the sodk_editor_mui_inkcolor_fragment layout to typed fields, so callers can
 * reach each one without their own lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind finds 64 descendants by ID, checks that each is present,
 * and passes them with the root to the private constructor. The root must be a FrameLayout, and it
 * serves both as getRoot's result and as the bgFrame field. Lookup stops at the first absent ID
 * and bind throws with that ID's resource name, so a returned binding never holds a null view. The
 * object keeps no other state, and every field is final and set once.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

/**
 * Holds direct references to the layout's views. Instances come only from bind, since the
 * constructor is private. Implementing ViewBinding lets code written against that interface call
 * getRoot without knowing this class.
 */
public final class SodkEditorMuiInkcolorFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, which getRoot returns. It is the same object as bgFrame, since
     * both are taken from the View passed to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not found by ID: bind casts the root view itself to FrameLayout and stores it here, so this
     * field and getRoot refer to one object.
     */
    @NonNull
    public final FrameLayout bgFrame;
    @NonNull
    public final Button buttonCancel;
    /**
     * One of three ToggleButton fields, along with buttonPalette and buttonRecentColor. bind casts
     * the view under each of these IDs to ToggleButton, so a layout that puts another widget type
     * there fails with a ClassCastException.
     */
    @NonNull
    public final ToggleButton buttonCustomColor;
    @NonNull
    public final Button buttonNoColor;
    @NonNull
    public final Button buttonOkay;
    @NonNull
    public final ToggleButton buttonPalette;
    /**
     * First of 24 palette buttons. The two digits follow the underscore-separated ID, so
     * buttonPaletteColor23 holds R.id.buttonPaletteColor2_3. The first digit runs 0 to 3 and the
     * second 0 to 5, giving 4 × 6 = 24 fields.
     */
    @NonNull
    public final Button buttonPaletteColor00;
    @NonNull
    public final Button buttonPaletteColor01;
    @NonNull
    public final Button buttonPaletteColor02;
    @NonNull
    public final Button buttonPaletteColor03;
    @NonNull
    public final Button buttonPaletteColor04;
    @NonNull
    public final Button buttonPaletteColor05;
    @NonNull
    public final Button buttonPaletteColor10;
    @NonNull
    public final Button buttonPaletteColor11;
    @NonNull
    public final Button buttonPaletteColor12;
    @NonNull
    public final Button buttonPaletteColor13;
    @NonNull
    public final Button buttonPaletteColor14;
    @NonNull
    public final Button buttonPaletteColor15;
    @NonNull
    public final Button buttonPaletteColor20;
    @NonNull
    public final Button buttonPaletteColor21;
    @NonNull
    public final Button buttonPaletteColor22;
    @NonNull
    public final Button buttonPaletteColor23;
    @NonNull
    public final Button buttonPaletteColor24;
    @NonNull
    public final Button buttonPaletteColor25;
    @NonNull
    public final Button buttonPaletteColor30;
    @NonNull
    public final Button buttonPaletteColor31;
    @NonNull
    public final Button buttonPaletteColor32;
    @NonNull
    public final Button buttonPaletteColor33;
    @NonNull
    public final Button buttonPaletteColor34;
    @NonNull
    public final Button buttonPaletteColor35;
    /**
     * A ToggleButton that is separate from the 24 buttons that follow, despite the shared prefix;
     * its ID has no digit suffix.
     */
    @NonNull
    public final ToggleButton buttonRecentColor;
    /**
     * Second 24-button set, numbered the same way as the palette set: buttonRecentColor00 through
     * buttonRecentColor35 map to the IDs buttonRecentColor0_0 through buttonRecentColor3_5.
     */
    @NonNull
    public final Button buttonRecentColor00;
    @NonNull
    public final Button buttonRecentColor01;
    @NonNull
    public final Button buttonRecentColor02;
    @NonNull
    public final Button buttonRecentColor03;
    @NonNull
    public final Button buttonRecentColor04;
    @NonNull
    public final Button buttonRecentColor05;
    @NonNull
    public final Button buttonRecentColor10;
    @NonNull
    public final Button buttonRecentColor11;
    @NonNull
    public final Button buttonRecentColor12;
    @NonNull
    public final Button buttonRecentColor13;
    @NonNull
    public final Button buttonRecentColor14;
    @NonNull
    public final Button buttonRecentColor15;
    @NonNull
    public final Button buttonRecentColor20;
    @NonNull
    public final Button buttonRecentColor21;
    @NonNull
    public final Button buttonRecentColor22;
    @NonNull
    public final Button buttonRecentColor23;
    @NonNull
    public final Button buttonRecentColor24;
    @NonNull
    public final Button buttonRecentColor25;
    @NonNull
    public final Button buttonRecentColor30;
    @NonNull
    public final Button buttonRecentColor31;
    @NonNull
    public final Button buttonRecentColor32;
    @NonNull
    public final Button buttonRecentColor33;
    @NonNull
    public final Button buttonRecentColor34;
    @NonNull
    public final Button buttonRecentColor35;
    /**
     * hexValue, opacityValue and rgbValue are bound as TextViews; the binding only exposes them
     * and sets no text or listeners.
     */
    @NonNull
    public final TextView hexValue;
    @NonNull
    public final TextView opacityValue;
    /**
     * Found by ID below the FrameLayout root. The cast in bind requires the view under R.id.panel
     * to be a ConstraintLayout, and the same holds for selectedColorDisplay.
     */
    @NonNull
    public final ConstraintLayout panel;
    @NonNull
    public final TextView rgbValue;
    /**
     * The four SeekBar fields drop the underscore of their IDs: seekBarA holds R.id.seekBar_A, and
     * likewise for B, G and R.
     */
    @NonNull
    public final SeekBar seekBarA;
    @NonNull
    public final SeekBar seekBarB;
    @NonNull
    public final SeekBar seekBarG;
    @NonNull
    public final SeekBar seekBarR;
    @NonNull
    public final ConstraintLayout selectedColorDisplay;
    /**
     * Adding a view means adding a field, a constructor parameter and assignment, a lookup in
     * bind, and an argument in the same position of bind's constructor call. All 66 parameters are
     * matched by position.
     */
    @NonNull
    public final TextView title;

    /**
     * Takes 66 views in a fixed order that matches the fields and assigns them without checks. It
     * relies on bind having rejected any missing view beforehand.
     */
    private SodkEditorMuiInkcolorFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bgFrame,
            @NonNull Button buttonCancel, @NonNull ToggleButton buttonCustomColor, @NonNull Button buttonNoColor,
            @NonNull Button buttonOkay, @NonNull ToggleButton buttonPalette, @NonNull Button buttonPaletteColor00,
            @NonNull Button buttonPaletteColor01, @NonNull Button buttonPaletteColor02,
            @NonNull Button buttonPaletteColor03, @NonNull Button buttonPaletteColor04,
            @NonNull Button buttonPaletteColor05, @NonNull Button buttonPaletteColor10,
            @NonNull Button buttonPaletteColor11, @NonNull Button buttonPaletteColor12,
            @NonNull Button buttonPaletteColor13, @NonNull Button buttonPaletteColor14,
            @NonNull Button buttonPaletteColor15, @NonNull Button buttonPaletteColor20,
            @NonNull Button buttonPaletteColor21, @NonNull Button buttonPaletteColor22,
            @NonNull Button buttonPaletteColor23, @NonNull Button buttonPaletteColor24,
            @NonNull Button buttonPaletteColor25, @NonNull Button buttonPaletteColor30,
            @NonNull Button buttonPaletteColor31, @NonNull Button buttonPaletteColor32,
            @NonNull Button buttonPaletteColor33, @NonNull Button buttonPaletteColor34,
            @NonNull Button buttonPaletteColor35, @NonNull ToggleButton buttonRecentColor,
            @NonNull Button buttonRecentColor00, @NonNull Button buttonRecentColor01,
            @NonNull Button buttonRecentColor02, @NonNull Button buttonRecentColor03,
            @NonNull Button buttonRecentColor04, @NonNull Button buttonRecentColor05,
            @NonNull Button buttonRecentColor10, @NonNull Button buttonRecentColor11,
            @NonNull Button buttonRecentColor12, @NonNull Button buttonRecentColor13,
            @NonNull Button buttonRecentColor14, @NonNull Button buttonRecentColor15,
            @NonNull Button buttonRecentColor20, @NonNull Button buttonRecentColor21,
            @NonNull Button buttonRecentColor22, @NonNull Button buttonRecentColor23,
            @NonNull Button buttonRecentColor24, @NonNull Button buttonRecentColor25,
            @NonNull Button buttonRecentColor30, @NonNull Button buttonRecentColor31,
            @NonNull Button buttonRecentColor32, @NonNull Button buttonRecentColor33,
            @NonNull Button buttonRecentColor34, @NonNull Button buttonRecentColor35, @NonNull TextView hexValue,
            @NonNull TextView opacityValue, @NonNull ConstraintLayout panel, @NonNull TextView rgbValue,
            @NonNull SeekBar seekBarA, @NonNull SeekBar seekBarB, @NonNull SeekBar seekBarG, @NonNull SeekBar seekBarR,
            @NonNull ConstraintLayout selectedColorDisplay, @NonNull TextView title) {
        // A wrong argument order still compiles whenever the swapped views share a type, and 51 of
        // the 66 are Button. The result would be a silently mis-bound widget, so the order here
        // must follow bind's call.
        this.rootView = rootView;
        // Receives the same reference as rootView, because bind passes the root for both
        // parameters.
        this.bgFrame = bgFrame;
        this.buttonCancel = buttonCancel;
        this.buttonCustomColor = buttonCustomColor;
        this.buttonNoColor = buttonNoColor;
        this.buttonOkay = buttonOkay;
        this.buttonPalette = buttonPalette;
        this.buttonPaletteColor00 = buttonPaletteColor00;
        this.buttonPaletteColor01 = buttonPaletteColor01;
        this.buttonPaletteColor02 = buttonPaletteColor02;
        this.buttonPaletteColor03 = buttonPaletteColor03;
        this.buttonPaletteColor04 = buttonPaletteColor04;
        this.buttonPaletteColor05 = buttonPaletteColor05;
        this.buttonPaletteColor10 = buttonPaletteColor10;
        this.buttonPaletteColor11 = buttonPaletteColor11;
        this.buttonPaletteColor12 = buttonPaletteColor12;
        this.buttonPaletteColor13 = buttonPaletteColor13;
        this.buttonPaletteColor14 = buttonPaletteColor14;
        this.buttonPaletteColor15 = buttonPaletteColor15;
        this.buttonPaletteColor20 = buttonPaletteColor20;
        this.buttonPaletteColor21 = buttonPaletteColor21;
        this.buttonPaletteColor22 = buttonPaletteColor22;
        this.buttonPaletteColor23 = buttonPaletteColor23;
        this.buttonPaletteColor24 = buttonPaletteColor24;
        this.buttonPaletteColor25 = buttonPaletteColor25;
        this.buttonPaletteColor30 = buttonPaletteColor30;
        this.buttonPaletteColor31 = buttonPaletteColor31;
        this.buttonPaletteColor32 = buttonPaletteColor32;
        this.buttonPaletteColor33 = buttonPaletteColor33;
        this.buttonPaletteColor34 = buttonPaletteColor34;
        this.buttonPaletteColor35 = buttonPaletteColor35;
        this.buttonRecentColor = buttonRecentColor;
        this.buttonRecentColor00 = buttonRecentColor00;
        this.buttonRecentColor01 = buttonRecentColor01;
        this.buttonRecentColor02 = buttonRecentColor02;
        this.buttonRecentColor03 = buttonRecentColor03;
        this.buttonRecentColor04 = buttonRecentColor04;
        this.buttonRecentColor05 = buttonRecentColor05;
        this.buttonRecentColor10 = buttonRecentColor10;
        this.buttonRecentColor11 = buttonRecentColor11;
        this.buttonRecentColor12 = buttonRecentColor12;
        this.buttonRecentColor13 = buttonRecentColor13;
        this.buttonRecentColor14 = buttonRecentColor14;
        this.buttonRecentColor15 = buttonRecentColor15;
        this.buttonRecentColor20 = buttonRecentColor20;
        this.buttonRecentColor21 = buttonRecentColor21;
        this.buttonRecentColor22 = buttonRecentColor22;
        this.buttonRecentColor23 = buttonRecentColor23;
        this.buttonRecentColor24 = buttonRecentColor24;
        this.buttonRecentColor25 = buttonRecentColor25;
        this.buttonRecentColor30 = buttonRecentColor30;
        this.buttonRecentColor31 = buttonRecentColor31;
        this.buttonRecentColor32 = buttonRecentColor32;
        this.buttonRecentColor33 = buttonRecentColor33;
        this.buttonRecentColor34 = buttonRecentColor34;
        this.buttonRecentColor35 = buttonRecentColor35;
        this.hexValue = hexValue;
        this.opacityValue = opacityValue;
        this.panel = panel;
        this.rgbValue = rgbValue;
        this.seekBarA = seekBarA;
        this.seekBarB = seekBarB;
        this.seekBarG = seekBarG;
        this.seekBarR = seekBarR;
        this.selectedColorDisplay = selectedColorDisplay;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The return type is narrowed from ViewBinding's View to FrameLayout, which Java's
        // covariant return types allow. Callers therefore get the concrete root type without a
        // cast.
        return rootView;
    }

    /**
     * Short form with no parent: the layout is inflated detached. With a null root, LayoutInflater
     * builds no LayoutParams for the root from its XML attributes.
     */
    @NonNull
    public static SodkEditorMuiInkcolorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the three-argument form's addView branch
        // is never taken from here.
        return inflate(inflater, null, false);
    }

    /**
     * A parent, when given, lets the inflater build LayoutParams for the root from its XML
     * attributes, and attachToParent decides whether the root is then added. When attachToParent
     * is true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static SodkEditorMuiInkcolorFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root rather than
        // parent. Adding it separately below keeps the value passed to bind equal to the
        // FrameLayout root in both cases; with attachToRoot true, inflate would return parent
        // instead.
        View root = inflater.inflate(R.layout.sodk_editor_mui_inkcolor_fragment, parent, false);
        if (attachToParent) {
            // Added before bind runs. findViewById still searches only from root downward, so
            // views elsewhere in parent's hierarchy are never picked up.
            parent.addView(root);
        }
        // A missing view makes bind throw here, after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Expects the root of a view tree inflated from this layout, or one with the same IDs and
     * widget types. rootView must be a FrameLayout, or the first cast throws a ClassCastException
     * before any lookup.
     */
    @NonNull
    public static SodkEditorMuiInkcolorFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its ID.
        int id;
        // Labelled block: each break leaves it with id still set to the ID just tried and falls
        // through to the throw. Only the return inside ends the method normally.
        missingId: {
            // The root doubles as bgFrame, and this cast also checks that the root is a
            // FrameLayout before any search starts.
            FrameLayout bgFrame = (FrameLayout) rootView;

            // id is set before each lookup so that, on a break, it names the view that was not
            // found.
            id = R.id.buttonCancel;
            // findViewById checks the view itself and then its descendants, returning the first
            // match or null. Its generic result is cast to the declared type at this assignment.
            Button buttonCancel = rootView.findViewById(id);
            // Checking right after each lookup makes the reported ID the first one absent in
            // lookup order. For example, if both buttonCancel and title are missing, only
            // buttonCancel is reported.
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonCustomColor;
            ToggleButton buttonCustomColor = rootView.findViewById(id);
            if (buttonCustomColor == null) {
                break missingId;
            }

            id = R.id.buttonNoColor;
            Button buttonNoColor = rootView.findViewById(id);
            if (buttonNoColor == null) {
                break missingId;
            }

            id = R.id.buttonOkay;
            Button buttonOkay = rootView.findViewById(id);
            if (buttonOkay == null) {
                break missingId;
            }

            id = R.id.buttonPalette;
            ToggleButton buttonPalette = rootView.findViewById(id);
            if (buttonPalette == null) {
                break missingId;
            }

            // Palette lookups run in the order 0_0 to 0_5, then 1_0 and onward to 3_5. Each local
            // drops the underscore to match its field, so this one fills buttonPaletteColor00.
            id = R.id.buttonPaletteColor0_0;
            Button buttonPaletteColor00 = rootView.findViewById(id);
            if (buttonPaletteColor00 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor0_1;
            Button buttonPaletteColor01 = rootView.findViewById(id);
            if (buttonPaletteColor01 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor0_2;
            Button buttonPaletteColor02 = rootView.findViewById(id);
            if (buttonPaletteColor02 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor0_3;
            Button buttonPaletteColor03 = rootView.findViewById(id);
            if (buttonPaletteColor03 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor0_4;
            Button buttonPaletteColor04 = rootView.findViewById(id);
            if (buttonPaletteColor04 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor0_5;
            Button buttonPaletteColor05 = rootView.findViewById(id);
            if (buttonPaletteColor05 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor1_0;
            Button buttonPaletteColor10 = rootView.findViewById(id);
            if (buttonPaletteColor10 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor1_1;
            Button buttonPaletteColor11 = rootView.findViewById(id);
            if (buttonPaletteColor11 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor1_2;
            Button buttonPaletteColor12 = rootView.findViewById(id);
            if (buttonPaletteColor12 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor1_3;
            Button buttonPaletteColor13 = rootView.findViewById(id);
            if (buttonPaletteColor13 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor1_4;
            Button buttonPaletteColor14 = rootView.findViewById(id);
            if (buttonPaletteColor14 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor1_5;
            Button buttonPaletteColor15 = rootView.findViewById(id);
            if (buttonPaletteColor15 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor2_0;
            Button buttonPaletteColor20 = rootView.findViewById(id);
            if (buttonPaletteColor20 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor2_1;
            Button buttonPaletteColor21 = rootView.findViewById(id);
            if (buttonPaletteColor21 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor2_2;
            Button buttonPaletteColor22 = rootView.findViewById(id);
            if (buttonPaletteColor22 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor2_3;
            Button buttonPaletteColor23 = rootView.findViewById(id);
            if (buttonPaletteColor23 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor2_4;
            Button buttonPaletteColor24 = rootView.findViewById(id);
            if (buttonPaletteColor24 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor2_5;
            Button buttonPaletteColor25 = rootView.findViewById(id);
            if (buttonPaletteColor25 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor3_0;
            Button buttonPaletteColor30 = rootView.findViewById(id);
            if (buttonPaletteColor30 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor3_1;
            Button buttonPaletteColor31 = rootView.findViewById(id);
            if (buttonPaletteColor31 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor3_2;
            Button buttonPaletteColor32 = rootView.findViewById(id);
            if (buttonPaletteColor32 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor3_3;
            Button buttonPaletteColor33 = rootView.findViewById(id);
            if (buttonPaletteColor33 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor3_4;
            Button buttonPaletteColor34 = rootView.findViewById(id);
            if (buttonPaletteColor34 == null) {
                break missingId;
            }

            id = R.id.buttonPaletteColor3_5;
            Button buttonPaletteColor35 = rootView.findViewById(id);
            if (buttonPaletteColor35 == null) {
                break missingId;
            }

            // The ToggleButton without digits is checked before the 24 recent buttons, so if it is
            // missing, none of them is looked up.
            id = R.id.buttonRecentColor;
            ToggleButton buttonRecentColor = rootView.findViewById(id);
            if (buttonRecentColor == null) {
                break missingId;
            }

            // The recent-set lookups mirror the palette set, covering 24 IDs from
            // buttonRecentColor0_0 to buttonRecentColor3_5 in the same order.
            id = R.id.buttonRecentColor0_0;
            Button buttonRecentColor00 = rootView.findViewById(id);
            if (buttonRecentColor00 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor0_1;
            Button buttonRecentColor01 = rootView.findViewById(id);
            if (buttonRecentColor01 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor0_2;
            Button buttonRecentColor02 = rootView.findViewById(id);
            if (buttonRecentColor02 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor0_3;
            Button buttonRecentColor03 = rootView.findViewById(id);
            if (buttonRecentColor03 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor0_4;
            Button buttonRecentColor04 = rootView.findViewById(id);
            if (buttonRecentColor04 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor0_5;
            Button buttonRecentColor05 = rootView.findViewById(id);
            if (buttonRecentColor05 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor1_0;
            Button buttonRecentColor10 = rootView.findViewById(id);
            if (buttonRecentColor10 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor1_1;
            Button buttonRecentColor11 = rootView.findViewById(id);
            if (buttonRecentColor11 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor1_2;
            Button buttonRecentColor12 = rootView.findViewById(id);
            if (buttonRecentColor12 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor1_3;
            Button buttonRecentColor13 = rootView.findViewById(id);
            if (buttonRecentColor13 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor1_4;
            Button buttonRecentColor14 = rootView.findViewById(id);
            if (buttonRecentColor14 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor1_5;
            Button buttonRecentColor15 = rootView.findViewById(id);
            if (buttonRecentColor15 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor2_0;
            Button buttonRecentColor20 = rootView.findViewById(id);
            if (buttonRecentColor20 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor2_1;
            Button buttonRecentColor21 = rootView.findViewById(id);
            if (buttonRecentColor21 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor2_2;
            Button buttonRecentColor22 = rootView.findViewById(id);
            if (buttonRecentColor22 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor2_3;
            Button buttonRecentColor23 = rootView.findViewById(id);
            if (buttonRecentColor23 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor2_4;
            Button buttonRecentColor24 = rootView.findViewById(id);
            if (buttonRecentColor24 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor2_5;
            Button buttonRecentColor25 = rootView.findViewById(id);
            if (buttonRecentColor25 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor3_0;
            Button buttonRecentColor30 = rootView.findViewById(id);
            if (buttonRecentColor30 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor3_1;
            Button buttonRecentColor31 = rootView.findViewById(id);
            if (buttonRecentColor31 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor3_2;
            Button buttonRecentColor32 = rootView.findViewById(id);
            if (buttonRecentColor32 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor3_3;
            Button buttonRecentColor33 = rootView.findViewById(id);
            if (buttonRecentColor33 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor3_4;
            Button buttonRecentColor34 = rootView.findViewById(id);
            if (buttonRecentColor34 == null) {
                break missingId;
            }

            id = R.id.buttonRecentColor3_5;
            Button buttonRecentColor35 = rootView.findViewById(id);
            if (buttonRecentColor35 == null) {
                break missingId;
            }

            // The remaining ten lookups cover views of type TextView, ConstraintLayout or SeekBar.
            // Each is cast at assignment like the buttons, so a type mismatch throws there rather
            // than reaching the null check.
            id = R.id.hexValue;
            TextView hexValue = rootView.findViewById(id);
            if (hexValue == null) {
                break missingId;
            }

            id = R.id.opacityValue;
            TextView opacityValue = rootView.findViewById(id);
            if (opacityValue == null) {
                break missingId;
            }

            id = R.id.panel;
            ConstraintLayout panel = rootView.findViewById(id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.rgbValue;
            TextView rgbValue = rootView.findViewById(id);
            if (rgbValue == null) {
                break missingId;
            }

            // The seek-bar IDs carry an underscore before the letter, unlike the field names
            // seekBarA, seekBarB, seekBarG and seekBarR.
            id = R.id.seekBar_A;
            SeekBar seekBarA = rootView.findViewById(id);
            if (seekBarA == null) {
                break missingId;
            }

            id = R.id.seekBar_B;
            SeekBar seekBarB = rootView.findViewById(id);
            if (seekBarB == null) {
                break missingId;
            }

            id = R.id.seekBar_G;
            SeekBar seekBarG = rootView.findViewById(id);
            if (seekBarG == null) {
                break missingId;
            }

            id = R.id.seekBar_R;
            SeekBar seekBarR = rootView.findViewById(id);
            if (seekBarR == null) {
                break missingId;
            }

            id = R.id.selectedColorDisplay;
            ConstraintLayout selectedColorDisplay = rootView.findViewById(id);
            if (selectedColorDisplay == null) {
                break missingId;
            }

            // This is the final check: reaching the return below means all 64 lookups found a
            // view.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as bgFrame. The remaining
            // arguments follow the constructor's parameter order exactly.
            return new SodkEditorMuiInkcolorFragmentBinding((FrameLayout) rootView, bgFrame,
                    buttonCancel, buttonCustomColor, buttonNoColor, buttonOkay, buttonPalette,
                    buttonPaletteColor00, buttonPaletteColor01, buttonPaletteColor02,
                    buttonPaletteColor03, buttonPaletteColor04, buttonPaletteColor05,
                    buttonPaletteColor10, buttonPaletteColor11, buttonPaletteColor12,
                    buttonPaletteColor13, buttonPaletteColor14, buttonPaletteColor15,
                    buttonPaletteColor20, buttonPaletteColor21, buttonPaletteColor22,
                    buttonPaletteColor23, buttonPaletteColor24, buttonPaletteColor25,
                    buttonPaletteColor30, buttonPaletteColor31, buttonPaletteColor32,
                    buttonPaletteColor33, buttonPaletteColor34, buttonPaletteColor35,
                    buttonRecentColor, buttonRecentColor00, buttonRecentColor01,
                    buttonRecentColor02, buttonRecentColor03, buttonRecentColor04,
                    buttonRecentColor05, buttonRecentColor10, buttonRecentColor11,
                    buttonRecentColor12, buttonRecentColor13, buttonRecentColor14,
                    buttonRecentColor15, buttonRecentColor20, buttonRecentColor21,
                    buttonRecentColor22, buttonRecentColor23, buttonRecentColor24,
                    buttonRecentColor25, buttonRecentColor30, buttonRecentColor31,
                    buttonRecentColor32, buttonRecentColor33, buttonRecentColor34,
                    buttonRecentColor35, hexValue, opacityValue, panel, rgbValue, seekBarA, seekBarB,
                    seekBarG, seekBarR, selectedColorDisplay, title);
        }
        // Runs only after a break. getResourceName turns the int ID into its full
        // package:type/entry name for the message, and throws Resources.NotFoundException instead
        // if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning a partly filled binding means the @NonNull annotation on
        // every field holds for any instance that exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
