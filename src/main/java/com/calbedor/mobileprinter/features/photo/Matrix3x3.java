package com.calbedor.mobileprinter.features.photo;

/**
 * This class represents a 3x3 matrix which can be used for 2D transformation matrices.
 */
public class Matrix3x3 {

  //[0][1][2]  |values[0] values[1] values[2]|
  //[0][1][2]  |values[3] values[4] values[5]|
  //[0][1][2]  |values[6] values[7] values[8]|
  public final float values[] = new float[9];

  public Matrix3x3() {
  }

  public Matrix3x3(float[] _values) {
    this();
    setValues(_values);
  }

  public Matrix3x3 copy() {
    return new Matrix3x3(toArray());
  }

  public float[] toArray() {
    float[] arr = new float[9];
    System.arraycopy(values, 0, arr, 0, 9);
    return arr;
  }

  /**
   * Assumes a scale-plus-translation matrix: entries 1, 3, 6 and 7 are ignored and zeroed. Scale 2
   * with translation 10 inverts to scale 0.5 with translation -5. A zero scale gives infinite
   * entries.
   */
  public Matrix3x3 invert() {
    float[] arr = copy().toArray();

    float a = arr[0];
    float c = arr[4];
    arr[0] = 1 / a;
    arr[1] = 0;
    arr[2] = values[2] / a * -1;

    arr[3] = 0;
    arr[4] = 1 / c;
    arr[5] = values[5] / c * -1;

    arr[6] = 0;
    arr[7] = 0;
    arr[8] = 1;

    return new Matrix3x3(arr);
  }

  /**
   * Copies the given float array into the matrix, starting at the first element. The array must
   * not have more than 9 elements.
   *
   * @param matrix The matrix, must not be null.
   */
  public void setValues(float[] matrix) {
    int len = matrix.length;
    // A shorter array leaves the remaining entries unchanged.
    for (int i = 0; i < len; i++)
      this.values[i] = matrix[i];
  }
}
