// Stand-in for the Android data binding runtime (its library AAR is not served by any registry): an Observable
// that keeps its property callbacks and tells them when a property changes.
package android.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {

    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Tells every registered callback that the property with this BR id changed. Callbacks added or
     * removed while notifying take effect from the next change.
     */
    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> snapshot;
        synchronized (mCallbacks) {
            if (mCallbacks.isEmpty()) {
                return;
            }
            snapshot = new ArrayList<>(mCallbacks);
        }
        // A callback removed by an earlier one during this loop is still called here; the
        // library's registry skips it.
        for (OnPropertyChangedCallback callback : snapshot) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
