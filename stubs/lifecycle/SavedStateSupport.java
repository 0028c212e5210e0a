/* Stand-in for a library internal (lifecycle saved-state support): only the members this project calls. */
package lifecycle;

public final class SavedStateSupport {
    private SavedStateSupport() {
    }

    /** The store of owner. */
    public static Object storeOf(ViewModelStoreOwner owner) {
        return owner.getViewModelStore();
    }
}
