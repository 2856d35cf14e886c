// Stand-in for the support library's loader.
package android.support.v4.b;

public class e {
}
