/*
 * Holds a 3x3 float matrix in row-major order in a nine-element array, with copying, in-place
 * multiplication and a quick inverse. getValues always returns a fresh copy, so callers cannot
 * change the internal array through it, while multiply changes this matrix.
 */
package com.calbedor.mobileprinter.features.photo;

public class Matrix3 {
    private final float[] data = new float[9];

    public Matrix3() {
    }

    public Matrix3(float[] values) {
        this();
        setValues(values);
    }

    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    public float[] getValues() {
        float[] values = new float[9];
        System.arraycopy(this.data, 0, values, 0, 9);
        return values;
    }

    /**
     * Gives the true inverse only for a scale-plus-translation matrix [sx 0 tx; 0 sy ty; 0 0 1];
     * any other cells are ignored and reset. Example: sx=2 and tx=10 give 0.5 and -5. A zero scale
     * yields infinity rather than an exception.
     */
    public Matrix3 inverseMatrix() {
        float[] M1 = copy().getValues();
        float m00 = M1[0];
        float m11 = M1[4];
        M1[0] = 1.0f / m00;
        M1[1] = 0.0f;
        M1[2] = (this.data[2] / m00) * -1.0f;
        M1[3] = 0.0f;
        M1[4] = 1.0f / m11;
        M1[5] = (this.data[5] / m11) * -1.0f;
        M1[6] = 0.0f;
        M1[7] = 0.0f;
        M1[8] = 1.0f;
        return new Matrix3(M1);
    }

    /**
     * Replaces this matrix with this × A. Both operands are copied first, so writing results
     * cannot corrupt later reads, even when A is this.
     */
    public void multiply(Matrix3 A) {
        float[] M1 = copy().getValues();
        float[] M2 = A.copy().getValues();
        this.data[0] = (M1[0] * M2[0]) + (M1[1] * M2[3]) + (M1[2] * M2[6]);
        this.data[1] = (M1[0] * M2[1]) + (M1[1] * M2[4]) + (M1[2] * M2[7]);
        this.data[2] = (M1[0] * M2[2]) + (M1[1] * M2[5]) + (M1[2] * M2[8]);
        this.data[3] = (M1[3] * M2[0]) + (M1[4] * M2[3]) + (M1[5] * M2[6]);
        this.data[4] = (M1[3] * M2[1]) + (M1[4] * M2[4]) + (M1[5] * M2[7]);
        this.data[5] = (M1[3] * M2[2]) + (M1[4] * M2[5]) + (M1[5] * M2[8]);
        this.data[6] = (M1[6] * M2[0]) + (M1[7] * M2[3]) + (M1[8] * M2[6]);
        this.data[7] = (M1[6] * M2[1]) + (M1[7] * M2[4]) + (M1[8] * M2[7]);
        this.data[8] = (M1[6] * M2[2]) + (M1[7] * M2[5]) + (M1[8] * M2[8]);
    }

    public void println() {
        System.out.println("data--->" + this.data[0] + "  " + this.data[1] + "  " + this.data[2]);
        System.out.println("              " + this.data[3] + "  " + this.data[4] + "  " + this.data[5]);
        System.out.println("              " + this.data[6] + "  " + this.data[7] + "  " + this.data[8]);
    }

    /**
     * Copies src.length entries starting at index 0. A shorter array leaves the remaining cells
     * unchanged, and one longer than nine throws.
     */
    public void setValues(float[] src) {
        for (int i = 0; i < src.length; i++) {
            this.data[i] = src[i];
        }
    }
}
