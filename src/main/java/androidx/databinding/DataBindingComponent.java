package androidx.databinding;

/**
 * The data-binding compiler generates this interface per app, with a getter for each class whose
 * binding adapters are instance methods. Every binding adapter of this app is static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
