/*
 * Gives the read screen its four feature buttons as fields. bind casts the given view to
 * LinearLayout, so a root of any other type fails with ClassCastException there. The private
 * constructor then finds each button by id once.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.officedocument.word.docx.document.viewer.R;

/** View binding of layout_read_bot_feature: the read-mode feature buttons. */
public final class LayoutReadBotFeatureBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnAutoScroll;
    public final TextView btnScreenMirror;
    public final TextView btnShare;
    public final TextView btnViewMode;

    private LayoutReadBotFeatureBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the root, so the first view found with that id
        // is the one kept.
        btnAutoScroll = rootView.findViewById(R.id.btnAutoScroll);
        btnScreenMirror = rootView.findViewById(R.id.btnScreenMirror);
        btnShare = rootView.findViewById(R.id.btnShare);
        btnViewMode = rootView.findViewById(R.id.btnViewMode);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReadBotFeatureBinding bind(@NonNull View rootView) {
        return new LayoutReadBotFeatureBinding((LinearLayout) rootView);
    }
}
