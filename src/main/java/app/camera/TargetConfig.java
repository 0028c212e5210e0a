/*
 * Declares two config option keys, one typed as Class and one as String, for a target's class and
 * name.
 */
package app.camera;

import camerax.ConfigOption;
import camerax.ReadableConfig;

public interface TargetConfig extends ReadableConfig {
    public static final ConfigOption OPTION_TARGET_CLASS = new ConfigOption("camerax.core.target.class", Class.class, null);
    public static final ConfigOption OPTION_TARGET_NAME = new ConfigOption("camerax.core.target.name", String.class, null);
}
