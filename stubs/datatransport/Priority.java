/* Stand-in for a library internal (transport event priority and its int mapping): only the members this project calls. */
package datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST;

    /** The priority stored as value. */
    public static Priority fromValue(int value) {
        return values()[value];
    }
}
