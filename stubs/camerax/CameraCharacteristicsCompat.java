/* Stand-in for a library internal (camera characteristics compat): only the members this project calls. */
package camerax;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraCharacteristicsCompat {
    public CameraCharacteristics characteristics;

    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
