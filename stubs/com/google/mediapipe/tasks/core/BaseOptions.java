/* Stand-in for MediaPipe's com.google.mediapipe.tasks.core.BaseOptions: the delegate only (model files are not
   read); the landmarker stand-ins refuse Delegate.GPU, since these machines have none. */
package com.google.mediapipe.tasks.core;

public class BaseOptions {
    public final Delegate delegate;

    BaseOptions(Delegate delegate) {
        this.delegate = delegate;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Throws when the delegate is GPU (no GPU here). */
    public void checkDelegate() {
        if (delegate == Delegate.GPU) throw new IllegalStateException("GPU delegate unavailable");
    }

    public static class Builder {
        private Delegate delegate = Delegate.CPU;

        /** The model file is not read. */
        public Builder setModelAssetPath(String modelAssetPath) {
            return this;
        }

        public Builder setDelegate(Delegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions(delegate);
        }
    }
}
