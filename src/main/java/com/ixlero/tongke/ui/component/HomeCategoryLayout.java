/*
 * Shows a vertical list of category rows, one per SelfsBean, each with a title and up to four
 * digest entries that carry a hot marker. setCategoryList replaces the data, and refreshCategories
 * rebuilds the children, reusing rows from categoryViews and inflating more only when needed.
 * bindCategory writes the data into a row and stores the beans as view tags. The click listeners
 * read those tags, so a reused row reports its current data to the category and digest listeners.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.response.SelectIndexesResult;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryLayout extends LinearLayout {

    private ValueCallback2<SelectIndexesResult.DigestBean> operationListener;
    private List<SelectIndexesResult.SelfsBean> categories;
    /**
     * This row cache only grows; rows past the current list stay in it but are not added.
     */
    private List<HomeCategoryV> categoryViews = new ArrayList<>();
    private OnCategorySelectListener categorySelectListener;

    public HomeCategoryLayout(Context context) {
        this(context, null);
    }

    public HomeCategoryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCategoryLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    private synchronized void refreshCategories() {
        // Every call starts from an empty layout, and a null list leaves it empty.
        removeAllViews();
        if(categories != null) {
            int index = 0;
            // One LayoutParams with a 3dp bottom margin is shared by every row added in this call.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtils.dp2px(getContext(), 3.0f);
            // Reuse the views created earlier, then create the missing ones.
            for(; index < categories.size() && index < categoryViews.size(); index++) {
                HomeCategoryV ccv = categoryViews.get(index);
                SelectIndexesResult.SelfsBean child = categories.get(index);
                bindCategory(ccv, child);
                setCategoryBackground(ccv.ll_root, child.id);
                addView(ccv.ll_root, params);
            }
            // Rows beyond the cache are inflated and cached: with 3 cached rows and 5 categories,
            // 3 rows are reused and 2 created.
            for(; index < categories.size(); index++) {
                HomeCategoryV homeCategoryV = new HomeCategoryV(getContext());
                SelectIndexesResult.SelfsBean child = categories.get(index);
                bindCategory(homeCategoryV, child);
                setCategoryBackground(homeCategoryV.ll_root, child.id);
                categoryViews.add(homeCategoryV);
                addView(homeCategoryV.ll_root, params);
            }
        }
    }

    /**
     * Codes 001 to 005 pick one of five backgrounds. Any other code, including null, leaves the
     * current background, which on a reused row is the one from its earlier binding.
     */
    private void setCategoryBackground(View view, String categoryCode) {
        if("001".equals(categoryCode)) {
            view.setBackgroundResource(R.mipmap.lanbeijing);
        } else if("002".equals(categoryCode)) {
            view.setBackgroundResource(R.mipmap.zibeijing); 
        } else if("003".equals(categoryCode)) {
            view.setBackgroundResource(R.mipmap.fenbeijing); 
        } else if("004".equals(categoryCode)) {
            view.setBackgroundResource(R.mipmap.chengbeijing); 
        } else if("005".equals(categoryCode)) {
            view.setBackgroundResource(R.mipmap.lvbeijing); 
        }
    }

    /**
     * Binds at most four digests, limited by the row's slots. Slots past limit.digests are
     * cleared of text, tag and marker.
     */
    private void bindCategory(HomeCategoryV homeCategoryV, SelectIndexesResult.SelfsBean limit) {
        homeCategoryV.tv_first_category.setText(limit.name);
        // The slot count comes from the row's four text views, and imageViews is read at the same
        // index.
        for(int i = 0; i < homeCategoryV.textViews.size(); i++) {
            TextView digestText = homeCategoryV.textViews.get(i);
            ImageView popularityView = homeCategoryV.imageViews.get(i);
            if(i >= limit.digests.size()) {
                digestText.setTag(null);
                digestText.setText("");
                popularityView.setVisibility(View.GONE);
                continue;
            }
            SelectIndexesResult.DigestBean digest = limit.digests.get(i);
            digestText.setTag(digest);
            // The hot marker is shown only when isHot is 1.
            popularityView.setVisibility(digest.isHot == 1 ? View.VISIBLE : View.GONE); 
            digestText.setText(digest.name);
        }

        // The title's tag is the whole category bean, which its click listener reads.
        homeCategoryV.tv_first_category.setTag(limit);
        // The root's tag marks views whose click listeners are already set.
        Boolean isInit = (Boolean) homeCategoryV.ll_root.getTag();
        if(isInit == null || !isInit) {
            // A title click reports the category's id and name, and is skipped when no listener or
            // tag is set.
            homeCategoryV.tv_first_category.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectIndexesResult.SelfsBean tag = (SelectIndexesResult.SelfsBean) v.getTag();
                    if (categorySelectListener != null && tag != null) {
                        categorySelectListener.onCategorySelected(tag.id, tag.name);
                    }
                }
            });

            // One listener serves all four digest texts; an empty slot has a null tag, so its
            // click does nothing.
            OnClickListener textClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectIndexesResult.DigestBean tag = (SelectIndexesResult.DigestBean) v.getTag();
                    if (tag != null && operationListener != null) {
                        operationListener.onValue(tag);
                    }
                }
            };
            homeCategoryV.ll_root.setTag(true);
            for(TextView title : homeCategoryV.textViews) {
                title.setOnClickListener(textClickListener);
            }
        }
    }

    /**
     * Holds one inflated row. The text and image lists keep slots 1 to 4 in order, so index i
     * pairs a digest text with its marker.
     */
    static class HomeCategoryV {

        @BindView(R.id.ll_root)
        View ll_root;
        @BindView(R.id.tv_first_category)
        TextView tv_first_category;
        @BindView(R.id.tv_category_1)
        TextView tv_category_1;
        @BindView(R.id.tv_category_2)
        TextView tv_category_2;
        @BindView(R.id.tv_category_3)
        TextView tv_category_3;
        @BindView(R.id.tv_category_4)
        TextView tv_category_4;

        @BindView(R.id.iv_category_1)
        ImageView iv_category_1;
        @BindView(R.id.iv_category_2)
        ImageView iv_category_2;
        @BindView(R.id.iv_category_3)
        ImageView iv_category_3;
        @BindView(R.id.iv_category_4)
        ImageView iv_category_4;

        List<TextView> textViews = new ArrayList<>();
        List<ImageView> imageViews = new ArrayList<>();

        public HomeCategoryV(Context context) {
            // Inflating with a null parent drops the XML layout params; refreshCategories supplies
            // its own when it adds ll_root.
            View view = LayoutInflater.from(context).inflate(R.layout.view_home_category, null);
            ButterKnife.bind(this, view);
            textViews.add(tv_category_1); 
            textViews.add(tv_category_2); 
            textViews.add(tv_category_3); 
            textViews.add(tv_category_4); 
            imageViews.add(iv_category_1); 
            imageViews.add(iv_category_2); 
            imageViews.add(iv_category_3); 
            imageViews.add(iv_category_4); 
        }


    }

    /**
     * Rebuilds the rows immediately from the given list.
     */
    public void setCategoryList(List<SelectIndexesResult.SelfsBean> categories) {
        this.categories = categories;
        refreshCategories();
    }

    public void setOnCategorySelectListener(OnCategorySelectListener categorySelectListener) {
        this.categorySelectListener = categorySelectListener;
    }



    /**
     * The callback receives the DigestBean of a clicked digest text.
     */
    public void setOnOperationClickListener(ValueCallback2<SelectIndexesResult.DigestBean> listener) {
        this.operationListener = listener;
    }

    /**
     * Receives the id and name of the category whose title was clicked.
     */
    public interface OnCategorySelectListener {
        void onCategorySelected(String limitCode, String limitName);
    }
}
