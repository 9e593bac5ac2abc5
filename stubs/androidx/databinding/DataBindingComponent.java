// Stand-in for the androidx data-binding runtime: the component type handed to every binding (the app declares no binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
