/*
 * Shows up to four advertisement images inside a frame whose height follows its width.
 * setAdvertisementList matches the children to the ad list: it drops surplus children, rebinds
 * existing ImageViews, adds new ones until there are four, then asks for a new layout. onMeasure
 * picks the height ratio from the child count, and onLayout places the children by that count. One
 * child fills the width, two sit side by side, three put one tall image on the left and two
 * stacked on the right, and four form a two-by-two grid. Each tap passes its ad bean to the
 * listener set with setOnOperationClickListener.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.response.AdInformationResult;

public class AdvertisementLayout extends FrameLayout {
    /**
     * Receives the bean of a tapped ad; it must be set before the first tap, because the click
     * handlers call it directly.
     */
    private ValueCallback2<AdInformationResult.AdInformationBean> operationClickListener;

    public AdvertisementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Margins and gaps scale with the width: at 1138 px wide the side offset is 1138 * 20 /
        // 569 = 40 px and the gap is 20 px.
        int horizontalOffset = (int) (getMeasuredWidth() * 20f / 569f);
        int verticalOffset = 0;
        int verticalSpace = (int) (getMeasuredWidth() * 10f / 569f);
        int horizontalSpace = verticalSpace;
        View view0, view1, view2, view3;
        int itemWidth, itemHeight;
        switch (getChildCount()) {
            case 1:
                view0 = getChildAt(0);
                view0.layout(horizontalOffset, verticalOffset, getMeasuredWidth() - horizontalOffset, getMeasuredHeight() - verticalOffset);
                break;
            case 2:
                view0 = getChildAt(0);
                view1 = getChildAt(1);
                // Two equal columns share what is left after both side offsets and one gap, e.g.
                // (1138 - 80 - 20) / 2 = 519 px.
                itemWidth = (getMeasuredWidth() - horizontalOffset * 2 - horizontalSpace) / 2;
                view0.layout(horizontalOffset, verticalOffset, horizontalOffset + itemWidth, getMeasuredHeight() - verticalOffset);
                view1.layout(horizontalOffset + itemWidth + horizontalSpace, verticalOffset, getMeasuredWidth() - horizontalOffset, getMeasuredHeight() - verticalOffset);
                break;
            case 3:
                view0 = getChildAt(0);
                view1 = getChildAt(1);
                view2 = getChildAt(2);
                itemWidth = (getMeasuredWidth() - horizontalOffset * 2 - horizontalSpace) / 2;
                // With verticalOffset 0 the two rows split the height minus one gap; at height 409
                // that gives (409 - 20) / 2 = 194, so the rows run 0..194 and 214..409.
                itemHeight = (getMeasuredHeight() + verticalOffset - verticalSpace) / 2;
                view0.layout(horizontalOffset, verticalOffset, horizontalOffset + itemWidth, getMeasuredHeight() - verticalOffset);
                view1.layout(horizontalOffset + itemWidth + horizontalSpace, verticalOffset, getMeasuredWidth() - horizontalOffset, itemHeight + verticalOffset);
                view2.layout(horizontalOffset + itemWidth + horizontalSpace, itemHeight + verticalOffset + verticalSpace, getMeasuredWidth() - horizontalOffset, getMeasuredHeight() - verticalOffset);
                break;
            case 4:
                view0 = getChildAt(0);
                view1 = getChildAt(1);
                view2 = getChildAt(2);
                view3 = getChildAt(3);
                itemWidth = (getMeasuredWidth() - horizontalOffset * 2 - horizontalSpace) / 2;
                itemHeight = (getMeasuredHeight() + verticalOffset - verticalSpace) / 2;
                // Children are placed in row order: indices 0 and 1 form the top row, 2 and 3 the
                // bottom row.
                view0.layout(horizontalOffset, verticalOffset, horizontalOffset + itemWidth, itemHeight + verticalOffset);
                view2.layout(horizontalOffset, verticalOffset + itemHeight + verticalSpace, horizontalOffset + itemWidth, getMeasuredHeight() - verticalOffset);

                view1.layout(horizontalOffset + itemWidth + horizontalSpace, verticalOffset, getMeasuredWidth() - horizontalOffset, itemHeight + verticalOffset);
                view3.layout(horizontalOffset + itemWidth + horizontalSpace, itemHeight + verticalOffset + verticalSpace, getMeasuredWidth() - horizontalOffset, getMeasuredHeight() - verticalOffset);
                break;
            // Zero or more than four children fall back to FrameLayout placement.
            default:
                super.onLayout(changed, left, top, right, bottom);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is a fixed fraction of the width: 0.23 for up to two ads, 0.36 for three or four.
        // The width is taken from widthMeasureSpec, so it is the width offered in this pass.
        if (getChildCount() <= 2) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.23), MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.36), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Expects a non-null result with a non-null list; children are reused in order, so ad i always
     * lands in child i.
     */
    public void setAdvertisementList(AdInformationResult result) {
        // Remove surplus children from the end so indices stay valid
        for (int i = getChildCount() - 1; i >= result.list.size(); i--) {
            removeView(getChildAt(i));
        }
        int i = 0;

        // Reuses existing children; each one must be an ImageView or the cast fails.
        for (i = 0; i < getChildCount() && i < result.list.size(); i++) {
            final AdInformationResult.AdInformationBean bean = result.list.get(i);
            ImageView view =    (ImageView) getChildAt(i) ;
           view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClickListener.onValue(bean);
                }
            });
            // The image URL is the plain concatenation of result.imgRootPath and the bean's
            // cover_url.
            ImageLoader.load(result.imgRootPath + bean.cover_url,view );
        }


        // i carries over from the loop above, so new views fill only the remaining slots and the
        // total stops at four. For example, with two children and five ads, ads 0 and 1 are
        // rebound, views are added for ads 2 and 3, and ad 4 is ignored.
        for (; i < result.list.size() && i < 4; i++) {
            final  AdInformationResult.AdInformationBean bean = result.list.get(i);
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClickListener.onValue(bean);
                }
            });
            ImageLoader.load(result.imgRootPath + bean.cover_url, view);
            addView(view);
        }
        // A new layout pass lets onMeasure choose the height ratio for the new child count.
        requestLayout();
    }

    public void setOnOperationClickListener(ValueCallback2<AdInformationResult.AdInformationBean> operationClickListener) {
        this.operationClickListener = operationClickListener;
    }
}
