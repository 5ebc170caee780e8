package androidx.databinding;

/**
 * The app's binding component, which the data-binding runtime hands to each binding. The
 * data-binding compiler writes it as an empty interface when no binding adapter needs an
 * instance, as here.
 */
public interface DataBindingComponent {
}
