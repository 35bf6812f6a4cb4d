package androidx.databinding;

/**
 * The app's list of data-binding mappers, in the shape the data-binding compiler generates it;
 * DataBindingUtil makes its bindings through this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The app's mapper is the only one added, so only the app's layouts get bindings.
     */
    DataBinderMapperImpl() {
        addMapper(new com.calbedor.mobileprinter.DataBinderMapperImpl());
    }
}
