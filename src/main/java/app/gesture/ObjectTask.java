/*
 * Bundles several small callbacks behind one class, where kind picks which branch each interface
 * method runs and what type target is cast to. It hands future completers to camera objects, runs
 * event-store database work inside transactions, handles image-reader callbacks, forwards observed
 * data, and runs the per-frame gesture analysis for a CameraGestureService. Each instance keeps
 * one kind and one target for its whole life, and a kind that does not match target's real type
 * fails with ClassCastException at the cast. analyzeFrame reads settings and thresholds, feeds
 * detection results into three HoldTrigger state machines and publishes the outcome into static
 * FrameStats fields.
 */
package app.gesture;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.example.noseswipe.service.CameraGestureService;

import app.input.HoldTrigger;
import app.input.GestureState;
import app.input.HolisticDetector;
import app.input.DetectResult;
import app.settings.Thresholds;

import camera.ImageProxy;

import camerax.CameraCharacteristicsCompat;
import camerax.ImageReaderProxy;
import camerax.Logger;
import camerax.OnImageAvailableListener;
import camerax.RequestCompleteListener;
import camerax.SafeCloseImageReader;
import camerax.SessionConfigUpdateTask;
import camerax.SettableFuture;
import camerax.StateObserver;
import camerax.SurfaceOutput;
import camerax.SynchronizedCaptureSession;
import camerax.ZslControl;

import datatransport.ClientMetrics;
import datatransport.ClientMetricsBuilder;
import datatransport.CleanUpOperation;
import datatransport.CriticalSection;
import datatransport.DroppedEventsMapper;
import datatransport.EventStore;
import datatransport.Priority;
import datatransport.TransportContext;
import datatransport.TransportContextBuilder;
import datatransport.Uploader;

import java.util.ArrayList;
import java.util.HashMap;

import lifecycle.Observer;

import stats.FrameStats;

public final class ObjectTask implements CallbackToFutureAdapter.Resolver, CriticalSection, Observer, OnImageAvailableListener {

    /**
     * Set once in the constructor, and its meaning depends on kind; onChanged and
     * readCharacteristic ignore kind entirely.
     */
    public final Object target;
    public final int kind;

    public ObjectTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores or forwards the completer for later use; the returned string is only a label. Any
     * kind other than 1, 2 or 7 is treated as a RequestCompleteListener target.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object obj = target;
        switch (kind) {
            case 1:
                {
                    SettableFuture future = (SettableFuture) obj;
                    future.completer = completer;
                    return "SettableFuture hashCode: " + future.hashCode();
                }
            case 2:
                {
                    SurfaceOutput surfaceOutput = (SurfaceOutput) obj;
                    surfaceOutput.closeFutureCompleter = completer;
                    return "SurfaceOutputImpl close future complete";
                }
            case 7:
                {
                    SynchronizedCaptureSession session = (SynchronizedCaptureSession) obj;
                    // The completer is handed to a task run on the session's executor, not
                    // completed on the calling thread.
                    session.executor.execute(new SessionConfigUpdateTask(session, completer, 14));
                    return "updateSessionConfigAsync";
                }
            default:
                {
                    RequestCompleteListener listener = (RequestCompleteListener) obj;
                    // The completer is only stored on the listener here; nothing in this branch
                    // completes it.
                    listener.completer = completer;
                    return "RequestCompleteListener[" + listener + "]";
                }
        }
    }

    /**
     * Returns a value per kind: kind 3 returns the count from a cleanup of old events, kind 4
     * returns the ClientMetrics built from dropped-event rows, and any other kind returns null
     * after scheduling uploads.
     */
    @Override
    public Object execute() {
        Object obj = target;
        switch (kind) {
            case 3:
                {
                    EventStore store = (EventStore) obj;
                    // Worked example: if store.clock.getTime() gives 10000 and
                    // store.config.eventCleanUpAge is 3000, cutoff is 7000.
                    long cutoff = store.clock.getTime() - store.config.eventCleanUpAge;
                    // The cleanup runs through inTransaction with the cutoff. Its result comes
                    // back boxed and is unboxed to int, so a null result would throw
                    // NullPointerException.
                    int count = (Integer) store.inTransaction(new CleanUpOperation(store, cutoff, 0));
                    return count;
                }
            case 4:
                {
                    EventStore store = (EventStore) obj;
                    // The fresh builder and the empty map are handed to the mapper together with
                    // the cursor, so they are shared with it for this one read.
                    ClientMetricsBuilder metricsBuilder = new ClientMetricsBuilder(1);
                    HashMap hashMap = new HashMap();
                    SQLiteDatabase database = store.getDb();
                    // The query runs inside a transaction. endTransaction in finally rolls the
                    // transaction back when setTransactionSuccessful was not reached, for example
                    // when the mapper throws.
                    database.beginTransaction();
                    try {
                        ClientMetrics metrics = (ClientMetrics) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new DroppedEventsMapper(store, hashMap, metricsBuilder));
                        database.setTransactionSuccessful();
                        return metrics;
                    } finally {
                        database.endTransaction();
                    }
                }
            default:
                {
                    Uploader uploader = (Uploader) obj;
                    SQLiteDatabase database = ((EventStore) uploader.eventStore).getDb();
                    database.beginTransaction();
                    ArrayList contexts;
                    try {
                        // The join on events keeps only contexts that have at least one event, and
                        // distinct drops repeats, so a context with many events appears once.
                        Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                        try {
                            contexts = new ArrayList();
                            while (rawQuery.moveToNext()) {
                                TransportContextBuilder contextBuilder = TransportContext.builder();
                                // Column 0 (_id) is selected but never read; columns 1 to 3 fill
                                // the backend name, the priority and the extras.
                                contextBuilder.setBackendName(rawQuery.getString(1));
                                contextBuilder.priority = Priority.fromValue(rawQuery.getInt(2));
                                String string = rawQuery.getString(3);
                                // A null extras column stays null; otherwise the column holds
                                // Base64 text, which is decoded with default flags (0).
                                contextBuilder.extras = string == null ? null : Base64.decode(string, 0);
                                contexts.add(contextBuilder.build());
                            }
                        } finally {
                            // The cursor is closed before the transaction ends, even if building a
                            // context throws.
                            rawQuery.close();
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Scheduling happens only after the transaction has ended, so no database
                    // transaction is held while each context is scheduled with the arguments 1 and
                    // false. If the query throws, the exception leaves the method and nothing is
                    // scheduled.
                    for (TransportContext context : (ArrayList<TransportContext>) contexts) {
                        uploader.scheduler.schedule(context, 1, false);
                    }
                    return null;
                }
        }
    }

    /**
     * acquireLatestImage() may return null when no image is ready; that case is skipped.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        Object obj = target;
        switch (kind) {
            case 10:
                // Kind 10 keeps the newest image in the ring buffer. An IllegalStateException from
                // the reader is logged, and that frame is dropped.
                ZslControl zslControl = (ZslControl) obj;
                try {
                    ImageProxy image = imageReader.acquireLatestImage();
                    if (image != null) {
                        zslControl.imageRingBuffer.enqueue(image);
                    }
                } catch (IllegalStateException e) {
                    Logger.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                }
                return;
            case 13:
                SafeCloseImageReader safeReader = (SafeCloseImageReader) obj;
                // The counter is bumped under the lock, while dispatch is called outside it.
                synchronized (safeReader.lock) {
                    safeReader.imageCount++;
                }
                safeReader.dispatch(imageReader);
                return;
            default:
                // Any other kind acquires the latest image only to close it, logging a warning
                // first. An IllegalStateException from acquiring is swallowed without any log.
                try {
                    ImageProxy image = imageReader.acquireLatestImage();
                    if (image != null) {
                        Logger.checkMainThread();
                        Logger.w("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
                        image.close();
                    }
                } catch (IllegalStateException ignored) {
                }
                return;
        }
    }

    /**
     * Ignores kind and always casts target to CameraCharacteristicsCompat.
     */
    public Object readCharacteristic(CameraCharacteristics.Key key) {
        return ((CameraCharacteristicsCompat) target).get(key);
    }

    /**
     * Ignores kind and hands every value straight to the StateObserver target.
     */
    @Override
    public void onChanged(Object value) {
        ((StateObserver) target).onNewData(value);
    }

    /**
     * Kind 0 runs the full analysis for a CameraGestureService. Any other kind delegates to the
     * ObjectTask held in target, which then applies its own kind.
     */
    public void analyzeFrame(ImageProxy imageProxy) {
        Object obj = target;
        switch (kind) {
            case 0:
                CameraGestureService cameraGestureService = (CameraGestureService) obj;
                // When analysis is inactive, the frame is closed and dropped before frameCount is
                // incremented, and onFrameProcessed is not called for it.
                if (!cameraGestureService.isAnalysisActive()) { imageProxy.close(); return;
                }
                cameraGestureService.frameCount++;
                int fc = cameraGestureService.frameCount;

                // Logging is limited to the first three frames and every 30th frame after that,
                // for example frames 1, 2, 3, 30 and 60.
                if (fc <= 3 || fc % 30 == 0) {
                    Log.i("CameraGestureService", "analyze #" + fc +
                         " in=" + imageProxy.getWidth() + "x" + imageProxy.getHeight() + " rot=" + imageProxy.getImageInfo().getRotationDegrees());
                }
                try {
                    long t0 = SystemClock.elapsedRealtime();
                    Bitmap bitmap = FrameStats.toBitmap(imageProxy);
                    // The conversion time is stored in FrameStats.convertMs even when the
                    // conversion yields null.
                    long tConv = SystemClock.elapsedRealtime() - t0;
                    FrameStats.convertMs = tConv;
                    // A failed conversion marks nose and forehead as missing with -1 and sets the
                    // label to a dash. The finally block still closes the frame and calls
                    // onFrameProcessed.
                    if (bitmap == null) {
                        if (fc <= 3 || fc % 30 == 0) {
                           Log.i("CameraGestureService", "analyze #" + fc + " bitmap=null (YUV->Bitmap 失败)");
                        }
                        FrameStats.noseValue = -1f;
                        FrameStats.foreheadValue = -1f;
                        FrameStats.gestureLabel = "—";
                        return;
                    }
                    if (fc <= 3) {
                        Log.i("CameraGestureService", "analyze #" + fc + " detect begin");
                    }
                    // t1 is taken before the settings read, so cost covers the preference lookup
                    // and detect but not the conversion.
                    long t1 = SystemClock.elapsedRealtime();
                    // While any gesture is held (state not IDLE), the detector is told so. Smile
                    // detection is requested only when it is enabled in settings and the service
                    // is neither holding nor sliding.
                    boolean isHold = cameraGestureService.getGestureState() != GestureState.IDLE;
                    HolisticDetector detector = cameraGestureService.holisticDetector;
                    boolean needSmile = cameraGestureService.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getBoolean("smile_enabled", false) && !isHold && !cameraGestureService.isSliding();
                    DetectResult result = detector.detect(bitmap, isHold, needSmile);

                    long cost = SystemClock.elapsedRealtime() - t1; // 总耗时
                    if (fc <= 3 || fc % 30 == 0) {
                        Log.i("CameraGestureService", "analyze #" + fc + " detect done cost=" + cost + "ms (convert=" + FrameStats.convertMs + "ms "
                                 + "pose=" + FrameStats.poseMs + "ms hand=" + FrameStats.handMs + "ms face=" + FrameStats.faceMs + "ms) "
                                 + "nose=" + (result == null ? null : result.nose) + " forehead=" + (result == null ? null : result.forehead)
                                 + " smile=" + (result == null ? null : result.smile) + " raw=" + FrameStats.rawValue + " handLen=" + FrameStats.handLength);
                     }

                    // When both nose and forehead values exist, the smaller one wins and the other
                    // is replaced by 2. Example: nose 0.4 and forehead 0.3 give forehead < nose,
                    // so noseRaw becomes 2 and the label switches to the forehead one; with nose
                    // 0.3 and forehead 0.4, foreheadRaw becomes 2 instead. A forehead value
                    // without a nose value is discarded, and a null result leaves both values null
                    // with the dash label.
                    Float noseRaw = null; Float foreheadRaw = null; String type = "—";
                    if (result != null) {
                        noseRaw = result.nose;
                        foreheadRaw = result.forehead;
                        if (noseRaw != null) {
                            type = "摸鼻子";
                            if (foreheadRaw != null) {
                                if (foreheadRaw < noseRaw) { noseRaw = 2f; type = "扶额头"; } else { foreheadRaw = 2f; }
                            }
                        } else {
                            foreheadRaw = null;
                        }
                    }

                    // Continuous mode defaults to true. The repeat interval defaults to 1500 ms
                    // and is passed to clamp with the bounds 500 and 5000.
                    boolean cont = cameraGestureService.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getBoolean("continuous_mode", true);
                    long delay = views.ViewUtils.clamp(cameraGestureService.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getLong("repeat_interval_ms", 1500L), 500L, 5000L);
                    HoldTrigger noseDet = cameraGestureService.noseDetector;
                    // 同步当前阈值
                    noseDet.pressThreshold = Thresholds.nose(cameraGestureService);
                    // Thresholds are reloaded on every frame, so a changed setting applies to the
                    // next frame. Release always sits 0.2 above press, for example 0.5 and 0.7.
                    noseDet.releaseThreshold = noseDet.pressThreshold + 0.2F;

                    HoldTrigger foreheadDet = cameraGestureService.foreheadDetector;
                    foreheadDet.pressThreshold = Thresholds.forehead(cameraGestureService);
                    foreheadDet.releaseThreshold = foreheadDet.pressThreshold + 0.2F;

                    // States are captured before the updates, so transitions caused by this frame
                    // can be logged afterwards.
                    GestureState beforeNose = noseDet.getState(); // 记录状态变化以便打日志
                    GestureState beforeForehead = foreheadDet.getState();

                    // 处理状态机
                    HoldTrigger.update(noseDet, noseRaw, cont, delay, 8);
                    HoldTrigger.update(foreheadDet, foreheadRaw, cont, delay, 8);
                    // The smile detector is updated only when detection returned a result, and it
                    // always runs with continuous mode off and a zero delay.
                    if (result != null) {
                        HoldTrigger smileDet = cameraGestureService.smileDetector;
                        // Score and threshold are both inverted. A setting of 0.3 gives press
                        // 0.7 and release 0.8, and a raw smile of 0.25 gives a score of 0.75.
                        smileDet.pressThreshold = 1f - Thresholds.smile(cameraGestureService);
                        smileDet.releaseThreshold = smileDet.pressThreshold + 0.1f;
                        Float smileScore = result.smile != null ? 1f - result.smile : null;

                        // If no smile score came back while sliding, the smile detector is not fed
                        // null and keeps its current state.
                        boolean holdForSlide = smileScore == null && cameraGestureService.isSliding();
                        GestureState beforeSmile = smileDet.getState();
                        if (!holdForSlide) {
                            HoldTrigger.update(smileDet, smileScore, false, 0L, 12);
                            if (smileDet.getState() != beforeSmile) {
                                int smileConsec;
                                // touchCount is read under the detector's monitor, the same
                                // pattern every counter read below follows.
                                synchronized (smileDet) {
                                    smileConsec = smileDet.touchCount;
                                }
                                Log.i("CameraGestureService", "微笑 " + beforeSmile + " -> " + smileDet.getState() + " score=" + result.smile + " consec=" + smileConsec);
                            }
                        }
                    }

                    if (noseDet.getState() != beforeNose) {
                         int noseConsec;
                         synchronized (noseDet) {
                             noseConsec = noseDet.touchCount;
                         }
                         Log.i("CameraGestureService", "摸鼻子 " + beforeNose + " -> " + noseDet.getState()
                               + " nose=" + (noseRaw == null ? "缺失" : noseRaw) + " raw=" + FrameStats.rawValue
                               + " handLen=" + FrameStats.handLength + " consec=" + noseConsec);
                    }
                    if (foreheadDet.getState() != beforeForehead) {
                         int foreheadConsec;
                         synchronized (foreheadDet) {
                             foreheadConsec = foreheadDet.touchCount;
                         }
                         Log.i("CameraGestureService", "扶额头 " + beforeForehead + " -> " + foreheadDet.getState()
                               + " forehead=" + (foreheadRaw != null ? foreheadRaw : "缺失") + " handLen=" + FrameStats.handLength + " consec=" + foreheadConsec);
                    }

                    // FrameStats gets the detector's original values, not the 2 substituted above,
                    // and -1 marks a missing value.
                    FrameStats.noseValue = result == null || result.nose == null ? -1f : result.nose;
                    FrameStats.foreheadValue = result == null || result.forehead == null ? -1f : result.forehead;
                    FrameStats.smileValue = result == null || result.smile == null ? -1f : result.smile;
                    HoldTrigger smileDetector = cameraGestureService.smileDetector;
                    int smileTriggers;
                    synchronized (smileDetector) {
                        smileTriggers = smileDetector.triggerCount;
                    }
                    FrameStats.smileTriggerCount = smileTriggers;
                    FrameStats.gestureLabel = type;
                    // rawValue and handLength are reset only when there is no result; otherwise
                    // they keep whatever the detection pass left in them.
                    if (result == null) {FrameStats.rawValue = -1f;
                         FrameStats.handLength = 0f;}

                    // 当前主导检测器
                    HoldTrigger dominant = cameraGestureService.foreheadDetector.getState() != GestureState.IDLE ? cameraGestureService.foreheadDetector : cameraGestureService.noseDetector;
                    int dominantConsec;
                    synchronized (dominant) {
                        dominantConsec = dominant.touchCount;
                    }
                    FrameStats.dominantConsecutive = dominantConsec;
                    FrameStats.stateSummary = cameraGestureService.noseDetector.getState() + " / " + cameraGestureService.foreheadDetector.getState() + " / " + cameraGestureService.smileDetector.getState();
                    HoldTrigger noseDetector = cameraGestureService.noseDetector;
                    int noseTriggers;
                    synchronized (noseDetector) {
                        noseTriggers = noseDetector.triggerCount;
                    }
                    HoldTrigger foreheadDetector = cameraGestureService.foreheadDetector;
                    int totalTriggers;
                    synchronized (foreheadDetector) {
                        // totalTriggers counts nose and forehead triggers only; smile triggers are
                        // published separately through smileTriggerCount.
                        totalTriggers = noseTriggers + foreheadDetector.triggerCount;
                    }
                    FrameStats.totalTriggers = totalTriggers;
                    int dominantRepeats;
                    synchronized (dominant) {
                        dominantRepeats = dominant.cycleCount;
                    }
                    FrameStats.dominantRepeatCount = dominantRepeats;
                    // getProgress is called without holding the dominant detector's lock.
                    FrameStats.dominantProgress = dominant.getProgress();
                } catch (Throwable t) {
                    Log.w("CameraGestureService", "analyze #" + fc + " error: " + t.getMessage());
                } finally {
                    imageProxy.close();
                    cameraGestureService.onFrameProcessed();
                }
                return;

            // The target ObjectTask runs its own switch, so a chain of non-zero kinds keeps
            // delegating until a kind-0 instance handles the frame.
            default:
                ((ObjectTask) obj).analyzeFrame(imageProxy);
                return;
        }
    }
}
