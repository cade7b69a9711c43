package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it joins the app's own mapper and
 * the second app's (the payment pop-up's bindings).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fendatec.wordoffice.DataBinderMapperImpl());
        addMapper(new com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.DataBinderMapperImpl());
    }
}
