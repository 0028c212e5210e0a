/* Stand-in for a library internal (AppCompat night-mode manager, told of time/power changes): only the members this project calls. */
package appcompat;

public interface AutoNightModeManager {
    void onChange();
}
