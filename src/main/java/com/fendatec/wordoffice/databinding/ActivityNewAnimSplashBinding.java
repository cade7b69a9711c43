/*
 * Typed holder for the five views of the animated splash screen: a Lottie animation view, the app
 * name and welcome texts, an icon image and a layout named process. Each field is final and set
 * once in the constructor from the views the subclass passes up.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityNewAnimSplashBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animUserChoice;
    @NonNull
    public final AppCompatTextView appName;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearLayoutCompat process;
    @NonNull
    public final AppCompatTextView welcomeText;

    public ActivityNewAnimSplashBinding(DataBindingComponent _bindingComponent, View _root,
            LottieAnimationView animUserChoice, AppCompatTextView appName, AppCompatImageView icon,
            LinearLayoutCompat process, AppCompatTextView welcomeText) {
        // A local field count of 0 means ViewDataBinding registers no observed fields for this
        // splash layout.
        super(_bindingComponent, _root, 0);
        this.animUserChoice = animUserChoice;
        this.appName = appName;
        this.icon = icon;
        this.process = process;
        this.welcomeText = welcomeText;
    }
}
