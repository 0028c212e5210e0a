package app.camera;

import A.c_2;
import A.v0_2;

/**
 * Declares two option keys: the target class, typed as Class, and the target name, typed as
 * String.
 */
public interface TargetConfig extends v0_2 {
    public static final c_2 OPTION_TARGET_CLASS = new c_2("camerax.core.target.class", Class.class, null);
    public static final c_2 OPTION_TARGET_NAME = new c_2("camerax.core.target.name", String.class, null);
}
