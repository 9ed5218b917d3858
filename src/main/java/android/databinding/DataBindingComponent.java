package android.databinding;

/**
 * The component handed to the binding classes. Every binding adapter of the app is static, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
