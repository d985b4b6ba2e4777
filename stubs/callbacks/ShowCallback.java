// Stand-in for the app-open ad's show-complete listener that needs no follow-up.
package callbacks;

import appopen.ShowCompleteListener;

public final class ShowCallback implements ShowCompleteListener {
}
