/*
 * A full-screen pager over four bundled demo drawables, opened at a chosen page through start().
 * The page index travels in an intent extra. It drives both the initial page and a "current/"
 * label shown beside the total count.
 */
package com.ixlero.tongke.ui.need;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.adapter.PhotoViewPagerAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.ArrayList;
import java.util.List;

public class LargePictureActivity extends DefaultActivity {
    PhotoViewPagerAdapter adapter;

    private ViewPager viewPager;
    private TextView indexText;
    private TextView countText;
    private int position;

    public static void start(Context context,int position){
        Intent intent = new Intent(context,LargePictureActivity.class);
        // Written and read under the same key string, positon. Both sides must match, or the pager
        // opens at page 0.
        intent.putExtra("positon",position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_picture;
    }

    @Override
    public void initViews() {
        // Defaults to 0, the first picture, when the extra is absent.
        position=getIntent().getIntExtra("positon",0);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        indexText = (TextView)findViewById(R.id.tv_index);
        countText = (TextView)findViewById(R.id.tv_count);
        List<Integer> mDataList  = new ArrayList<>();
        mDataList.add(R.drawable.need_demo1);
        mDataList.add(R.drawable.need_demo2);
        mDataList.add(R.drawable.need_demo3);
        mDataList.add(R.drawable.need_demo4);
        adapter = new PhotoViewPagerAdapter(this, mDataList);
        viewPager.setAdapter(adapter);
        // Keeps all four pages alive, so swiping between them does not rebuild them.
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.setCurrentItem(position);
        countText.setText(mDataList.size() + "");
        // The index is zero-based but shown one-based: position 2 displays "3/" next to a count of
        // "4".
        indexText.setText(position + 1 + "/");
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                indexText.setText(position + 1 + "/");
            }
        });
    }

}
