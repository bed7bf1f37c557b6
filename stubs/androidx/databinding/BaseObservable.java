// Stand-in for androidx.databinding.BaseObservable (databinding runtime, not served by any registry here).
package androidx.databinding;

/**
 * Keeps no callbacks, unlike the library's class, which notifies registered ones.
 */
public class BaseObservable {
    /** The bindings call this when a variable is set; nothing in the app listens for it. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
