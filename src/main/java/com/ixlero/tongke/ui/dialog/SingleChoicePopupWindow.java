/*
 * Defines an abstract single-choice popup that slides in from the bottom. It lists items in a
 * RecyclerView, puts a check mark on the item held as selectedItem, and adds a separate no-limit
 * option. Subclasses supply the text shown for each item through getItemText. Tapping the no-limit
 * row clears the selection, redraws the list, ticks the no-limit box, tells the listener with a
 * null item and closes the window.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.dialog.SimplePopupWindow;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

/**
 * 单选的弹出式窗口
 */
public abstract class SingleChoicePopupWindow<T> extends SimplePopupWindow {
    public interface ItemSelectListener<T> {
        void onItemSelected(T item, boolean noExtraLimit);
    }

    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.cb_no_limit) CheckBox cb_no_limit;
    private ItemSelectListener<T> listener;
    private SingleChoicePopupWindow<T>.ChoiceAdapter adapter;
    private T selectedItem;

    @Override
    public int getAnimationStyle() {
        return R.style.PopupWindowBottomIn;
    }

    /**
     * Each row shows the owner's text for its item and is checked only when the item is the very
     * same object as selectedItem, since == compares references, not equals.
     */
    class ChoiceAdapter extends SparseViewAdapter<T> {
        SingleChoicePopupWindow owner;

        @Override
        protected void bindItem(SparseViewHolder holder, T item) {
            holder.setText(R.id.tv_item_text, owner.getItemText(item));
            holder.setChecked(R.id.cb_item, owner.selectedItem == item);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_single_choice;
        }

        protected ChoiceAdapter() {
            super(null, null);
        }
    }

    public abstract String getItemText(T item);

    @OnClick({R.id.fl_no_limit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_no_limit:
                selectedItem = null;
                adapter.notifyDataSetChanged();
                cb_no_limit.setChecked(true);
                // A null item is how the no-limit choice is reported, always with false as the
                // second argument.
                if (listener != null) listener.onItemSelected(null, false);
                dismiss();
                break;
        }
    }

    protected SingleChoicePopupWindow() {
        super(null);
    }
}
