// Stand-in for androidx.databinding.DataBindingComponent (generated per app by the databinding compiler; this app has only static adapters, so it is empty).
package androidx.databinding;

public interface DataBindingComponent {
}
