/*
 * Static helpers that change Android points and rectangles in place rather than returning new
 * ones. They can grow a Rect, rotate a Point or a RectF's center around a pivot, and scale a RectF
 * about its center.
 */
package com.calbedor.mobileprinter.features.photo;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public abstract class GeometryUtil {

  public static void growRect(Rect r1, Rect r2, int extra, int maximumSize) {
    if (r1 == null || r2 == null) return;

    final int x = r1.left;
    final int y = r1.top;
    int w = r1.right;
    int h = r1.bottom;

    // Width grows to r2's width only when r1 is not wider, while height always grows by extra plus
    // the larger of r2's height and maximumSize; e.g. r1 (0,0,100,50), r2 120x30, extra 5,
    // maximumSize 40 gives (0,0,120,95).
    if (r1.width() <= r2.width()) w = x + r2.width();
    h = h + (extra + Math.max(r2.height(), maximumSize));

    r1.set(x, y, w, h);
  }

  public static void rotatePoint(Point point, float pivotX, float pivotY, float rotateDegrees) {
    float s = (float) Math.sin(Math.toRadians(rotateDegrees));
    float c = (float) Math.cos(Math.toRadians(rotateDegrees));
    float x = point.x;
    float y = point.y;

    x -= pivotX;
    y -= pivotY;

    // Rotates the pivot-relative offset and adds the pivot back; the int casts truncate toward
    // zero, so repeated rotations can drift.
    final int x2 = (int) (x * c + pivotX - y * s);
    final int y2 = (int) (pivotY + y * c + x * s);
    point.set(x2, y2);
  }

  public static void rotateRect(RectF rectF, float pivotX, float pivotY, float rotateDegrees) {
    final float centerX = rectF.centerX();
    final float centerY = rectF.centerY();

    float s = (float) Math.sin(Math.toRadians(rotateDegrees));
    float c = (float) Math.cos(Math.toRadians(rotateDegrees));
    float x = centerX;
    float y = centerY;

    x -= pivotX;
    y -= pivotY;

    // Only the center is rotated, so the rect keeps its size and is shifted by the center's
    // displacement.
    final float xNew = pivotX + x * c - y * s;
    final float yNew = pivotY + y * c + x * s;
    rectF.offset(xNew - centerX, yNew - centerY);
  }

  public static void inflateRect(RectF r, float scale) {
    // Get the sizes.
    float w = r.width();
    float h = r.height();

    // Compute the difference.
    float dw = ((scale * w) - w) / 2f;
    float dh = ((scale * h) - h) / 2f;

    // Set inflated sizes.
    r.left -= dw;
    r.top -= dh;
    r.right += dw;
    r.bottom += dh;
  }
}
