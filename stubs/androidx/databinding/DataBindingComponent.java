// Stand-in for androidx.databinding (databinding-runtime), which no registry serves: the
// component interface the generated bindings pass around. The app declares no binding adapters,
// so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
