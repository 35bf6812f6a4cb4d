// Stand-in for androidx.databinding's runtime (not served here).
package androidx.databinding;

/**
 * The component that would hand binding adapters to the generated bindings. The app declares no
 * binding adapters, so it has no methods; the bindings only pass it along.
 */
public interface DataBindingComponent {
}
