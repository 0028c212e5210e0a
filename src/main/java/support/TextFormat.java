/*
 * Provides two small builders meant to be chained. builderOf starts a StringBuilder with a prefix,
 * a number and a suffix; for example, ("a", 3, "b") gives a3b. appendToString then adds two more
 * strings and returns the whole text.
 */
package support;

/** String building helpers of the picker's summary and empty text. */
public final class TextFormat {
    /** Appends value then suffix to builder and returns the text. */
    public static String appendToString(String value, String suffix, StringBuilder builder) {
        // The passed builder is changed in place, so a second call on the same builder returns the
        // earlier text plus both appends again.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder holding prefix, number and suffix, for more to be appended. */
    public static StringBuilder builderOf(String prefix, int number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
