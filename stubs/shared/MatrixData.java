// Stand-in for a 3x3 matrix value holder of an androidx/Material library (values in row order).
package shared;

public final class MatrixData {
    public final float[] values = new float[9];
}
