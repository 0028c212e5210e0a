/* Stand-in for a library internal (fragment manager): only the members this project calls. */
package fragment;

import java.util.ArrayList;

public final class FragmentManager {
    /** Back stack of BackStackRecords. */
    public ArrayList backStack;
    /** Records to execute and whether each is a pop. */
    public ArrayList tmpRecords;
    public ArrayList tmpIsPop;
    /** True while records execute. */
    public boolean executingActions;
    public final FragmentStore fragmentStore = new FragmentStore();
    public final BackCallback backCallback = new BackCallback();
    public BackDispatcher backDispatcher;

    /** Makes the scratch lists ready. */
    public void ensureExecReady(boolean allowStateLoss) {
        // allowStateLoss is ignored and nothing throws here, unlike AndroidX, which throws if
        // actions are already executing or if state was saved and loss is not allowed.
        if (tmpRecords == null) {
            tmpRecords = new ArrayList();
            tmpIsPop = new ArrayList();
        }
    }

    /** Runs pending actions (this stand-in queues none) and refreshes the back callback. */
    public void execPendingActions(boolean allowStateLoss) {
        ensureExecReady(allowStateLoss);
        updateBackCallback();
    }

    public void executeOps(ArrayList records, ArrayList isPop) {
        for (int i = 0; i < records.size(); i++) {
            ((BackStackRecord) records.get(i)).execute((Boolean) isPop.get(i));
        }
    }

    /** Clears the scratch lists after execution. */
    public void cleanupExec() {
        executingActions = false;
        tmpIsPop.clear();
        tmpRecords.clear();
    }

    /** The back callback is enabled while the back stack has entries. */
    public void updateBackCallback() {
        backCallback.enabled = backStack != null && !backStack.isEmpty();
    }
}
