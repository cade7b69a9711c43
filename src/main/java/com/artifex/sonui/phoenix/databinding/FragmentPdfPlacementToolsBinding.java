/*
 * Gives the placement tools layout's views to callers as final fields: one cancel container and
 * seven tool rows. Both inflate methods inflate fragment_pdf_placement_tools and pass its root to
 * bind, which can also be called directly on a root inflated elsewhere. bind looks up the eight
 * children in field order. It either returns an instance holding all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentPdfPlacementToolsBinding {
    /**
     * Root of the bound tree, kept as a ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a FrameLayout; bind casts the cancelButton view to that type, so the layout must
     * declare it as a FrameLayout or a subclass, or binding throws ClassCastException.
     */
    @NonNull
    public final FrameLayout cancelButton;

    /**
     * Bound from the layout ID placementTool_A; the underscore is dropped in the field name, and
     * the same mapping holds for B through G.
     */
    @NonNull
    public final LinearLayout placementToolA;

    @NonNull
    public final LinearLayout placementToolB;

    @NonNull
    public final LinearLayout placementToolC;

    @NonNull
    public final LinearLayout placementToolD;

    @NonNull
    public final LinearLayout placementToolE;

    @NonNull
    public final LinearLayout placementToolF;

    @NonNull
    public final LinearLayout placementToolG;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private FragmentPdfPlacementToolsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout cancelButton, @NonNull LinearLayout placementToolA,
            @NonNull LinearLayout placementToolB, @NonNull LinearLayout placementToolC,
            @NonNull LinearLayout placementToolD, @NonNull LinearLayout placementToolE,
            @NonNull LinearLayout placementToolF, @NonNull LinearLayout placementToolG) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.placementToolA = placementToolA;
        this.placementToolB = placementToolB;
        this.placementToolC = placementToolC;
        this.placementToolD = placementToolD;
        this.placementToolE = placementToolE;
        this.placementToolF = placementToolF;
        this.placementToolG = placementToolG;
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
     * Calls the three-argument form with no parent and no attaching, leaving the caller to add the
     * returned root to a hierarchy.
     */
    @NonNull
    public static FragmentPdfPlacementToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfPlacementToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the layout root itself is returned; the
        // parent, if given, only supplies its layout parameters.
        View root = inflater.inflate(R.layout.fragment_pdf_placement_tools, parent, false);
        // Attaching is done by hand; true with a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPdfPlacementToolsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress so the failure message names the view that was
        // not found.
        int id;
        // A null lookup breaks out of this labeled block to the throw; control reaches the return
        // only when all eight lookups succeed.
        missingId: {
            id = R.id.cancelButton;
            FrameLayout cancelButton = (FrameLayout) rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.placementTool_A;
            LinearLayout placementToolA = (LinearLayout) rootView.findViewById(id);
            if (placementToolA == null) {
                break missingId;
            }

            id = R.id.placementTool_B;
            LinearLayout placementToolB = (LinearLayout) rootView.findViewById(id);
            if (placementToolB == null) {
                break missingId;
            }

            id = R.id.placementTool_C;
            LinearLayout placementToolC = (LinearLayout) rootView.findViewById(id);
            if (placementToolC == null) {
                break missingId;
            }

            id = R.id.placementTool_D;
            LinearLayout placementToolD = (LinearLayout) rootView.findViewById(id);
            if (placementToolD == null) {
                break missingId;
            }

            id = R.id.placementTool_E;
            LinearLayout placementToolE = (LinearLayout) rootView.findViewById(id);
            if (placementToolE == null) {
                break missingId;
            }

            id = R.id.placementTool_F;
            LinearLayout placementToolF = (LinearLayout) rootView.findViewById(id);
            if (placementToolF == null) {
                break missingId;
            }

            id = R.id.placementTool_G;
            LinearLayout placementToolG = (LinearLayout) rootView.findViewById(id);
            if (placementToolG == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type fails here even when
            // every child was found.
            return new FragmentPdfPlacementToolsBinding((ConstraintLayout) rootView, cancelButton,
                    placementToolA, placementToolB, placementToolC, placementToolD, placementToolE,
                    placementToolF, placementToolG);
        }
        // Example: if placementTool_D is absent, the first three tools were found, id holds
        // R.id.placementTool_D, and the message ends with its full package:id/placementTool_D
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
