// Stand-in for com.google.android.material.animation.AnimationUtils.lerp (named anim.Lerp).
package anim;

public final class Lerp {
    public static float lerp(float start, float stop, float fraction) {
        return start + fraction * (stop - start);
    }

    public static int lerpInt(float fraction, int start, int stop) {
        return start + Math.round(fraction * (stop - start));
    }
}
