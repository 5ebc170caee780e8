package androidx.databinding;

/**
 * The app's binding component, which the data-binding build step writes: the layouts here use no
 * binding adapters held by an instance, so it has no members.
 */
public interface DataBindingComponent {
}
