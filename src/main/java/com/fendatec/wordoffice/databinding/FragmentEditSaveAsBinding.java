/*
 * Holds final references to nine identified views of one layout, among them an EditText for a file
 * name and a RecyclerView, so screen code can use them without lookups. The class is abstract: a
 * subclass locates the views and passes them to the constructor, which only stores them.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentEditSaveAsBinding extends ViewDataBinding {
    public final IkmWidgetAdView bannerSaveFile;

    /**
     * A TextView, not a Button, despite the btn prefix.
     */
    public final TextView btnFileSave;

    public final ImageView btnToolbarBack;

    public final EditText editFileName;

    public final LinearLayout pathLayout;

    public final RecyclerView rcvStorage;

    public final LinearLayout rootPathLayout;

    public final LinearLayout toolbarLayout;

    public final TextView tvToolbarName;

    /**
     * Parameters follow alphabetical field order. A subclass must pass each view in exactly this
     * position, because same-typed views swapped here would still compile but wire the wrong
     * widget.
     */
    public FragmentEditSaveAsBinding(Object _bindingComponent, View _root,
            IkmWidgetAdView bannerSaveFile, TextView btnFileSave, ImageView btnToolbarBack,
            EditText editFileName, LinearLayout pathLayout, RecyclerView rcvStorage,
            LinearLayout rootPathLayout, LinearLayout toolbarLayout, TextView tvToolbarName) {
        // A local field count of 0, since the layout observes nothing.
        super(_bindingComponent, _root, 0);
        this.bannerSaveFile = bannerSaveFile;
        this.btnFileSave = btnFileSave;
        this.btnToolbarBack = btnToolbarBack;
        this.editFileName = editFileName;
        this.pathLayout = pathLayout;
        this.rcvStorage = rcvStorage;
        this.rootPathLayout = rootPathLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvToolbarName = tvToolbarName;
    }
}
