package app.input;

/** One frame's result of HolisticDetector.detect; each value is null when missing. */
public final class DetectResult {
    /** Index tip to nose distance / hand size. */
    public final Float nose;
    /** Index tip to forehead distance / hand size. */
    public final Float forehead;
    /** Smile score (mouthSmileLeft/Right average). */
    public final Float smile;

    public DetectResult(Float nose, Float forehead, Float smile) {
        this.nose = nose;
        this.forehead = forehead;
        this.smile = smile;
    }
}
