/* Stand-in for MediaPipe's com.google.mediapipe.tasks.core.BaseOptions: the model path (never read) and the
   delegate; createFromOptions refuses Delegate.GPU, since these machines have none. */
package com.google.mediapipe.tasks.core;

public class BaseOptions {
    public final String modelAssetPath;
    public final Delegate delegate;

    BaseOptions(String modelAssetPath, Delegate delegate) {
        this.modelAssetPath = modelAssetPath;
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
        private String modelAssetPath;
        private Delegate delegate = Delegate.CPU;

        public Builder setModelAssetPath(String modelAssetPath) {
            this.modelAssetPath = modelAssetPath;
            return this;
        }

        public Builder setDelegate(Delegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions(modelAssetPath, delegate);
        }
    }
}
