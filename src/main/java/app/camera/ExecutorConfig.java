/*
 * Declares a config option key under which a background Executor can be stored, with a null
 * default argument.
 */
package app.camera;

import camerax.ConfigOption;
import camerax.ReadableConfig;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends ReadableConfig {
    public static final ConfigOption OPTION_BACKGROUND_EXECUTOR = new ConfigOption("camerax.core.thread.backgroundExecutor", Executor.class, null);
}
