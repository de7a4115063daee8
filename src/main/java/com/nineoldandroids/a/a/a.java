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

public final class a extends Animation {

    public static final boolean a = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    private static final WeakHashMap<View, a> b = new WeakHashMap();

    private final Camera d = new Camera();

    private boolean e;

    private float g;

    private float h;

    private float f = 1.0F;

    private float i;

    private float j;

    private float k;

    private float n;

    private float o;

    private float l = 1.0F;

    private float m = 1.0F;

    private final RectF p = new RectF();

    private final RectF q = new RectF();

    private final Matrix r = new Matrix();

    private final WeakReference<View> c;



    private a(View views) {
        setDuration(0L);
        setFillAfter(true);
        views.setAnimation(this);
        c = new WeakReference<View>(views);
    }

    public static a a(View view) {
        a animation = b.get(view);
        if (animation == null || animation != view.getAnimation()) {
            animation = new a(view);
            b.put(view, animation);
        }
        return animation;
    }

    private void a() {
        View view = c.get();
        if (view != null) {
            a(p, view);
        }
    }

    private void a(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        boolean hasPivot = e;
        float pivotX;
        float pivotY;
        float rotationX;
        float rotationY;
        float rotationZ;
        float scaleX;
        Camera camera;
        if (hasPivot) {
            pivotX = g;
        } else {
            pivotX = width / 2.0F;
        }
        if (e) {
            pivotY = h;
        } else {
            pivotY = height / 2.0F;
        }
        rotationX = i;
        rotationY = j;
        rotationZ = k;
        if (rotationX != 0.0F || rotationY != 0.0F || rotationZ != 0.0F) {
            camera = d;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        scaleX = l;
        float scaleY = m;
        if (scaleX != 1.0F || scaleY != 1.0F) {
            matrix.postScale(scaleX, scaleY);
            // keep the pivot point in place while scaling
            matrix.postTranslate(-(pivotX / width) * (scaleX * width - width), -(pivotY / height) * (scaleY * height - height));
        }
        matrix.postTranslate(n, o);
    }

    private void a(RectF rect, View view) {
        rect.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        Matrix matrix = r;
        matrix.reset();
        a(matrix, view);
        matrix.mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        float f;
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

    private void b() {
        View view = c.get();
        if (view != null && view.getParent() != null) {
            RectF rect = q;
            a(rect, view);
            rect.union(p);
            ((View) view.getParent())
                    .invalidate((int) Math.floor(rect.left), (int) Math.floor(rect.top),
                            (int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom));
        }
    }

    public void a(float f) {
        if (this.f != f) {
            this.f = f;
            View view = c.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    @Override
    protected void applyTransformation(float f, Transformation transformation) {
        View view = c.get();
        if (view != null) {
            transformation.setAlpha(this.f);
            a(transformation.getMatrix(), view);
        }
    }

    public void b(float f) {
        if (!e || g != f) {
            a();
            e = true;
            g = f;
            b();
        }
    }

    public void c(float f) {
        if (!e || h != f) {
            a();
            e = true;
            h = f;
            b();
        }
    }

    public void d(float f) {
        if (l != f) {
            a();
            l = f;
            b();
        }
    }

    public void e(float f) {
        if (m != f) {
            a();
            m = f;
            b();
        }
    }

    public void f(float f) {
        if (n != f) {
            a();
            n = f;
            b();
        }
    }

}
