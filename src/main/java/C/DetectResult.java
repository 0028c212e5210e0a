package C;

/** One frame's result of HolisticDetector.detect; each value is null when missing. */
public final class DetectResult {
    /** Index tip to nose distance / hand size. */
    public final Float G;
    /** Index tip to forehead distance / hand size. */
    public final Float H_3;
    /** Smile score (mouthSmileLeft/Right average). */
    public final Float I;

    public DetectResult(Float nose, Float forehead, Float smile) {
        this.G = nose;
        this.H_3 = forehead;
        this.I = smile;
    }
}
