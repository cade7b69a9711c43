/*
 * Starts text recognition for each bitmap in a list as the coroutine body that
 * OCRViewModel.handlerOCRImage launches on the Default dispatcher. It allocates a result list with
 * one null slot per bitmap. It then passes each bitmap, its index and that shared list to
 * OCRViewModel.recognizeText, wrapped in an OcrResultCallback. The job returns as soon as every
 * recognition has been started; the callbacks gather the results later.
 */
package word.alldocument.edit.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(
        c = "word.alldocument.edit.viewmodel.OCRViewModel$handlerOCRImage$1",
        f = "OCRViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HandlerOcrImageJob extends SuspendLambda implements Function2<Object, Object, Object> {


    public final Context context;
    public final List<Bitmap> bitmapList;
    // The ordinal of the chosen OCRLanguageType; recognizeText compares it against several
    // ordinals to pick a recognizer.
    public final int languageOrdinal;
    public final OCRViewModel viewModel;

    public HandlerOcrImageJob(List<Bitmap> bitmapList,
            OCRViewModel viewModel, Context context, int languageOrdinal, Continuation<? super HandlerOcrImageJob> completion) {
        super(2, (Continuation) completion);
        this.bitmapList = bitmapList;
        this.viewModel = viewModel;
        this.context = context;
        this.languageOrdinal = languageOrdinal;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        HandlerOcrImageJob job = new HandlerOcrImageJob(this.bitmapList,
                this.viewModel, this.context, this.languageOrdinal, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((HandlerOcrImageJob) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Each recognition completes asynchronously; its text goes to its bitmap's slot, so the
        // list keeps bitmap order.
        final ArrayList<String> listResult = new ArrayList<>(Collections.nCopies(this.bitmapList.size(), (String) null));
        Iterator<Bitmap> iterator = this.bitmapList.iterator();

        int index;
        for (index = 0; iterator.hasNext(); ++index) {
            Object item = iterator.next();
            // The index can only turn negative after Integer.MAX_VALUE items; the check raises an
            // overflow error instead of using a negative slot.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Bitmap bitmap = (Bitmap) item;
            // The index is the slot of this bitmap's text in the list.
            viewModel.recognizeText(context, languageOrdinal, bitmap, new OcrResultCallback(listResult, index, bitmapList, viewModel));
        }

        return Unit.INSTANCE;
    }
}
