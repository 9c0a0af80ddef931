package androidx.databinding;

/**
 * The app's data binding component. Every binding adapter of the app is a static method, so the
 * component has no instance getters.
 */
public interface DataBindingComponent {
}
