package android.databinding;

/**
 * What the databinding compiler generates for an app: the component handed to each binding. The
 * layouts declare no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
