// Stand-in for an AndroidX registry of weak references that the start walks once; nothing
// registers in it here.
package registry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ResourceRegistry {
    public static int state;
    public static final Object lock = new Object();
    public static final List<WeakReference<Object>> references = new ArrayList<>();
}
