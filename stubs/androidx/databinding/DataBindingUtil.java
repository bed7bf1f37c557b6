// Stand-in for androidx.databinding.DataBindingUtil (databinding runtime, not served by any registry here).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    /** The app's mapper (androidx.databinding.DataBinderMapperImpl in src/main), which knows every layout. */
    private static final DataBinderMapper LAYOUTS = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** The app's layouts use only static adapters, so their bindings get no component. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach) {
        return inflate(inflater, layoutId, parent, attach, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attach);
        if (parent != null && attach) {
            // inflate gave back the parent; the layout's root is the child it just added.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last added child; the library binds every view the layout added.
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) LAYOUTS.getDataBinder(component, root, layoutId);
    }
}
