// Stand-in for androidx.interpolator's LookupTableInterpolator family (named interp.CurveInterpolator):
// kind 1 = FastOutSlowIn, else LinearOutSlowIn.
package interp;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class CurveInterpolator implements Interpolator {
    private final PathInterpolator curve;

    public CurveInterpolator(int kind) {
        // Evaluates the curve exactly, where androidx reads a precomputed lookup table.
        curve = kind == 1 ? new PathInterpolator(0.4f, 0f, 0.2f, 1f) : new PathInterpolator(0f, 0f, 0.2f, 1f);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
