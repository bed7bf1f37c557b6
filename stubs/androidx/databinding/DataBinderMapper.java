// Stand-in for androidx.databinding.DataBinderMapper (databinding runtime, not served by any registry here).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Makes the bindings of one module's layouts. */
public abstract class DataBinderMapper {
    /** The binding for a layout's root view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The mappers of the modules whose layouts this module uses. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    // The generated mappers also answer these; nothing here asks them.

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Fixed null, 0 and null here; the library leaves these abstract.
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }
}
