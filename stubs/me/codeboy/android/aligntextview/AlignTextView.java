// Stand-in for AlignTextView (me.codeboy.android.aligntextview.AlignTextView): a TextView that
// justifies its text, spreading each full line (all but the last line of a paragraph) over the
// view's width. Written from the app's use (setText on a description view).
package me.codeboy.android.aligntextview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlignTextView extends TextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = layout.getText();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float left = getCompoundPaddingLeft();
        float top = getExtendedPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float baseline = top + layout.getLineBaseline(i);
            String line = text.subSequence(start, end).toString();
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            String content = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            if (paragraphEnd || content.length() < 2) {
                canvas.drawText(content, left, baseline, paint);
                continue;
            }
            float textWidth = paint.measureText(content);
            float gap = (width - textWidth) / (content.length() - 1);
            float x = left;
            for (int c = 0; c < content.length(); c++) {
                String ch = String.valueOf(content.charAt(c));
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
