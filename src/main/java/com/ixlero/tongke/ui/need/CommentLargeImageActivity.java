/*
 * Pages through the image paths passed in the launching intent and keeps a one-based
 * "position/total" label in step with the pager. The label is refreshed both from the page-change
 * listener and by direct calls, because not every change of position fires that listener. Removing
 * an image changes the list in place and sets the result on every removal, so the caller always
 * gets the latest list, even if the user then leaves with back.
 */
package com.ixlero.tongke.ui.need;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.adapter.LargeImagePagerAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * Large-image viewer: swipes through KEY_IMAGE_LIST from KEY_CURRENT_INDEX. Unless show_delete is
 * false, the current image can be removed; the caller then gets result code 1 with the remaining
 * images in RESULT_IMAGE_LIST, and the viewer closes when none is left.
 */
public class CommentLargeImageActivity extends DefaultActivity {
    AutoLinearLayout ll_back;
    TextView tv_current_index;
    AutoLinearLayout ll_remove;
    MultiTouchViewPager vp_large_image;

    private ArrayList<String> images;
    private LargeImagePagerAdapter adapter;

    @Override
    protected boolean checkPreconditions() {
        images = getIntent().getStringArrayListExtra("KEY_IMAGE_LIST");
        // A missing or empty list ends the screen before any view is set up, so the pager always
        // has at least one page and the total in the label is at least 1.
        if (images == null || images.isEmpty()) {
            return failPreconditions();
        }
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_large_image;
    }

    @Override
    public void initViews() {
        // The delete button is shown by default; it is hidden only when the caller passes
        // show_delete as false.
        ll_remove.setVisibility(getIntent().getBooleanExtra("show_delete", true) ? View.VISIBLE : View.GONE);
        adapter = new LargeImagePagerAdapter(this, images);
        vp_large_image.setAdapter(adapter);
        vp_large_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        vp_large_image.setCurrentItem(getIntent().getIntExtra("KEY_CURRENT_INDEX", 0));
        // Called directly because moving to the same item, for example staying on index 0, does
        // not fire onPageSelected, and the label would not be set.
        showIndex();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCurrent();
            }
        });
    }

    private void showIndex() {
        // For example, the second of five images gives "2/5".
        tv_current_index.setText((vp_large_image.getCurrentItem() + 1) + "/" + images.size());
    }

    private void removeCurrent() {
        images.remove(vp_large_image.getCurrentItem());
        // The result is set before the empty check, so closing after the last image is removed
        // still returns code 1 with an empty list.
        setResult(1, new Intent().putStringArrayListExtra("RESULT_IMAGE_LIST", images));
        if (images.isEmpty()) {
            finish();
            return;
        }
        // The pager has to re-read its pages after the list shrinks; showIndex then shows the new
        // position against the smaller total.
        adapter.notifyDataSetChanged();
        showIndex();
    }
}
