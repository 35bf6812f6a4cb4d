/*
 * A Drawable that paints one Bitmap at its natural size from the canvas origin, with dithering and
 * bitmap filtering on. Alpha and color filter calls only change the shared Paint, so they take
 * effect on the next draw.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapWrapperDrawable extends Drawable
{

    /**
     * Public and mutable; every size getter and draw read it directly, so it must be non-null
     * before any of them run.
     */
    public Bitmap bitmap;
    public Paint paint;

    public BitmapWrapperDrawable(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        this.paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Drawn at (0, 0) without scaling, so the bounds set on this Drawable do not move or
        // resize the image.
        canvas.drawBitmap(this.bitmap, 0, 0, paint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        // Reported as translucent whatever the bitmap holds, so callers never assume the area
        // beneath is fully covered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight()
    {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth()
    {
        // Minimum size equals the intrinsic size, the bitmap's pixel dimensions.
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight()
    {
        return bitmap.getHeight();
    }
}
