// Compile-only stand-in for androidx Fragment, so that AndPermission's overloads resolve (the app uses no androidx).
package androidx.fragment.app;

public class Fragment {
}
