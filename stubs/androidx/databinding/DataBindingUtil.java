// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, served by Google's
// repository only). Only the member the app's checked-in binding classes call.
package androidx.databinding;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    /** No default binding component is set in this app. */
    public static Object getDefaultComponent() {
        // This stub always gives null; the library returns whatever setDefaultComponent last
        // stored, which is null only until that is called.
        return null;
    }
}
