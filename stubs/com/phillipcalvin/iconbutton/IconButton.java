// Stand-in for IconButton (com.phillipcalvin.iconbutton.IconButton): a Button whose compound
// drawable (icon) is kept next to its text, the pair centred in the button.
package com.phillipcalvin.iconbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class IconButton extends Button {

    public IconButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centreContent();
    }

    /** Pads both sides equally so that icon + padding + text sit in the middle. */
    private void centreContent() {
        Drawable[] drawables = getCompoundDrawables();
        int iconWidth = 0;
        if (drawables[0] != null) {
            iconWidth += drawables[0].getBounds().width() + getCompoundDrawablePadding();
        }
        if (drawables[2] != null) {
            iconWidth += drawables[2].getBounds().width() + getCompoundDrawablePadding();
        }
        if (iconWidth == 0) {
            return;
        }
        CharSequence text = getText();
        float textWidth = text == null ? 0 : getPaint().measureText(text.toString());
        int pad = (int) Math.max(0, (getWidth() - iconWidth - textWidth) / 2);
        if (pad != getPaddingLeft() || pad != getPaddingRight()) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
    }
}
