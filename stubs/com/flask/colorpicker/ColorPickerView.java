// Stand-in for the colour picker library (not served here).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour wheel of dots: the angle gives the hue and the distance from the centre the
 * saturation, in `density` rings (the centre dot is white). Touching it selects the nearest dot.
 */
public class ColorPickerView extends View {
    /**
     * Only CIRCLE exists in this stub, while the library's WHEEL_TYPE also offers FLOWER.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final List<Dot> dots = new ArrayList<>();
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private int selectedDot = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4f);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        buildDots();
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        selectedDot = -1;
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildDots();
    }

    private void buildDots() {
        dots.clear();
        selectedDot = -1;
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ringGap = size / 2f / (density + 0.5f);
        float dotRadius = ringGap * 0.4f;
        dots.add(new Dot(cx, cy, dotRadius, Color.WHITE));
        for (int ring = 1; ring <= density; ring++) {
            float r = ring * ringGap;
            int count = Math.max(6, (int) (2 * Math.PI * r / (ringGap * 0.95f)));
            float saturation = ring / (float) density;
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[]{hue, saturation, 1f});
                dots.add(new Dot((float) (cx + r * Math.cos(angle)), (float) (cy - r * Math.sin(angle)), dotRadius, color));
            }
        }
        for (int i = 0; i < dots.size(); i++) {
            if (dots.get(i).color == selectedColor) {
                selectedDot = i;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dots.size(); i++) {
            Dot dot = dots.get(i);
            dotPaint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, dotPaint);
        }
        if (selectedDot >= 0 && selectedDot < dots.size()) {
            Dot dot = dots.get(selectedDot);
            markPaint.setColor(Color.DKGRAY);
            canvas.drawCircle(dot.x, dot.y, dot.radius * 1.4f, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < dots.size(); i++) {
            float dx = dots.get(i).x - event.getX();
            float dy = dots.get(i).y - event.getY();
            float d = dx * dx + dy * dy;
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        if (nearest >= 0) {
            selectedDot = nearest;
            selectedColor = dots.get(nearest).color;
            invalidate();
            if (action == MotionEvent.ACTION_UP) {
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(selectedColor);
                }
            }
        }
        return true;
    }

    private static final class Dot {
        final float x;
        final float y;
        final float radius;
        final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }
}
