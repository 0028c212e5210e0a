/* Stand-in for a library internal (transport event priority and its int mapping): only the members this project calls. */
package U0;

public enum a_2 {
    DEFAULT, VERY_LOW, HIGHEST;

    /** The priority stored as value. */
    public static a_2 b(int value) {
        return values()[value];
    }
}
