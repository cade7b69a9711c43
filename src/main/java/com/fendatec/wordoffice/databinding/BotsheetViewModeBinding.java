/*
 * Typed holder for the nine views of the view-mode bottom sheet. These are day, night and sepia
 * theme buttons, horizontal and vertical layout buttons, continuous-scrolling and show-page
 * switches, a brightness SeekBar, and the layout that holds the show-page row. Each field is final
 * and set once in the constructor from the views the caller passes.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BotsheetViewModeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnDay;
    @NonNull
    public final AppCompatTextView btnHorizontal;
    @NonNull
    public final AppCompatTextView btnNight;
    @NonNull
    public final AppCompatTextView btnSepia;
    @NonNull
    public final AppCompatTextView btnVertical;
    @NonNull
    public final SwitchCompat checkboxContinuousScrolling;
    @NonNull
    public final SwitchCompat checkboxShowPage;
    @NonNull
    public final SeekBar sbBrightness;
    @NonNull
    public final LinearLayoutCompat viewShowPage;

    public BotsheetViewModeBinding(DataBindingComponent _bindingComponent, View _root,
            AppCompatTextView btnDay, AppCompatTextView btnHorizontal, AppCompatTextView btnNight,
            AppCompatTextView btnSepia, AppCompatTextView btnVertical,
            SwitchCompat checkboxContinuousScrolling, SwitchCompat checkboxShowPage, SeekBar sbBrightness,
            LinearLayoutCompat viewShowPage) {
        // A local field count of 0 means ViewDataBinding registers no observed fields for this
        // sheet.
        super(_bindingComponent, _root, 0);
        this.btnDay = btnDay;
        this.btnHorizontal = btnHorizontal;
        this.btnNight = btnNight;
        this.btnSepia = btnSepia;
        this.btnVertical = btnVertical;
        this.checkboxContinuousScrolling = checkboxContinuousScrolling;
        this.checkboxShowPage = checkboxShowPage;
        // The SeekBar is stored without any range or listener attached. Its bounds and its effect
        // on brightness are set wherever this binding is used.
        this.sbBrightness = sbBrightness;
        this.viewShowPage = viewShowPage;
    }
}
