// Stand-in for the Android support library's FragmentActivity: only the type, which Glide 3 names
// in its with(...) overloads.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
