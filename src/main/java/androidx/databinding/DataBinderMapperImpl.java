package androidx.databinding;

/**
 * The app's merged mapper, as the databinding build generates it: DataBindingUtil asks the app's
 * mapper first, then the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The merged mapper also adds every mapper this one's collectDependencies returns.
    addMapper(new com.tallebex.apk.DataBinderMapperImpl());
  }
}
