// Stand-in for the Android support library's Fragment: only the type, which Glide 3 names in its
// with(...) overloads.
package android.support.v4.app;

public class Fragment {
}
