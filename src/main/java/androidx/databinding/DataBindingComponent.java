package androidx.databinding;

/**
 * The binding component the data-binding compiler generates for an app: it would hold the instance
 * binding adapters, and the app has none, so it has no members.
 */
public interface DataBindingComponent {
}
