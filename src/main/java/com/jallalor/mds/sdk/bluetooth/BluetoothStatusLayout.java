/*
 * Lets the user drag the first child of this RelativeLayout around inside it using ViewDragHelper.
 * onTouchEvent starts a drag only when ACTION_DOWN lands inside that child, then feeds events to
 * the helper until ACTION_UP. The callback clamps the child between the left and top padding and
 * the far edges of the layout.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class BluetoothStatusLayout extends RelativeLayout {

    private ViewDragHelper dragHelper;
    private View dragView;
    private boolean isDrag = false;

    public BluetoothStatusLayout(Context context) {
        super(context);
        init();
    }

    public BluetoothStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BluetoothStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        // When the layout is inflated from XML, children are added after the constructor runs, so
        // this can be null; onTouchEvent fetches the child again.
        dragView = getChildAt(0);
        dragHelper = ViewDragHelper.create(this,1.0f,new ViewDragCallBack());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if(action == MotionEvent.ACTION_DOWN){
            // Resets any drag state left from an earlier gesture. Returning the super result still
            // lets children receive touches.
            dragHelper.cancel();
        }
        if(action == MotionEvent.ACTION_CANCEL){
            dragHelper.cancel();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(dragView == null)
            dragView = getChildAt(0);
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Strict bounds: for a child at x 0 that is 100 wide, touches at x 0 or x 100 do not
            // start a drag.
            if(event.getX() > dragView.getX()&&event.getX() < dragView.getX()+dragView.getWidth()
                    &&event.getY() > dragView.getY()&&event.getY() < dragView.getY()+dragView.getHeight()){
                isDrag = true;
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            isDrag = false;
        }
        if(isDrag){
            try{
                dragHelper.processTouchEvent(event);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Returning true consumes the gesture, so later MOVE and UP events come here.
            return true;
        }
        return false;
    }

    private class ViewDragCallBack extends ViewDragHelper.Callback{

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example: layout 500 wide, child 100, left padding 10. A left of -5 becomes 10 and a
            // left of 450 becomes 400. Right padding is not applied.
            if(getPaddingLeft() > left){
                return getPaddingLeft();
            }
            if(getWidth()-child.getWidth() < left){
                return getWidth()-child.getWidth();
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if(getPaddingTop() > top){
                return getPaddingTop();
            }
            if(getHeight()-child.getHeight() < top){
                return getHeight()-child.getHeight();
            }
            return top;
        }
    }
}
