/*
 * Shows an animated GIF through android.graphics.Movie. setGifPath loads the movie from the disk
 * cache, or downloads it, caches it and then installs it. A main-thread Handler invalidates the
 * view every 50 ms while it is attached, and each onDraw paints the frame for the current
 * wall-clock time modulo the movie's length. With no movie, the view draws like a plain ImageView.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.common.core.utils.NetWorkHelper;
import com.ixlero.tongke.app.DiskCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GifView extends ImageView {

    private Movie movie;
    private float scale = 1;
    private Handler frameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(playing) {
                // Only one tick stays pending: each tick first removes queued ones, so repeated
                // sendEmptyMessage calls do not speed up the animation.
                frameHandler.removeMessages(100);
                invalidate(); 
                frameHandler.sendEmptyMessageDelayed(100,50L);
            }
        }
    };
    private boolean playing = true;
    private String gifPath;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public String getGifPath() {
        return this.gifPath;
    }

    public float getScale() {
        return this.scale;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick loop when a movie was loaded before attachment; detaching removes any
        // pending ticks.
        if(movie != null) {
            frameHandler.sendEmptyMessage(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        frameHandler.removeMessages(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(movie != null) {
            try {
                canvas.save();
                // A movie that fits is drawn centered at its own size; otherwise it is scaled from
                // the top-left corner by the smaller ratio. A 300×400 view and a 600×400 movie
                // give 0.5, so the movie is drawn at 300×200.
                if (getMeasuredWidth() >= movie.width() && getMeasuredHeight() >= movie.height()) {
                    movie.draw(canvas, (getMeasuredWidth() - movie.width()) / 2,
                            (getMeasuredHeight() - movie.height()) / 2);
                } else {
                    float scaleWidth = (float) getMeasuredWidth() / (float) movie.width();
                    float scaleHeight = getMeasuredHeight() / (float) movie.height();
                    float applyScale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
                    canvas.scale(applyScale, applyScale);
                    movie.draw(canvas, 0, 0);
                }

                int duration = movie.duration();
                // A zero duration would make the modulo throw, so 50 ms is used instead.
                if(duration == 0) {
                    duration = 50;
                }
                // The time is set after drawing, so each draw shows the frame chosen on the
                // previous one.
                movie.setTime((int) (System.currentTimeMillis() % duration));
                canvas.restore();
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setGifPath(String path) {
        // The old image is cleared and the path recorded first, so a download that finishes later
        // can tell whether it is still wanted.
        setImageDrawable(null);
        this.gifPath = path;
        // A cached file is decoded on the calling thread and shown at once.
        File file = DiskCache.getInstance().getHashedFile(path);
        if(file != null && file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                try {
                    movie = Movie.decodeStream(fis);
                } finally {
                    fis.close();
                }
                // Each new movie restarts the tick loop and requests a layout for the new content.
                frameHandler.sendEmptyMessage(100);
                requestLayout();
            } catch(FileNotFoundException fe) {
                fe.printStackTrace();
            } catch(IOException ie) {
                ie.printStackTrace();
            }
        } else { 
            // Otherwise the download runs through NetWorkHelper; only an HTTP 200 response is
            // read, and any failure is only printed.
            NetWorkHelper.execute(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection httpConn = null;
                    InputStream is = null;
                    try {
                        URL url = new URL(path);
                        httpConn = (HttpURLConnection) url.openConnection();
                        if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            is = httpConn.getInputStream();
                            // The whole body is read into memory in 2 KB chunks so the same bytes
                            // can be both decoded and saved to the disk cache under path.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            int len = 0;
                            byte[] buf = new byte[2048];
                            while ((len = is.read(buf)) > 0) {
                                baos.write(buf, 0, len);
                            }
                            final Movie decoded = Movie.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
                            DiskCache.getInstance().saveStream(path, new ByteArrayInputStream(baos.toByteArray()));
                            baos.close();
                            is.close();
                            // The movie is set and requestLayout runs on the UI thread, only while
                            // this path is still the current one.
                            GifView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (path.equals(gifPath)) {
                                        movie = decoded;
                                        frameHandler.sendEmptyMessage(100);
                                        requestLayout();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ie) {
                                ie.printStackTrace();
                            }
                        }
                        if (httpConn != null) {
                            httpConn.disconnect();
                        }
                    }
                }
            });
        }

    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
