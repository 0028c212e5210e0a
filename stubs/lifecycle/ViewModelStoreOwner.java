/* Stand-in for a library internal (lifecycle view-model store owner): only the members this project calls. */
package lifecycle;

public interface ViewModelStoreOwner {
    Object getViewModelStore();
}
