/*
 * A LoadingFragment whose layout is fragment_search_hint and whose only bound view is the
 * RecyclerView recycler_view, filled by SearchHintFragment_ViewBinding.
 */
package com.ixlero.tongke.ui.search;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.LoadingFragment;

public class SearchHintFragment extends LoadingFragment
{
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_search_hint;
    }

    @Override
    protected void lazyLoad()
    {
    }
}
