// Stand-in for the Android data binding runtime (its library AAR is not served by any registry). A build would
// generate this interface with a getter per instance binding adapter; the app's layouts use none, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
