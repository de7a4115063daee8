/*
 * Emulates view property transforms (alpha, pivot, rotation, scale and translation) on old
 * platforms. It attaches itself to the view as a zero-length Animation with fill-after, whose
 * applyTransformation applies the stored values on every draw. Each geometric setter first records
 * the view's transformed bounds, then changes its value, then invalidates the parent over the
 * union of the old and new bounds, so both the area the view leaves and the area it moves into are
 * repainted. wrap keeps one proxy per view in a map with weak keys.
 */
package com.nineoldandroids.a.a;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class AnimatorProxy extends Animation {

    /**
     * Build.VERSION.SDK is a string, so it is parsed; the proxy is needed only below API level 11.
     */
    public static final boolean NEEDS_PROXY = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    /**
     * The map values are held strongly, so each proxy holds its view only through a WeakReference;
     * otherwise the value would keep its own key alive and the entry would never be cleared.
     */
    private static final WeakHashMap<View, AnimatorProxy> PROXIES = new WeakHashMap();

    private final Camera mCamera = new Camera();

    private boolean mHasPivot;

    private float mPivotX;

    private float mPivotY;

    /**
     * Alpha and scale start at 1 and the other values at 0, so a new proxy leaves the view
     * unchanged.
     */
    private float mAlpha = 1.0F;

    private float mRotationX;

    private float mRotationY;

    private float mRotationZ;

    private float mTranslationX;

    private float mTranslationY;

    private float mScaleX = 1.0F;

    private float mScaleY = 1.0F;

    /**
     * The before and after rectangles and the scratch matrix are reused on every setter call, so
     * an update allocates no new objects.
     */
    private final RectF mBefore = new RectF();

    private final RectF mAfter = new RectF();

    private final Matrix mTempMatrix = new Matrix();

    private final WeakReference<View> mView;



    private AnimatorProxy(View view) {
        setDuration(0L);
        // With a zero duration and fill-after, the transformation stays applied after the
        // animation ends, so the stored values last across every later draw.
        setFillAfter(true);
        view.setAnimation(this);
        mView = new WeakReference<View>(view);
    }

    public static AnimatorProxy wrap(View view) {
        AnimatorProxy animation = PROXIES.get(view);
        // A new proxy is made when the view's animation has been replaced, because a proxy that is
        // no longer attached would not affect drawing.
        if (animation == null || animation != view.getAnimation()) {
            animation = new AnimatorProxy(view);
            PROXIES.put(view, animation);
        }
        return animation;
    }

    private void prepareForUpdate() {
        View view = mView.get();
        if (view != null) {
            computeRect(mBefore, view);
        }
    }

    /**
     * Builds the matrix in a fixed order: rotation about the pivot, then scale about the pivot,
     * then translation. The pivot defaults to the view's center until a pivot is set.
     */
    private void transformMatrix(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        boolean hasPivot = mHasPivot;
        float pivotX;
        float pivotY;
        float rotationX;
        float rotationY;
        float rotationZ;
        float scaleX;
        Camera camera;
        if (hasPivot) {
            pivotX = mPivotX;
        } else {
            pivotX = width / 2.0F;
        }
        if (mHasPivot) {
            pivotY = mPivotY;
        } else {
            pivotY = height / 2.0F;
        }
        rotationX = mRotationX;
        rotationY = mRotationY;
        rotationZ = mRotationZ;
        if (rotationX != 0.0F || rotationY != 0.0F || rotationZ != 0.0F) {
            camera = mCamera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            // The camera rotates about the origin; translating before and after moves the center
            // of rotation to the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        scaleX = mScaleX;
        float scaleY = mScaleY;
        // Example: width 100, pivotX 50, scaleX 2. postScale moves x=50 to 100, then the shift
        // -(50/100)*(200-100) = -50 brings it back to 50.
        if (scaleX != 1.0F || scaleY != 1.0F) {
            matrix.postScale(scaleX, scaleY);
            // keep the pivot point in place while scaling
            matrix.postTranslate(-(pivotX / width) * (scaleX * width - width), -(pivotY / height) * (scaleY * height - height));
        }
        // Translation is applied last, so it is neither scaled nor rotated.
        matrix.postTranslate(mTranslationX, mTranslationY);
    }

    private void computeRect(RectF rect, View view) {
        rect.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        Matrix matrix = mTempMatrix;
        matrix.reset();
        transformMatrix(matrix, view);
        matrix.mapRect(rect);
        // The matrix works in the view's local coordinates; offsetting by left and top gives
        // coordinates in the parent, which is what the parent's invalidate expects.
        rect.offset(view.getLeft(), view.getTop());
        float f;
        // Keeps left <= right and top <= bottom before the rectangle is merged and used for
        // invalidation.
        if (rect.right < rect.left) {
            f = rect.right;
            rect.right = rect.left;
            rect.left = f;
        }
        if (rect.bottom < rect.top) {
            f = rect.top;
            rect.top = rect.bottom;
            rect.bottom = f;
        }
    }

    private void invalidateAfterUpdate() {
        View view = mView.get();
        if (view != null && view.getParent() != null) {
            RectF rect = mAfter;
            computeRect(rect, view);
            // The union also covers the area the view left. Rounding down the left and top and up
            // the right and bottom keeps partly covered pixels inside the redraw.
            rect.union(mBefore);
            ((View) view.getParent())
                    .invalidate((int) Math.floor(rect.left), (int) Math.floor(rect.top),
                            (int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom));
        }
    }

    /**
     * Alpha does not change the bounds, so only the view itself is invalidated, with no before and
     * after rectangles.
     */
    public void setAlpha(float alpha) {
        if (mAlpha != alpha) {
            mAlpha = alpha;
            View view = mView.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    @Override
    protected void applyTransformation(float f, Transformation transformation) {
        View view = mView.get();
        if (view != null) {
            transformation.setAlpha(mAlpha);
            transformMatrix(transformation.getMatrix(), view);
        }
    }

    public void setPivotX(float pivotX) {
        // The first pivot call always goes through, even when the value matches, because switching
        // from the default center to an explicit pivot changes the matrix.
        if (!mHasPivot || mPivotX != pivotX) {
            prepareForUpdate();
            mHasPivot = true;
            mPivotX = pivotX;
            invalidateAfterUpdate();
        }
    }

    public void setPivotY(float pivotY) {
        if (!mHasPivot || mPivotY != pivotY) {
            prepareForUpdate();
            mHasPivot = true;
            mPivotY = pivotY;
            invalidateAfterUpdate();
        }
    }

    public void setScaleX(float scaleX) {
        if (mScaleX != scaleX) {
            prepareForUpdate();
            mScaleX = scaleX;
            invalidateAfterUpdate();
        }
    }

    public void setScaleY(float scaleY) {
        if (mScaleY != scaleY) {
            prepareForUpdate();
            mScaleY = scaleY;
            invalidateAfterUpdate();
        }
    }

    public void setTranslationX(float translationX) {
        if (mTranslationX != translationX) {
            prepareForUpdate();
            mTranslationX = translationX;
            invalidateAfterUpdate();
        }
    }

}
