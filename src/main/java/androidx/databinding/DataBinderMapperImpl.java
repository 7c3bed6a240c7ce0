package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates, as the data-binding compiler generates it: the
 * app module's mapper, which adds the library and joystick mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renrivel.renrivel.DataBinderMapperImpl());
    }
}
