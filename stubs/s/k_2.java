/* Stand-in for a library internal (camera characteristics compat): only the members this project calls. */
package s;

import android.hardware.camera2.CameraCharacteristics;

public final class k_2 {
    public CameraCharacteristics characteristics;

    public Object a(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
