// Stand-in for androidx.databinding.ViewDataBinding (databinding runtime, not served by any registry here).
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/** Base of the generated bindings: finds a layout's views and runs the bindings when values change. */
public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    /** True while executeBindings runs, so that a change made by it waits for the next turn. */
    private boolean running;

    /**
     * Keeps neither component nor fieldCount; the library sizes its field listeners from
     * fieldCount.
     */
    protected ViewDataBinding(Object component, View root, int fieldCount) {
        this.root = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    /** No layout here reads LiveData, so a binding needs no lifecycle owner. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    /**
     * Called by the setters: on the main thread the views update at once; from another thread, or
     * while this binding updates, on the main thread's next turn.
     */
    protected void requestRebind() {
        if (running || Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::update);
        } else {
            // Runs at once on the main thread; the library always defers the rebind to the next
            // frame.
            update();
        }
    }

    private void update() {
        if (running || !hasPendingBindings()) {
            return;
        }
        running = true;
        try {
            executeBindings();
        } finally {
            running = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.update();
    }

    /** An included binding updates itself when its values change, so the including one keeps no link. */
    protected void setContainedBinding(ViewDataBinding included) {
    }

    /** Nothing here looks a binding up from its root view, so the root is left as it is. */
    protected void setRootTag(View view) {
    }

    protected static Drawable getDrawableFromResource(View view, int id) {
        return view.getContext().getDrawable(id);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach, Object component) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attach, (DataBindingComponent) component);
    }

    protected static <T extends ViewDataBinding> T bind(Object component, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) component, view, layoutId);
    }

    /**
     * Returns the layout's views by slot, as the generated constructor reads them: the root in slot
     * 0, a view tagged binding_N in slot N, a view whose id idSlots lists in that slot, and for an
     * included layout (its root tagged layout/NAME_0) a binding of its own in the slot includes
     * gives.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int slotCount, IncludedLayouts includes, SparseIntArray idSlots) {
        Object[] slots = new Object[slotCount];
        slots[0] = root;
        collect(root, slots, component, includes, idSlots);
        return slots;
    }

    private static void collect(View parent, Object[] slots, DataBindingComponent component, IncludedLayouts includes, SparseIntArray idSlots) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
            if (includes != null && tag.startsWith("layout/")) {
                // The views under an included layout's root belong to its own binding.
                int[] include = includes.byName.get(tag.substring("layout/".length(), tag.length() - "_0".length()));
                slots[include[0]] = DataBindingUtil.bind(component, view, include[1]);
            } else {
                if (tag.startsWith("binding_")) {
                    slots[Integer.parseInt(tag.substring("binding_".length()))] = view;
                } else if (idSlots != null && idSlots.indexOfKey(view.getId()) >= 0) {
                    slots[idSlots.get(view.getId())] = view;
                }
                collect(view, slots, component, includes, idSlots);
            }
        }
    }

    /** The layouts that a layout includes, found by name wherever they sit in it. */
    public static class IncludedLayouts {
        /** Layout name to {slot of its binding, its layout id}. */
        private final Map<String, int[]> byName = new HashMap<>();

        public IncludedLayouts(int slotCount) {
        }

        public void setIncludes(int parentSlot, String[] names, int[] slots, int[] layoutIds) {
            for (int i = 0; i < names.length; i++) {
                byName.put(names[i], new int[] {slots[i], layoutIds[i]});
            }
        }
    }
}
