/*
 * The constructor registers the app's mapper once, and every later layout lookup goes through the
 * merged mapper's list.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, which the data-binding build step writes: it hands each
 * layout to the app's own mapper (and, through it, to the base adapters' one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.prirevio.universalassistance.DataBinderMapperImpl());
    }
}
