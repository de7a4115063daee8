/*
 * Shows search hint strings, each bound as the text of a single-text row in the search hint
 * layout.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

public class SearchHintAdapter extends SparseViewAdapter<String> {

  public SearchHintAdapter(Context context, List<String> list) {
    super(context, list);
  }

  @Override
  protected void bindItem(SparseViewHolder holder, String s) {
    holder.setText(R.id.textView1, s);
  }

  @Override
  public int getLayoutId() {
    return R.layout.adapter_search_hint;
  }
}
