/*
 * Draws a car on a TextureView from one of four directions and lets the user edit part choices by
 * touching it. The direction list is built when the surface first becomes available. A horizontal
 * fling steps through the directions, and a tap cycles the choice of the topmost part under the
 * finger. All drawing is queued on one background thread, which locks the canvas, paints a
 * background bitmap and then draws the current direction's parts in list order. A map of
 * SprayItem2 entries by id is shared by two users. The data observer rebuilds it and redraws, and
 * the tap handler writes picks into it and calls data.refresh(). release() stops the drawing
 * thread.
 */
package com.jallalor.bid.widget.spraycarview;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SprayPaintCarView extends TextureView implements TextureView.SurfaceTextureListener {

    private Paint mPaint;
    private GestureDetector mGestureDetector;
    /**
     * A single worker thread, so queued draws run one at a time in the order they were requested.
     */
    private ExecutorService mExecutor;

    /**
     * Set once from the first available surface size; later size changes are only logged and leave
     * these values unchanged.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Index into mDirectionData: 0 left front, 1 right front, 2 right rear, 3 left rear, following
     * the order they are added when the surface is set up.
     */
    private int mCurrentDirection = 0;

    private List<CarDirection> mDirectionData = new ArrayList<>();
    private final static int FLING_MIN_DISTANCE = 50;
    private final static int FLING_MIN_VELOCITX = 100;
    private boolean inited = false;
    private SprayItemData data;
    /**
     * Replaced as a whole on the main thread and read on the drawing thread; volatile makes each
     * new map visible there.
     */
    private volatile HashMap<String, SprayItem2> sprayItems2 = new HashMap<>();

    public SprayPaintCarView(Context context) {
        super(context);
        init();
    }

    public SprayPaintCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SprayPaintCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
        mExecutor = Executors.newSingleThreadExecutor();
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        System.out.println("###onSurfaceTextureAvailable:" + width + " " + height);
        // Directions are created and sized only once, so a surface that becomes available again
        // just redraws the current direction.
        if (!inited) {
            mWidth = width;
            mHeight = height;

            mDirectionData.add(new CarLeftFront());
            mDirectionData.add(new CarRightFront());
            mDirectionData.add(new CarRightRear());
            mDirectionData.add(new CarLeftRear());

            for (CarDirection direction : mDirectionData) {
                direction.init(width, height);
            }

            inited = true;
        }
        showDirection(mCurrentDirection);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        System.out.println("###onSurfaceTextureSizeChanged:" + width + " " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        System.out.println("###onSurfaceTextureDestroyed:");
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true claims the whole touch stream from ACTION_DOWN onward, which
        // GestureDetector needs in order to see taps and flings.
        return true;
    }

    private GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            System.out.println("###单击:" + e.getX() + " " + e.getY());
            CarDirection direction = mDirectionData.get(mCurrentDirection);
            List<ICarPart> carParts = new ArrayList<>(direction);
            SprayItem2 sprayItem2_all = sprayItems2.get(Constant.ID_ALL);
            // Topmost part first
            for (int i = carParts.size() - 1; i >= 0; i--) {
                ICarPart carPart = carParts.get(i);
                // Only CarPart entries react to taps; the body and any other part types are
                // skipped.
                if (carPart instanceof CarPart) {
                    if (carPart.isInRect((int) e.getX(), (int) e.getY())) {
                        CarPart part = (CarPart) carPart;
                        // The part's current id drives the cycle below. With spray id a and metal
                        // id b, successive taps give a, then b, then null, and an id matching
                        // neither is left unchanged.
                        String itemId = part.getItemId();
                        System.out.println("###carPart.getItemId:" + itemId);
                        // Cycle: none -> spray -> metal -> none
                        if (itemId == null) {
                            itemId = part.getSprayId();
                        } else if (itemId.equals(part.getSprayId())) {
                            itemId = part.getMetalId();
                        } else if (itemId.equals(part.getMetalId())) {
                            itemId = null;
                        }

                        // Any part tap drops a standing ID_ALL choice, but data.checkNull() runs
                        // only when there was one.
                        if (sprayItem2_all != null) {
                            if (sprayItem2_all.getSelectedId() != null) {
                                data.checkNull();
                            }
                            sprayItem2_all.setSelectedId(null);
                        }
                        part.setItemId(itemId);
                        System.out.println("###carPart.setItemId:" + itemId);
                        SprayItem2 sprayItem2 = sprayItems2.get(part.getPartId());
                        // The same id goes into the part's SprayItem2, so the model and the
                        // drawing agree before refresh.
                        sprayItem2.setSelectedId(itemId);
                        if (data != null) {
                            data.refresh();
                        }
                        // Only the first part hit changes on each tap.
                        break;
                    }
                }
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            float x = e2.getX() - e1.getX();
            // A fling needs more than 50 px of horizontal travel and more than 100 px/s of
            // horizontal speed. An 80 px drag to the right at 300 px/s turns right, while a 40 px
            // drag does nothing.
            if (Math.abs(x) > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITX) {
                if (x > 0) {
                    System.out.println("###右滑");
                    turnRight();
                } else {
                    System.out.println("###左滑");
                    turnLeft();
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };

    public void showDirection(int direction) {
        // Out-of-range indexes are ignored, and that includes every call made before the surface
        // has built the direction list.
        if (direction >= 0 && direction < mDirectionData.size()) {
            mCurrentDirection = direction;
            drawDirection(mDirectionData.get(direction));
        }
    }

    public void drawDirection(final CarDirection direction) {

        if (mExecutor != null && direction != null) {

            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    System.out.println("##drawDireatcion:" + direction.getClass().getName());
                    // lockCanvas returns null when the surface is not ready, and the draw is then
                    // skipped.
                    Canvas canvas = lockCanvas();

                    if (canvas != null) {
                        // The background is decoded on every draw, sampled to the view size, drawn
                        // at the origin and recycled right after it is drawn.
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromResources(getResources(), R.drawable.spray_car_bg, mWidth, mHeight);
                        canvas.drawBitmap(bitmap, 0, 0, mPaint);
                        bitmap.recycle();
                        List<ICarPart> carParts = new ArrayList<>(direction);
                        // Read once into a local, so the whole frame uses one map even if the
                        // observer swaps it mid-draw.
                        HashMap<String, SprayItem2> items = sprayItems2;
                        // When the ID_ALL row has a choice, every CarPart is painted with
                        // drawSpray, whatever its own choice. Otherwise each part takes its
                        // SprayItem2's selected id and is painted only if isShow() holds.
                        boolean hasSpray = items.get(Constant.ID_ALL).getSelectedId() != null;
                        // List order is paint order, so later parts cover earlier ones; this
                        // matches the reverse search in the tap handler.
                        for (int i = 0; i < carParts.size(); i++) {
                            ICarPart carPart = carParts.get(i);
                            if (carPart instanceof CarBody) {
                                carPart.draw(getContext(), canvas, mPaint);
                            } else if (carPart instanceof CarPart) {
                                CarPart part = (CarPart) carPart;
                                if (hasSpray) {
                                    part.drawSpray(getContext(), canvas, mPaint);
                                } else {
                                    SprayItem2 sprayItem2 = items.get(part.getPartId());
                                    if (sprayItem2 != null) {
                                        // Copying the model's choice into the part lets the tap
                                        // cycle start from the current selection.
                                        part.setItemId(sprayItem2.getSelectedId());
                                    }
                                    if (part.isShow()) {
                                        part.draw(getContext(), canvas, mPaint);
                                    }
                                }
                            }
                        }

                        unlockCanvasAndPost(canvas);
                    }
                }
            });
        }

        Thread thread = new Thread() {

            @Override
            public void run() {
                super.run();

            }
        };
        thread.start();
    }

    public void turnLeft() {
        // Wraps around: from index 0, turning left moves to the last index, which is 3 with four
        // directions.
        int next = mCurrentDirection - 1;
        if (next < 0) {
            next = mDirectionData.size() - 1;
        }
        showDirection(next);
    }

    /**
     * From the last index this wraps back to 0.
     */
    public void turnRight() {
        int next = mCurrentDirection + 1;
        if (next >= mDirectionData.size()) {
            next = 0;
        }
        showDirection(next);
    }

    /**
     * Each call adds another observer on data; the data field set here is also used by tap
     * handling.
     */
    public void bindData(LifecycleOwner lifecycleOwner, SprayItemData data) {
        this.data = data;
        this.data.observe(lifecycleOwner, new Observer<List<SprayItem1>>() {
            @Override
            public void onChanged(@Nullable List<SprayItem1> sprayItem1s) {
                // Rebuilt on every change so removed parts do not stay mapped.
                HashMap<String, SprayItem2> items = new HashMap<>();
                if (sprayItem1s != null) {
                    for (SprayItem1 sprayItem1 : sprayItem1s) {
                        if (sprayItem1.getList() == null) {
                            continue;
                        }
                        for (SprayItem2 sprayItem2 : sprayItem1.getList()) {
                            // If two entries share an id, the later SprayItem2 is kept.
                            items.put(sprayItem2.getId(), sprayItem2);
                        }
                    }
                }
                // Published with one assignment, so the drawing thread sees either the old map or
                // the finished new one.
                sprayItems2 = items;
                // Redraws with the new selections; before the surface is ready this does nothing
                // because the direction list is still empty.
                showDirection(mCurrentDirection);
            }
        });
    }

    public int getCurrentDirection() {
        return mCurrentDirection;
    }

    /**
     * Only stores the index and redraws nothing until the next showDirection call. The tap handler
     * indexes mDirectionData with it, so values must lie within 0 to 3.
     */
    public void setCurrentDirection(int currentDirection) {
        mCurrentDirection = currentDirection;
    }

    public void release() {
        if (mExecutor != null && !mExecutor.isShutdown()) {
            // shutdownNow interrupts a running draw and drops any queued ones; call this when the
            // view is no longer used.
            mExecutor.shutdownNow();
        }
    }
}
