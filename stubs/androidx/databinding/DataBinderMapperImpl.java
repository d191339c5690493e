// Stands for the root mapper that the data-binding compiler generates into the app (the real
// tool chain writes androidx.databinding.DataBinderMapperImpl for each application); no registry
// serves it. It joins the app's mapper, and through collectDependencies the library mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calremex.xqrj.DataBinderMapperImpl());
    }
}
