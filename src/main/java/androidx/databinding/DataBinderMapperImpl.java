package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands each layout to the app's own
 * mapper, com.prirevio.universalassistance.DataBinderMapperImpl, which knows the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.prirevio.universalassistance.DataBinderMapperImpl());
    }
}
