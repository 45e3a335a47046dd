package app.runtime;

import android.graphics.Matrix;

import java.util.List;

/** Shadow operations of one corner or edge together with the matrix that places them. */
public final class MatrixShadowOperation implements ShadowOperation {
    public final List operations;
    public final Matrix matrix;

    public MatrixShadowOperation(List operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }
}
