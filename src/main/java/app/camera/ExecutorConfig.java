package app.camera;

import A.c_2;
import A.v0_2;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends v0_2 {
    /**
     * Option key for the background Executor, identified by its string id.
     */
    public static final c_2 OPTION_BACKGROUND_EXECUTOR = new c_2("camerax.core.thread.backgroundExecutor", Executor.class, null);
}
