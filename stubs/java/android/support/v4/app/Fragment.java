// Stands in for: com.android.support:support-v4 Fragment (not on Maven Central), the type ARouter 1.5.2's
// _ARouter tests a routed fragment against; the app's fragments are androidx ones.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
