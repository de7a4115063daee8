/*
 * Hosts a collection list in a lazily created child fragment and drives that child's edit mode
 * from this screen's header label, select-all checkbox and delete button. The child is reached
 * only through EditController and reports back through SelectionListener, so select-all state
 * flows both ways without looping. Edit mode is tracked by nothing but the header label's current
 * text.
 */
package com.ixlero.tongke.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.collect.CollectServiceFragment;

public class CollectFragment extends LoadingFragment {

    @BindView(R.id.tv_right_operation)
    TextView tv_right_operation;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.cb_all)
    CheckBox cb_all;

    /**
     * Set only in lazyLoad, so the click and checkbox handlers depend on lazyLoad having run
     * first.
     */
    private EditController editController;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void onViewReady() {
        cb_all.setOnCheckedChangeListener(cbAllListener);
    }

    @Override
    protected void lazyLoad() {
        CollectServiceFragment serviceFragment = new CollectServiceFragment();
        serviceFragment.setCallback(selectionListener);
        serviceFragment.setUserVisibleHint(true);
        editController = serviceFragment;
        // replace rather than add keeps a single child in layout_service if lazyLoad runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_service, serviceFragment).commit();
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    private SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onExitEditMode() {
            exitEditMode();
        }

        @Override
        public void onAllCheckedChanged(boolean isAllChecked) {
            // The checkbox listener is detached while the child's state is mirrored, so this
            // programmatic change is not sent back to the child as onSelectAllToggled.
            cb_all.setOnCheckedChangeListener(null);
            cb_all.setChecked(isAllChecked);
            cb_all.setOnCheckedChangeListener(cbAllListener);
        }
    };

    private CompoundButton.OnCheckedChangeListener cbAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            editController.onSelectAllToggled(isChecked);
        }
    };

    /**
     * Restores the idle state: select-all is unchecked without notifying the child, the bottom bar
     * hides, the edit label returns, and only then is the child told to reset.
     */
    public void exitEditMode() {
        cb_all.setOnCheckedChangeListener(null);
        cb_all.setChecked(false);
        cb_all.setOnCheckedChangeListener(cbAllListener);

        bottom.setVisibility(View.GONE);
        tv_right_operation.setText("编辑");
        editController.onEditReset();
    }

    @OnClick({R.id.tv_delete, R.id.tv_right_operation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_operation:
                // Mode is read back from the label: if it shows the edit text, the tap enters edit
                // mode and switches the label, while any other text exits.
                String text = tv_right_operation.getText().toString();
                if (text.equals("编辑")) {
                    bottom.setVisibility(View.VISIBLE);
                    tv_right_operation.setText("完成");
                    editController.onEnterEditMode();
                } else {
                    exitEditMode();
                }
                break;
            case R.id.tv_delete:
                editController.onDeleteSelected();
                break;
        }
    }

    public interface SelectionListener {
        void onExitEditMode();

        void onAllCheckedChanged(boolean isAllChecked);
    }

    public interface EditController {
        void onEnterEditMode();

        void onSelectAllToggled(boolean isChecked);

        void onEditReset();

        void onDeleteSelected();
    }
}
