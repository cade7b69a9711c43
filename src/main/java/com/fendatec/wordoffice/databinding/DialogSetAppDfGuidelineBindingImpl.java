/*
 * Binding for a dialog showing a banner, two titles and an OK button; it binds no data. The
 * constructor forwards those four views to the base class, the static table places five view ids
 * in slots 1 to 5, and a single dirty bit ties invalidateAll, hasPendingBindings and
 * executeBindings together.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ironsource.adqualitysdk.sdk.R;

public final class DialogSetAppDfGuidelineBindingImpl extends DialogSetAppDfGuidelineBinding  {

    public static final  SparseIntArray sViewsWithIds;

    static {
        // Ids come from three different generated R classes, so each entry except those from the
        // imported one names its class in full.
        sViewsWithIds = new SparseIntArray();
        // The line view takes slot 1 but has no constructor parameter.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.banner, 2);
        sViewsWithIds.put(com.mbridge.msdk.R.id.title, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.title_xiaomi, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnOK, 5);
    }


    public DialogSetAppDfGuidelineBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView banner, AppCompatTextView btnOK, AppCompatTextView title,
            AppCompatTextView titleXiaomi) {
        super(bindingComponent, root, banner, btnOK, title, titleXiaomi);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Raised so that hasPendingBindings returns true until the next pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
