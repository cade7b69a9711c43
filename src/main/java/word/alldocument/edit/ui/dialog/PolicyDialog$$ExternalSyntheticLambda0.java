/*
 * Keeps a bottom sheet's tv_confirm view in step with a compound button: each change of the
 * checked state passes the new state, with that view, to ViewUtilsKt.setEnable.
 */
package word.alldocument.edit.ui.dialog;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.officedocument.word.docx.document.viewer.R;

import kotlin.jvm.internal.Intrinsics;

import word.alldocument.edit.extension.ViewUtilsKt;

public final class PolicyDialog$$ExternalSyntheticLambda0 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Bottom sheet that holds tv_confirm; the view is looked up again on every change.
     */
    public final BottomSheetDialog dialog;

    public PolicyDialog$$ExternalSyntheticLambda0(BottomSheetDialog bottomSheetDialog) {
        dialog = bottomSheetDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BottomSheetDialog bottomSheetDialog = dialog;
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$this_apply");
        TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.tv_confirm);
        // Throws if the sheet has no tv_confirm view, so its layout must contain one.
        Intrinsics.checkNotNullExpressionValue(textView, "tv_confirm");
        // Ticking the button passes true and unticking it passes false.
        ViewUtilsKt.setEnable(textView, isChecked);
    }
}
