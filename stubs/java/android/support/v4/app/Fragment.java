// Stands in for the support-library android.support.v4.app.Fragment: the ARouter route processor
// looks this type up at compile time; nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
