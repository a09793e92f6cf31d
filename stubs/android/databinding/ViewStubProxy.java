// Stand-in for the Android data binding runtime (its library AAR is not served by any registry): wraps a ViewStub
// of a binding layout and binds the layout it inflates.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {

    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            // The stub leaves the hierarchy here; from now on its layout is reached through the binding.
            mViewDataBinding = DataBindingUtil.bind(mContainingBinding.getBindingComponent(), inflated,
                    stub.getLayoutResource());
            mViewStub = null;
            mContainingBinding.invalidateAll();
            mContainingBinding.executePendingBindings();
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        // A listener set later on the stub replaces this one; the library's
        // ViewStubProxy.setOnInflateListener forwards to the caller's listener instead.
        mViewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /**
     * The stub until it has been inflated, then null.
     */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    /**
     * The binding of the inflated layout, or null before inflation.
     */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
