// Stand-in for androidx.databinding.MergedDataBinderMapper (databinding runtime): asks each added mapper and its dependencies in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's class, asks the mappers only for single-view bindings.
 */
public class MergedDataBinderMapper extends DataBinderMapper {
    private final List<DataBinderMapper> all = new ArrayList<>();

    /** Adds the mapper and, once each, the mappers it depends on. */
    public void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper known : all) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        all.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : all) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
