/*
 * Inflates or wraps the fragment_stamp_chooser layout and hands back one object holding typed
 * references to its root ConstraintLayout and sixteen child views found by ID. Both inflate
 * overloads lead to bind, which looks each view up in a fixed order and only then calls the
 * private constructor. As a result, every instance has all of its fields set. If any ID is absent
 * under the root, no object is built and a NullPointerException names the resource that was not
 * found.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentStampChooserBinding {
  /**
   * Root of the bound layout, kept private and reached only through getRoot and getRoot_2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  @NonNull
  public final ImageButton buttonBrowseForStamp;

  @NonNull
  public final ImageButton buttonStampA;

  @NonNull
  public final ImageButton buttonStampB;

  @NonNull
  public final ImageButton buttonStampC;

  @NonNull
  public final ImageButton buttonStampD;

  @NonNull
  public final ImageButton buttonStampE;

  @NonNull
  public final ImageButton buttonStampF;

  @NonNull
  public final ImageButton buttonStampG;

  @NonNull
  public final ImageButton buttonStampH;

  @NonNull
  public final ImageButton buttonStampI;

  @NonNull
  public final ImageButton buttonStampJ;

  @NonNull
  public final ImageButton buttonStampK;

  @NonNull
  public final ImageButton buttonStampL;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView stampChooserTitle;

  /**
   * Private so that bind is the only way to build an instance, which is what lets every field be
   * marked non-null.
   */
  private FragmentStampChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull ImageButton buttonBrowseForStamp,
      @NonNull ImageButton buttonStampA, @NonNull ImageButton buttonStampB,
      @NonNull ImageButton buttonStampC, @NonNull ImageButton buttonStampD,
      @NonNull ImageButton buttonStampE, @NonNull ImageButton buttonStampF,
      @NonNull ImageButton buttonStampG, @NonNull ImageButton buttonStampH,
      @NonNull ImageButton buttonStampI, @NonNull ImageButton buttonStampJ,
      @NonNull ImageButton buttonStampK, @NonNull ImageButton buttonStampL,
      @NonNull ScrollView scrollView2, @NonNull TextView stampChooserTitle) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.buttonBrowseForStamp = buttonBrowseForStamp;
    this.buttonStampA = buttonStampA;
    this.buttonStampB = buttonStampB;
    this.buttonStampC = buttonStampC;
    this.buttonStampD = buttonStampD;
    this.buttonStampE = buttonStampE;
    this.buttonStampF = buttonStampF;
    this.buttonStampG = buttonStampG;
    this.buttonStampH = buttonStampH;
    this.buttonStampI = buttonStampI;
    this.buttonStampJ = buttonStampJ;
    this.buttonStampK = buttonStampK;
    this.buttonStampL = buttonStampL;
    this.scrollView2 = scrollView2;
    this.stampChooserTitle = stampChooserTitle;
  }

  /**
   * Gives callers the root as a plain View by delegating to getRoot_2, so both accessors always
   * return the same object.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  /**
   * Same root as getRoot but typed as ConstraintLayout, for callers that need layout-specific
   * methods without casting.
   */
  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes on
   * the XML root are dropped until the view is added somewhere.
   */
  @NonNull
  public static FragmentStampChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent rather than the new root when attaching, and bind needs the root; the parent is still
    // used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_stamp_chooser, parent, false);
    // The parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStampChooserBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the
    // exception below; only a fully successful run reaches the return.
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      // findViewById searches the root and its descendants; a view with this ID but another type
      // fails the cast with a ClassCastException, not the null check.
      FrameLayout buttonBackgroundBlocker = (FrameLayout) rootView.findViewById(id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      id = R.id.buttonBrowseForStamp;
      ImageButton buttonBrowseForStamp = (ImageButton) rootView.findViewById(id);
      if (buttonBrowseForStamp == null) {
        break missingId;
      }

      // The twelve stamp buttons are checked in letter order. For example, if A and B are found
      // but C is absent, id is left as R.id.buttonStampC and the error names that resource.
      id = R.id.buttonStampA;
      ImageButton buttonStampA = (ImageButton) rootView.findViewById(id);
      if (buttonStampA == null) {
        break missingId;
      }

      id = R.id.buttonStampB;
      ImageButton buttonStampB = (ImageButton) rootView.findViewById(id);
      if (buttonStampB == null) {
        break missingId;
      }

      id = R.id.buttonStampC;
      ImageButton buttonStampC = (ImageButton) rootView.findViewById(id);
      if (buttonStampC == null) {
        break missingId;
      }

      id = R.id.buttonStampD;
      ImageButton buttonStampD = (ImageButton) rootView.findViewById(id);
      if (buttonStampD == null) {
        break missingId;
      }

      id = R.id.buttonStampE;
      ImageButton buttonStampE = (ImageButton) rootView.findViewById(id);
      if (buttonStampE == null) {
        break missingId;
      }

      id = R.id.buttonStampF;
      ImageButton buttonStampF = (ImageButton) rootView.findViewById(id);
      if (buttonStampF == null) {
        break missingId;
      }

      id = R.id.buttonStampG;
      ImageButton buttonStampG = (ImageButton) rootView.findViewById(id);
      if (buttonStampG == null) {
        break missingId;
      }

      id = R.id.buttonStampH;
      ImageButton buttonStampH = (ImageButton) rootView.findViewById(id);
      if (buttonStampH == null) {
        break missingId;
      }

      id = R.id.buttonStampI;
      ImageButton buttonStampI = (ImageButton) rootView.findViewById(id);
      if (buttonStampI == null) {
        break missingId;
      }

      id = R.id.buttonStampJ;
      ImageButton buttonStampJ = (ImageButton) rootView.findViewById(id);
      if (buttonStampJ == null) {
        break missingId;
      }

      id = R.id.buttonStampK;
      ImageButton buttonStampK = (ImageButton) rootView.findViewById(id);
      if (buttonStampK == null) {
        break missingId;
      }

      id = R.id.buttonStampL;
      ImageButton buttonStampL = (ImageButton) rootView.findViewById(id);
      if (buttonStampL == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.stampChooserTitle;
      TextView stampChooserTitle = (TextView) rootView.findViewById(id);
      if (stampChooserTitle == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException only after every child lookup has passed.
      return new FragmentStampChooserBinding((ConstraintLayout) rootView, buttonBackgroundBlocker,
          buttonBrowseForStamp, buttonStampA, buttonStampB, buttonStampC, buttonStampD,
          buttonStampE, buttonStampF, buttonStampG, buttonStampH, buttonStampI, buttonStampJ,
          buttonStampK, buttonStampL, scrollView2, stampChooserTitle);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form; an ID unknown
    // to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
