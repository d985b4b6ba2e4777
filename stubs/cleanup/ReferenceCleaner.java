// Stand-in for AndroidX's cleaner of a registered referent; nothing registers here, so there is
// nothing to release.
package cleanup;

public final class ReferenceCleaner {
    public static void clear(Object referent) {
    }
}
