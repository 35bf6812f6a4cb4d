// Stand-in for the text sticker view of the image editor library (xinlan ImageEditor-Android) that the app vendored as imageedittor (not here).
package com.calbedor.mobileprinter.imageedittor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * A movable text layer drawn over the photo. The text (one or more lines) is centred on
 * (layout_x, layout_y) in view coordinates, scaled by mScale and turned by mRotateAngle degrees.
 * Dragging the text moves it, dragging the lower-right handle turns and resizes it, and the
 * upper-left handle clears it. drawText draws the same text onto any canvas, e.g. the photo's.
 */
public class TextStickerView extends View {
    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 10f;
    private static final int MODE_IDLE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ROTATE = 2;
    private static final int MODE_DELETE = 3;

    public int layout_x;
    public int layout_y;
    public float mScale = 1f;
    public float mRotateAngle = 0f;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandleMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPadding;
    private final float mHandleRadius;

    private String mText = "";
    private EditText mEditText;
    private boolean mLaidOut;
    private int mMode = MODE_IDLE;
    private float mLastX;
    private float mLastY;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, getResources().getDisplayMetrics()));
        mPadding = dp(8);
        mHandleRadius = dp(12);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStrokeWidth(dp(1.5f));
        mBoxPaint.setPathEffect(new DashPathEffect(new float[]{dp(6), dp(4)}, 0));
        mHandlePaint.setColor(0xFF2196F3);
        mHandleMarkPaint.setColor(Color.WHITE);
        mHandleMarkPaint.setStrokeWidth(dp(2));
        mHandleMarkPaint.setStyle(Paint.Style.STROKE);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * The edit box whose text this layer shows; it is emptied by clearTextContent.
     */
    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setFont(Typeface typeface) {
        mPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Empties the text and its edit box.
     */
    public void clearTextContent() {
        if (mEditText != null) {
            mEditText.setText(null);
        }
        setText(null);
    }

    /**
     * Puts the text back in the middle of the view, unscaled and unturned.
     */
    public void resetView() {
        layout_x = getMeasuredWidth() / 2;
        layout_y = getMeasuredHeight() / 2;
        mScale = 1f;
        mRotateAngle = 0f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mLaidOut && w > 0 && h > 0) {
            mLaidOut = true;
            layout_x = w / 2;
            layout_y = h / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        drawText(canvas, layout_x, layout_y, mScale, mRotateAngle);

        // The frame and the handles follow the text's scale and angle but keep their size.
        RectF box = scaledBox();
        canvas.save();
        canvas.rotate(mRotateAngle, layout_x, layout_y);
        canvas.drawRect(box, mBoxPaint);
        canvas.drawCircle(box.left, box.top, mHandleRadius, mHandlePaint);
        float m = mHandleRadius / 2.5f;
        canvas.drawLine(box.left - m, box.top - m, box.left + m, box.top + m, mHandleMarkPaint);
        canvas.drawLine(box.left - m, box.top + m, box.left + m, box.top - m, mHandleMarkPaint);
        canvas.drawCircle(box.right, box.bottom, mHandleRadius, mHandlePaint);
        canvas.drawCircle(box.right, box.bottom, m, mHandleMarkPaint);
        canvas.restore();
    }

    /**
     * Draws the text centred on (x, y), scaled by scale and turned by rotate degrees about that
     * point. Nothing is drawn for empty text.
     */
    public void drawText(Canvas canvas, int x, int y, float scale, float rotate) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        String[] lines = mText.split("\n");
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float top = y - lineHeight * lines.length / 2f;
        canvas.save();
        canvas.scale(scale, scale, x, y);
        canvas.rotate(rotate, x, y);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, top + i * lineHeight - fm.ascent, mPaint);
        }
        canvas.restore();
    }

    /**
     * The text's bounds with padding, scaled about the centre, not turned.
     */
    private RectF scaledBox() {
        String[] lines = mText.split("\n");
        float width = 0f;
        for (String line : lines) {
            width = Math.max(width, mPaint.measureText(line));
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float height = (fm.descent - fm.ascent) * lines.length;
        float halfW = width * mScale / 2f + mPadding;
        float halfH = height * mScale / 2f + mPadding;
        return new RectF(layout_x - halfW, layout_y - halfH, layout_x + halfW, layout_y + halfH);
    }

    /**
     * The touch point turned back by the text's angle, so it can be tested against scaledBox.
     */
    private PointF unrotated(float x, float y) {
        double rad = Math.toRadians(-mRotateAngle);
        float dx = x - layout_x;
        float dy = y - layout_y;
        return new PointF((float) (layout_x + dx * Math.cos(rad) - dy * Math.sin(rad)),
                (float) (layout_y + dx * Math.sin(rad) + dy * Math.cos(rad)));
    }

    private static boolean near(PointF p, float x, float y, float radius) {
        float dx = p.x - x;
        float dy = p.y - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    /**
     * Touches outside the text are not taken, so they reach the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (TextUtils.isEmpty(mText)) {
                    return false;
                }
                RectF box = scaledBox();
                PointF p = unrotated(x, y);
                float touchRadius = mHandleRadius * 1.5f;
                if (near(p, box.left, box.top, touchRadius)) {
                    mMode = MODE_DELETE;
                } else if (near(p, box.right, box.bottom, touchRadius)) {
                    mMode = MODE_ROTATE;
                } else if (box.contains(p.x, p.y)) {
                    mMode = MODE_MOVE;
                } else {
                    mMode = MODE_IDLE;
                    return false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_MOVE) {
                    layout_x += Math.round(x - mLastX);
                    layout_y += Math.round(y - mLastY);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                } else if (mMode == MODE_ROTATE) {
                    rotateAndScale(x, y);
                    invalidate();
                }
                return mMode != MODE_IDLE;
            case MotionEvent.ACTION_UP:
                if (mMode == MODE_DELETE) {
                    RectF box = scaledBox();
                    if (near(unrotated(x, y), box.left, box.top, mHandleRadius * 1.5f)) {
                        clearTextContent();
                    }
                }
                mMode = MODE_IDLE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_IDLE;
                return true;
            default:
                return mMode != MODE_IDLE;
        }
    }

    /**
     * The handle's move from (mLastX, mLastY) to (x, y), seen from the text's centre, turns the
     * text by the change of angle and scales it by the change of distance.
     */
    private void rotateAndScale(float x, float y) {
        float oldDx = mLastX - layout_x;
        float oldDy = mLastY - layout_y;
        float newDx = x - layout_x;
        float newDy = y - layout_y;
        float oldLen = (float) Math.hypot(oldDx, oldDy);
        float newLen = (float) Math.hypot(newDx, newDy);
        if (oldLen > 1f && newLen > 1f) {
            mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * newLen / oldLen));
            double oldAngle = Math.toDegrees(Math.atan2(oldDy, oldDx));
            double newAngle = Math.toDegrees(Math.atan2(newDy, newDx));
            mRotateAngle = (float) ((mRotateAngle + newAngle - oldAngle) % 360);
        }
        mLastX = x;
        mLastY = y;
    }
}
