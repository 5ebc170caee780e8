package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the data-binding compiler writes it in a build
 * with data binding on): it hands layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.prirevio.universalassistance.DataBinderMapperImpl());
    }
}
