// Stand-in for the hedgehog RatingBar library (com.hedgehog.ratingbar.RatingBar): a row of
// starCount stars of which the first `star` (fractions allowed) are drawn filled. Written from the
// app's calls (setStarCount, setStar, setStarFillDrawable).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RatingBar extends View {

    private int starCount = 5;
    private float star = 0f;
    private Drawable starFillDrawable;
    private final float starSize;
    private final float starPadding;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes reach only View here. The library reads its own star attributes from XML,
     * such as count, drawables, size and padding. This stub ignores them and always starts with
     * five painted stars, 14 dp wide and 3 dp apart.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        starPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        fillPaint.setColor(0xffffb400);
        fillPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(0xffdddddd);
        emptyPaint.setStyle(Paint.Style.FILL);
    }

    /** Number of stars shown. */
    public void setStarCount(int starCount) {
        this.starCount = Math.max(0, starCount);
        requestLayout();
        invalidate();
    }

    /** The rating: how many stars are filled (a fraction fills part of a star). */
    public void setStar(float star) {
        this.star = Math.max(0f, star);
        invalidate();
    }

    /** Drawable used for the filled stars instead of the plain painted star. */
    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (getPaddingLeft() + getPaddingRight() + starCount * starSize + Math.max(0, starCount - 1) * starPadding);
        int h = (int) (getPaddingTop() + getPaddingBottom() + starSize);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, top, starSize);
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, star - i));
            if (fill <= 0f) {
                continue;
            }
            canvas.save();
            canvas.clipRect(left, top, left + starSize * fill, top + starSize);
            if (starFillDrawable != null) {
                starFillDrawable.setBounds((int) left, (int) top, (int) (left + starSize), (int) (top + starSize));
                starFillDrawable.draw(canvas);
            } else {
                canvas.drawPath(starPath, fillPaint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = (k % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
