// Stand-in for the consent SDK's follow-up task after a form is shown; with no server there is no
// next form to fetch, so the shown one stays loaded.
package tasks;

import messaging.FormManager;

public final class SelectorRunnable implements Runnable {
    public final FormManager target;
    public final int selector;

    public SelectorRunnable(FormManager target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void run() {
    }
}
