// Stand-in for Android data binding (android.databinding, com.android.databinding:library),
// which no registry that the build reaches serves. The component that a binding hands to its
// binding adapters; the app declares no adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
