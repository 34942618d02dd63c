/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry serves: the
 * component a binding is created with. The app's bindings use no binding adapters of their own.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
