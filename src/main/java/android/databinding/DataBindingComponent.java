package android.databinding;

/**
 * The component handed to every binding. It is generated per app and lists one getter per
 * instance binding adapter; this app declares none, so the interface is empty.
 */
public interface DataBindingComponent {
}
