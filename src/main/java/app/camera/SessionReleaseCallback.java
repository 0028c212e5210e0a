/*
 * Tears down a surface once a result or surface event arrives, picking one of three paths by kind.
 * Kind 0 releases a plain Surface and its SurfaceTexture. Kind 1, and any other kind, close an
 * OutputSurface and unregister its Surface from the single or dual processor's renderer.
 */
package app.camera;

import app.core.SurfaceEvent;
import app.core.SurfaceResult;
import app.gl.FrameProcessor;
import app.gl.GlRenderer;
import app.gl.OutputSurface;
import app.gl.dual.DualFrameProcessor;
import app.gl.util.GlChecks;
import app.util.ValueConsumer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SessionReleaseCallback implements ValueConsumer {
    public final Object session;
    public final Object target;
    /**
     * Chooses the branch in accept: 0 expects a Surface target and SurfaceTexture session, 1 a
     * FrameProcessor and OutputSurface, anything else a DualFrameProcessor and OutputSurface; a
     * mismatch fails at the cast.
     */
    public final int kind;

    public SessionReleaseCallback(Object target, Object session, int kind) {
        this.kind = kind;
        this.target = target;
        this.session = session;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 0:
                SurfaceResult r = (SurfaceResult) result;
                ((Surface) target).release();
                ((SurfaceTexture) session).release();
                break;
            case 1:
                SurfaceEvent ic = (SurfaceEvent) result;
                FrameProcessor processor = (FrameProcessor) target;
                OutputSurface output = (OutputSurface) session;
                output.close();
                // 移除该输出对应的 Surface，并在 GL 线程上从渲染器注销
                Surface surface = (Surface) processor.outputSurfaces.remove(output);
                if (surface != null) {
                    GlRenderer renderer = processor.renderer;
                    // The renderer's initialized flag and GL thread are checked before the surface
                    // is dropped from it.
                    GlChecks.requireState(renderer.initialized, true);
                    GlChecks.requireThread(renderer.glThread);
                    renderer.removeOutputSurface(surface, true);
                }
                break;
            default:
                SurfaceEvent ic2 = (SurfaceEvent) result;
                DualFrameProcessor dualProcessor = (DualFrameProcessor) target;
                OutputSurface dualOutput = (OutputSurface) session;
                dualOutput.close();
                // Same steps as kind 1, against the dual processor's own map and renderer.
                Surface dualSurface = (Surface) dualProcessor.outputSurfaces.remove(dualOutput);
                if (dualSurface != null) {
                    GlRenderer dualRenderer = dualProcessor.renderer;
                    GlChecks.requireState(dualRenderer.initialized, true);
                    GlChecks.requireThread(dualRenderer.glThread);
                    dualRenderer.removeOutputSurface(dualSurface, true);
                }
                break;
        }
    }
}
