/*
 * Binds the read-mode bar: the page list, an edit button, a nested feature bar and an auto-scroll
 * panel with play, speed and close controls. bind casts the root to LinearLayout, and the
 * constructor then looks each view up once. The nested bar is bound through
 * LayoutReadBotFeatureBinding, so its buttons are reached as bottomFeature fields, not here.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.officedocument.word.docx.document.viewer.R;

/** View binding of layout_read_short_mode: the read-mode bar with its page list and auto scroll controls. */
public final class LayoutReadShortModeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout autoScrollContainer;
    public final LayoutReadBotFeatureBinding bottomFeature;
    public final LinearLayout btnAutoScroll;
    public final ImageView btnClose;
    public final ImageView btnDecreaseSpeed;
    public final ImageView btnIncreaseSpeed;
    public final ImageView fabEdit;
    public final ImageView imgPlayStop;
    public final RecyclerView listPageView;
    public final TextView tvTime;

    private LayoutReadShortModeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // This must be found before the auto-scroll lookups below, because they search only inside
        // it.
        autoScrollContainer = rootView.findViewById(R.id.autoScrollContainer);
        // The included view must itself be a LinearLayout, because
        // LayoutReadBotFeatureBinding.bind casts it.
        bottomFeature = LayoutReadBotFeatureBinding.bind(rootView.findViewById(R.id.bottomFeature));
        // The feature bar has its own btnAutoScroll, a TextView. Searching from this container
        // rather than from the root keeps the lookup inside the panel and gets this LinearLayout.
        btnAutoScroll = autoScrollContainer.findViewById(R.id.btnAutoScroll);
        btnClose = autoScrollContainer.findViewById(R.id.btnClose);
        btnDecreaseSpeed = autoScrollContainer.findViewById(R.id.btnDecreaseSpeed);
        btnIncreaseSpeed = autoScrollContainer.findViewById(R.id.btnIncreaseSpeed);
        imgPlayStop = autoScrollContainer.findViewById(R.id.imgPlayStop);
        tvTime = autoScrollContainer.findViewById(R.id.tvTime);
        fabEdit = rootView.findViewById(R.id.fabEdit);
        listPageView = rootView.findViewById(R.id.listPageView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReadShortModeBinding bind(@NonNull View rootView) {
        return new LayoutReadShortModeBinding((LinearLayout) rootView);
    }
}
