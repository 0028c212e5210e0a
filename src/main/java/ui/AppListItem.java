/*
 * Holds one picker row's label and package, with a mutable selected flag that row taps and select
 * all or none change in place.
 */
package ui;

/** One launchable app in the picker; selected = detection is active in it. */
public final class AppListItem {
    public final String label;
    public final String packageName;
    public boolean selected;

    public AppListItem(String label, String packageName, boolean selected) {
        this.label = label;
        this.packageName = packageName;
        this.selected = selected;
    }
}
