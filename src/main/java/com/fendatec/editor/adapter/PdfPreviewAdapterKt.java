/*
 * Exposes one static final PairDiffCallBack, created once with argument 1.
 */
package com.fendatec.editor.adapter;

import com.fendatec.editor.dialog.tutorial.PairDiffCallBack;

public abstract class PdfPreviewAdapterKt {
    public static final PairDiffCallBack diffUtilCallback = new PairDiffCallBack(1);
}
