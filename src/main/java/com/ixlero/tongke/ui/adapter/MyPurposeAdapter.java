/*
 * Manages a list of chosen categories, each row with a remove button. Two categories count as the
 * same if they are equal or share a category id. addCategory refuses such duplicates,
 * containsCategory reports them, and removeCategory deletes the first match by equality and then
 * by id. Each change to the list triggers a refresh.
 */
package com.ixlero.tongke.ui.adapter;

import android.content.Context;
import android.view.View;

import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.response.CategoryAttr;
import com.ixlero.tongke.ui.base.SparseViewAdapter;
import com.ixlero.tongke.ui.base.SparseViewAdapter.SparseViewHolder;

import java.util.List;

public class MyPurposeAdapter extends SparseViewAdapter<CategoryAttr> {

  private ValueCallback2<CategoryAttr> listener;

  public MyPurposeAdapter(Context context, List<CategoryAttr> list) {
    super(context, list);
  }

  public void setListener(ValueCallback2<CategoryAttr> listener) {
    this.listener = listener;
  }

  @Override
  protected void bindItem(SparseViewHolder holder, final CategoryAttr item) {
    holder.setText(R.id.tv_adapter_item, item.getCategoryName());

    // The delete click is wired only if a listener is already set when a row binds; setting one
    // later affects only rows bound afterwards.
    if (listener != null) {
      holder.setClickListener(R.id.iv_adapter_del, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onValue(item);
          }
        }
      });
    }
  }

  public boolean containsCategory(CategoryAttr categoryAttr) {
    // Equality is checked first, then ids, so a different object with the same category id still
    // counts as present; each list item's id must be non-null for the equals call.
    if (items.contains(categoryAttr)) return true;

    for (CategoryAttr item : items) {
      if (item.getCategoryId().equals(categoryAttr.getCategoryId())) return true;
    }
    return false;
  }

  public boolean addCategory(CategoryAttr categoryAttr) {
    // Example: if the list holds an item with id "7" and a new object with id "7" is passed, the
    // loop finds it and the method returns false without adding.
    if (items.contains(categoryAttr)) return false;

    boolean contains = false;

    for (CategoryAttr item : items) {
      if (item.getCategoryId().equals(categoryAttr.getCategoryId())) {
        contains = true;
        break;
      }
    }
    if (contains) return false;

    items.add(categoryAttr);
    notifyDataSetChanged();
    return true;
  }

  public boolean removeCategory(CategoryAttr categoryAttr) {
    if (items.contains(categoryAttr)) {
      items.remove(categoryAttr);
      notifyDataSetChanged();
      return true;
    }

    for (CategoryAttr item : items) {
      if (item.getCategoryId().equals(categoryAttr.getCategoryId())) {
        // Returning right after remove is what stops the for-each from iterating on over a list it
        // has just changed.
        items.remove(item);
        notifyDataSetChanged();
        return true;
      }
    }
    // The list refreshes even when nothing was removed.
    notifyDataSetChanged();
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.adapter_mypurpose;
  }
}
