/*
 * Tracks saved signature images as a list of file paths for observers. saveSignature writes a
 * bitmap as a timestamp-named PNG, loadSavedSignature rescans a directory and posts its PNG paths
 * to the lazily created live data, and deleteFile removes a file through FileProvider. The list
 * changes only when loadSavedSignature runs, so saving or deleting does not refresh it.
 */
package word.alldocument.edit.viewmodel;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SignatureViewModel extends ViewModel {

    private final String tag = SignatureViewModel.class.getName();
    private final Lazy signatureListLiveData;

    {
        // The live data is created on first access.
        this.signatureListLiveData = LazyKt.lazy(SignatureListFactory.INSTANCE);
    }

    public final void deleteFile(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        // The authority is the package name plus ".provider"; a path outside the provider's
        // configured roots makes getUriForFile throw IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n         \u2026     File(path)\n        )");
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        contentResolver.delete(uriForFile, null, null);
    }

    public final MutableLiveData<List<String>> getSignatureListLiveData() {
        // The first call creates the live data through the lazy delegate; later calls get that
        // same instance.
        return (MutableLiveData) this.signatureListLiveData.getValue();
    }

    public final String getTag() {
        return this.tag;
    }

    public final void loadSavedSignature(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        File[] listFiles = new File(path).listFiles();
        List<String> arrayList = new ArrayList();
        // A null listing, as for a path that is not a directory, still posts an empty list.
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.exists() && file.isFile() && file.length() > 0) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    String lowerCase = name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // Lowercasing with Locale.ROOT lets "Sig.PNG" match, while "a.jpg" and
                    // zero-length files are skipped.
                    if (StringsKt.endsWith(lowerCase, ".png", false)) {
                        String filePath = file.getPath();
                        Intrinsics.checkNotNullExpressionValue(filePath, "it.path");
                        arrayList.add(filePath);
                    }
                }
            }
        }
        // postValue allows this to be called off the main thread.
        getSignatureListLiveData().postValue(arrayList);
    }

    public final void saveSignature(String path, Bitmap bitmap) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            // With path "/sigs" and a clock reading of 1234 ms, the file is "/sigs/1234.png"; two
            // saves in the same millisecond write to the same file.
            FileOutputStream fileOutputStream = new FileOutputStream(new StringBuilder(path).append(File.separator).append(System.currentTimeMillis()).append(".png").toString());
            try {
                // PNG is lossless, so quality 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } finally {
                // Runs even if compress throws, so the stream is always released.
                fileOutputStream.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets checked
        // exceptions escape undeclared; it never returns, and the return type only serves throw
        // rethrow(e).
        throw (T) thrown;
    }
}
