// Stand-in for lifecycle's MethodCallsLogger: which observer methods one dispatch has called.
package tracking;

import java.util.HashMap;

/**
 * Lacks MethodCallsLogger's approveCall.
 */
public final class MethodCallLog {
    public final HashMap calledMethods = new HashMap();
}
