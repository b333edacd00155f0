/*
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, served by no registry here).
 * The app declares no binding adapters, so the component has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
