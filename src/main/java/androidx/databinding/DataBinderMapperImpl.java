package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the mappers of the app's modules. main's
 * mapper brings in the feature modules, common, libcore and the SDKs through its dependencies;
 * login's layouts are reached through login's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.oa8000.main.DataBinderMapperImpl());
    addMapper(new com.oa8000.login.DataBinderMapperImpl());
  }
}
