// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, served by Google's
// repository only). Only the members the app's checked-in binding classes call.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Base of data-binding classes. This build generates no binding implementations, so the
 * static factories inflate the layout but have no binding object to return (null), as the
 * real library does for a layout its mapper does not know.
 */
public abstract class ViewDataBinding implements ViewBinding {

    private final View mRoot;

    /**
     * Ignores bindingComponent and localFieldCount, which the library keeps for observable-field
     * listeners and rebinding.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        inflater.inflate(layoutId, parent, attachToParent);
        return null;
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return null;
    }
}
