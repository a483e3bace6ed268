// Stand-in for com.google.android.material.shape.ShapeAppearanceModel: the shape of a button (a circle here).
package shape;

public class ShapeState {
}
