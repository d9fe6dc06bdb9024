/*
 * Stacks a menu layer under a content layer and slides the content sideways according to one
 * signed openness value, percentOpen, which ranges from -1 to 1. Every change to that value or to
 * the view's width goes through applyOpen, which translates both layers and shows or hides the
 * menu layer. The inner layouts read the same fields while drawing, to transform, fade and shadow.
 * Touch handling claims horizontal drags that start in allowed areas, moves percentOpen in step
 * with the finger, and on release snaps it to fully open or closed. attachToActivity moves the
 * activity's existing content under this view.
 */
package com.jallalor.ui.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：下层为菜单（behind），上层为内容（above）。打开菜单时内容向一侧移开，
 * 只露出 behindOffset 宽度；菜单随打开程度按 {@link CanvasTransformer} 变换，并按 fadeDegree 变暗。
 */
public class SlidingMenu extends FrameLayout {
    /**
     * Which sides may open: LEFT allows only positive openness, RIGHT only negative, and
     * LEFT_RIGHT both, as enforced by the clamp in onTouchEvent.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    /**
     * Where a drag may start: a 48 dp strip at an enabled edge, anywhere, or nowhere.
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private final BehindLayout behindLayout;
    private final FrameLayout aboveLayout;
    private View menuView;
    private View secondaryMenuView;
    private View contentView;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int touchModeBehind = TOUCHMODE_MARGIN;
    /**
     * Width in px of the content left visible when fully open; openDistance subtracts it from the
     * view width.
     */
    private int behindOffset = 0;
    private int shadowWidth = 0;
    private Drawable shadowDrawable;
    /**
     * Maximum alpha fraction of the black overlay on the menu layer, reached when closed and
     * scaled down as the menu opens.
     */
    private float fadeDegree = 0.33f;
    private float offsetFadeDegree = 0f;
    /**
     * Fraction of the remaining open distance by which the menu layer lags the content; with 0.33
     * at half open, the menu is shifted by about a sixth of openDistance.
     */
    private float behindScrollScale = 0.33f;
    private CanvasTransformer behindCanvasTransformer;

    /** 打开程度，0 关闭，1 全开；正数为左侧菜单，负数为右侧菜单 */
    private float percentOpen = 0f;
    /**
     * downX is where the gesture began and decides whether a drag may start; lastX is the previous
     * move position, used for per-event deltas.
     */
    private float downX, lastX;
    /**
     * Set once onInterceptTouchEvent claims a drag; only then do move events change percentOpen.
     */
    private boolean dragging = false;
    /**
     * Shared by both inner layers, each of which sets its colour right before drawing with it.
     */
    private final Paint fadePaint = new Paint();

    public SlidingMenu(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Builds the menu and immediately moves the activity's current content into it.
     */
    public SlidingMenu(Activity activity, int slideStyle) {
        this(activity, (AttributeSet) null);
        attachToActivity(activity, slideStyle);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behindLayout = new BehindLayout(context);
        aboveLayout = new AboveLayout(context);
        // The menu layer is added first so it draws beneath the content layer; it starts INVISIBLE
        // to match percentOpen 0.
        addView(behindLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(aboveLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behindLayout.setVisibility(INVISIBLE);
    }

    /**
     * 把侧滑菜单装到 Activity 上：把 content 区域里已有的内容移到菜单的上层
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // Already has a parent: return, so the view is not added twice and the content is not
        // moved again.
        if (getParent() != null) {
            return;
        }
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is moved into the content layer; any other
        // children stay in the frame, under this view, which is added last.
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            setContent(content);
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        // Replacing content removes the previous view from the content layer first, so only one
        // content view is held.
        if (contentView != null) {
            aboveLayout.removeView(contentView);
        }
        contentView = view;
        // Detaching from the current parent first keeps addView from failing because the view
        // already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        aboveLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return contentView;
    }

    public void setMenu(View view) {
        if (menuView != null) {
            behindLayout.removeView(menuView);
        }
        menuView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        behindLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return menuView;
    }

    public void setSecondaryMenu(View view) {
        if (secondaryMenuView != null) {
            behindLayout.removeView(secondaryMenuView);
        }
        secondaryMenuView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Starts GONE; showSecondaryMenu or a drag to the negative side makes it visible and hides
        // the primary menu, so only one menu shows at a time.
        view.setVisibility(GONE);
        behindLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        // Moves nothing by itself; it affects the next show call, the edge checks in touchAllowed
        // and the drag clamp.
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setTouchModeBehind(int touchModeBehind) {
        this.touchModeBehind = touchModeBehind;
    }

    /**
     * 菜单打开时内容露出的宽度（px）
     */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        // Reapplied at once because openDistance depends on this offset.
        applyOpen();
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        // Only the content layer draws the shadow, so only it is redrawn.
        aboveLayout.invalidate();
    }

    public void setShadowDrawable(int resId) {
        setShadowDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setShadowDrawable(Drawable drawable) {
        this.shadowDrawable = drawable;
        aboveLayout.invalidate();
    }

    /**
     * 菜单关闭过程中变暗的程度（0~1）
     */
    public void setFadeDegree(float fadeDegree) {
        // Clamped to 0..1, so 1.5 becomes 1 and the overlay alpha never exceeds 255; it takes
        // effect on the next redraw.
        this.fadeDegree = Math.max(0f, Math.min(1f, fadeDegree));
    }

    /**
     * 菜单打开时内容变暗的程度（0~1）
     */
    public void setOffsetFadeDegree(float offsetFadeDegree) {
        this.offsetFadeDegree = Math.max(0f, Math.min(1f, offsetFadeDegree));
    }

    /**
     * 菜单随内容移动的比例（0 不动，1 同步）
     */
    public void setBehindScrollScale(float behindScrollScale) {
        // Not clamped; the translations are recomputed immediately.
        this.behindScrollScale = behindScrollScale;
        applyOpen();
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        this.behindCanvasTransformer = transformer;
        behindLayout.invalidate();
    }

    public boolean isMenuShowing() {
        // True only for the positive side; an open secondary menu gives negative openness and
        // returns false.
        return percentOpen > 0f;
    }

    public boolean isSecondaryMenuShowing() {
        return percentOpen < 0f;
    }

    public void toggle() {
        // Any non-zero openness, on either side, closes; otherwise the primary side opens, or the
        // secondary side in RIGHT mode via showMenu.
        if (percentOpen != 0f) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        // In RIGHT mode the only side is the negative one, so this delegates.
        if (mode == RIGHT) {
            showSecondaryMenu();
            return;
        }
        if (menuView != null) {
            menuView.setVisibility(VISIBLE);
        }
        if (secondaryMenuView != null) {
            secondaryMenuView.setVisibility(GONE);
        }
        setPercentOpen(1f);
    }

    public void showSecondaryMenu() {
        // Falls back to the primary menu view when no secondary view is set and shows it on the
        // negative side; with neither view set, nothing happens.
        View menu = secondaryMenuView != null ? secondaryMenuView : menuView;
        if (menu == null) {
            return;
        }
        // The primary menu is hidden only when a separate secondary view is about to be shown.
        if (menu == secondaryMenuView && menuView != null) {
            menuView.setVisibility(GONE);
        }
        menu.setVisibility(VISIBLE);
        setPercentOpen(-1f);
    }

    public void showContent() {
        setPercentOpen(0f);
    }

    /**
     * Distance the content moves when fully open. With width 1080 and behindOffset 200 this is
     * 880; before layout the width is 0, so the result is 0.
     */
    private int openDistance() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setPercentOpen(float percent) {
        percentOpen = percent;
        applyOpen();
    }

    private void applyOpen() {
        if (aboveLayout == null) {
            return;
        }
        // The content moves right for positive openness and left for negative; with a distance of
        // 880, openness -0.5 gives -440 px.
        float distance = openDistance() * percentOpen;
        aboveLayout.setTranslationX(distance);
        // The menu layer is hidden only when fully closed, so it neither draws nor receives
        // touches behind the content.
        behindLayout.setVisibility(percentOpen == 0f ? INVISIBLE : VISIBLE);
        // The menu offset shrinks to zero as openness reaches 1: with a distance of 880, scale
        // 0.33 and openness 0.5, the shift is about 145 px, applied leftward for the left menu and
        // rightward for the right one.
        float behindShift = (1f - Math.abs(percentOpen)) * openDistance() * behindScrollScale;
        behindLayout.setTranslationX(percentOpen >= 0 ? -behindShift : behindShift);
        behindLayout.invalidate();
        aboveLayout.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change alters openDistance, so the translations are recomputed for the current
        // openness.
        applyOpen();
    }

    /**
     * Decides from the gesture's starting x. While open, only touchModeBehind matters and x is
     * ignored; while closed, MARGIN mode needs x within 48 dp of an edge whose side the mode
     * enables.
     */
    private boolean touchAllowed(float x) {
        if (percentOpen != 0f) {
            return touchModeBehind != TOUCHMODE_NONE;
        }
        if (touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        boolean left = mode != RIGHT && x <= margin;
        // At density 3 and width 1080 the margin is 144 px: LEFT accepts x up to 144, RIGHT
        // accepts x from 936, and LEFT_RIGHT accepts either.
        boolean right = mode != LEFT && x >= getWidth() - margin;
        return left || right;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims the gesture in one of two cases: a down that lands on visible content while open,
        // so onTouchEvent can close on up, or horizontal travel of more than 8 dp from an allowed
        // start; otherwise the children keep the events.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down so state from the previous gesture does not carry over.
                downX = lastX = ev.getX();
                dragging = false;
                // 菜单打开时点到露出的内容，关闭菜单
                if (percentOpen != 0f && isOnAbove(ev.getX())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel is measured, so mostly vertical movement stays with the
                // children.
                if (Math.abs(ev.getX() - downX) > dp(8) && touchAllowed(downX)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean isOnAbove(float x) {
        float left = aboveLayout.getTranslationX();
        // Hit test against the content layer's shifted span in this view's coordinates; with the
        // content moved by 880 px, x from 880 onward counts as content.
        return x >= left && x <= left + getWidth();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the gesture only while open, so the following up can close the menu.
                return percentOpen != 0f;
            case MotionEvent.ACTION_MOVE:
                // The openDistance check keeps the division from using zero.
                if (dragging && openDistance() > 0) {
                    // Finger movement is converted to openness: with a distance of 880, moving 88
                    // px right adds 0.1.
                    float delta = (ev.getX() - lastX) / openDistance();
                    lastX = ev.getX();
                    float p = percentOpen + delta;
                    // The clamp range follows mode: LEFT gives 0..1, RIGHT gives -1..0, and
                    // LEFT_RIGHT gives -1..1.
                    float min = mode == LEFT ? 0f : -1f;
                    float max = mode == RIGHT ? 0f : 1f;
                    // Crossing zero swaps which menu view is visible so the side being revealed
                    // shows its own menu; on the negative side without a secondary view,
                    // visibility is left as it was.
                    if (p > 0 && menuView != null) {
                        menuView.setVisibility(VISIBLE);
                        if (secondaryMenuView != null) {
                            secondaryMenuView.setVisibility(GONE);
                        }
                    } else if (p < 0 && secondaryMenuView != null) {
                        secondaryMenuView.setVisibility(VISIBLE);
                        if (menuView != null) {
                            menuView.setVisibility(GONE);
                        }
                    }
                    setPercentOpen(Math.max(min, Math.min(max, p)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps to the nearer end: -0.62 becomes -1, and 0.3 becomes 0 through
                    // showContent.
                    if (Math.abs(percentOpen) >= 0.5f) {
                        setPercentOpen(percentOpen > 0 ? 1f : -1f);
                    } else {
                        showContent();
                    }
                } else if (percentOpen != 0f) {
                    showContent();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 菜单层：按打开程度变换画布并变暗
     */
    private class BehindLayout extends FrameLayout {
        BehindLayout(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Both sides use the absolute openness, so the transform and fade look the same for
            // left and right menus.
            float open = Math.abs(percentOpen);
            if (behindCanvasTransformer != null) {
                // Saving and restoring keeps the transform off the fade overlay drawn afterwards.
                canvas.save();
                behindCanvasTransformer.transformCanvas(canvas, open);
                super.dispatchDraw(canvas);
                canvas.restore();
            } else {
                super.dispatchDraw(canvas);
            }
            // The overlay fades as the menu opens: fadeDegree 0.33 at openness 0.5 gives
            // (int)(0.33*255*0.5) = 42, and full openness gives 0.
            int alpha = (int) (fadeDegree * 255 * (1f - open));
            if (alpha > 0) {
                fadePaint.setColor(Color.argb(alpha, 0, 0, 0));
                canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
            }
        }
    }

    /**
     * 内容层：画阴影，菜单打开时按 offsetFadeDegree 变暗
     */
    private class AboveLayout extends FrameLayout {
        AboveLayout(Context context) {
            super(context);
            // Lets this layer run draw so the shadow is painted even without a background.
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            float open = Math.abs(percentOpen);
            // The content darkens as openness grows; with the default offsetFadeDegree of 0,
            // nothing is drawn.
            int alpha = (int) (offsetFadeDegree * 255 * open);
            if (alpha > 0) {
                fadePaint.setColor(Color.argb(alpha, 0, 0, 0));
                canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // The shadow is drawn after the children and placed just past the content edge that
            // faces the menu: from -shadowWidth to 0 for positive openness, and from the width to
            // width plus shadowWidth for negative.
            if (shadowDrawable != null && shadowWidth > 0 && percentOpen != 0f) {
                if (percentOpen > 0) {
                    shadowDrawable.setBounds(-shadowWidth, 0, 0, getHeight());
                } else {
                    shadowDrawable.setBounds(getWidth(), 0, getWidth() + shadowWidth, getHeight());
                }
                shadowDrawable.draw(canvas);
            }
        }
    }

    /**
     * 按菜单打开程度变换菜单的画布
     */
    public interface CanvasTransformer {
        /**
         * The value passed here is always the absolute openness, 0 to 1, whichever side is open.
         */
        void transformCanvas(Canvas canvas, float percentOpen);
    }
}
