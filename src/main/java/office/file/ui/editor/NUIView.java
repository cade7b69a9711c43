/*
 * Hosts a document view inside a frame layout and chooses which document view subclass to build
 * for a given file name. createDocView runs a fixed chain of tests and keeps the first match in
 * docView, while setOnDoneListener only stores the listener in doneListener.
 */
package office.file.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NUIView extends FrameLayout {
    public NUIDocView docView;
    public OnDoneListener doneListener = null;

    public NUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnDoneListener {
    }

    /**
     * The first passing test wins, so the seven string tests run before the four tests that take
     * the activity, and NUIDocViewOther is the fallback when nothing matches. Each call replaces
     * docView with a new instance.
     */
    public final void createDocView(String fileName) {
        // The later tests cast the context to Activity, so reaching them with a context that is
        // not an Activity throws ClassCastException. The string tests ahead of them need no such
        // cast.
        if (com.artifex.solib.a.c(fileName, "pdf"))
            docView = new NUIDocViewPdf(NUIView.this.getContext());
        else if (com.artifex.solib.a.c(fileName, "svg"))
            docView = new NUIDocViewMuPdf(NUIView.this.getContext());
        else if (com.artifex.solib.a.c(fileName, "epub"))
            docView = new NUIDocViewMuPdf(NUIView.this.getContext());
        else if (com.artifex.solib.a.c(fileName, "xps"))
            docView = new NUIDocViewMuPdf(NUIView.this.getContext());
        else if (com.artifex.solib.a.c(fileName, "fb2"))
            docView = new NUIDocViewMuPdf(NUIView.this.getContext());
        else if (com.artifex.solib.a.c(fileName, "xhtml"))
            docView = new NUIDocViewMuPdf(NUIView.this.getContext());
        else if (com.artifex.solib.a.c(fileName, "cbz"))
            docView = new NUIDocViewMuPdf(NUIView.this.getContext());

        else if (com.artifex.solib.k.c((Activity) NUIView.this.getContext(), fileName))
            docView = new NUIDocViewXls(NUIView.this.getContext());
        else if (com.artifex.solib.k.d((Activity) NUIView.this.getContext(), fileName))
            docView = new NUIDocViewPpt(NUIView.this.getContext());
        else if (com.artifex.solib.k.e((Activity) NUIView.this.getContext(), fileName))
            docView = new NUIDocViewPdf(NUIView.this.getContext());
        else if (com.artifex.solib.k.f((Activity) NUIView.this.getContext(), fileName))
            docView = new NUIDocViewDoc(NUIView.this.getContext());

        else
            docView = new NUIDocViewOther(NUIView.this.getContext());
    }

    public void setOnDoneListener(OnDoneListener listener) {
        doneListener = listener;
    }
}
