package androidx.databinding;

/**
 * The data-binding compiler writes this class into the app module (it merges the mappers of the
 * app and its libraries); with no such compiler in the build it is written by hand.
 * DataBindingUtil creates it when it loads.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alnotro.stewotrunner.DataBinderMapperImpl());
    }
}
