package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it joins the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fendatec.wordoffice.DataBinderMapperImpl());
    }
}
