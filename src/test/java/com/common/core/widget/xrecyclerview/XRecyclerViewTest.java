/*
 * Robolectric tests of XRecyclerView's load-more and empty-view behaviour, using a three-item list
 * adapter that binds each string into a TextView. The view is measured and laid out by hand at
 * 480x800, so the short list's end is on screen when the scroll state goes idle. The first test
 * checks that one load-more request is made per page until it is completed or disabled. The second
 * shows that the empty view follows both the item count and the show-empty-view switch.
 */
package com.common.core.widget.xrecyclerview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.core.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A mutable list, because the empty-view test clears it.
     */
    private final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
    private final XRecyclerView view = new XRecyclerView(context);
    private final BaseListAdapter<String> adapter = new BaseListAdapter<String>(context, items) {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(new TextView(context));
        }

        @Override
        protected void bindItem(BaseViewHolder holder, String item) {
            ((TextView) holder.itemView).setText(item);
        }
    };
    private int loadMoreCalls;

    /**
     * Explicit measure and layout place the children, since the view is never attached to a window
     * here.
     */
    private void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void loadMoreAsksOncePerPageAndStopsWhenDisabled() {
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(adapter);
        view.addFootView(new View(context));
        view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        layout();
        // The wrapping adapter reports six rows: the three items plus three extra rows, one of
        // which is the added foot view.
        assertEquals(1 + 3 + 1 + 1, view.getAdapter().getItemCount());

        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // A second idle state while a load is still under way does not ask again, so the count
        // stays at one.
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loadMoreCalls);
        // Completing the load allows the next idle state to ask for another page.
        view.loadMoreComplete();
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loadMoreCalls);
        view.loadMoreComplete();
        // Once loading more is turned off, idle states no longer call onLoadMore.
        view.setLoadingMoreEnabled(false);
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void emptyViewShowsOnlyWhileTheListIsEmptyAndAllowed() {
        View empty = new View(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(adapter);
        view.setEmptyView(empty);
        // The empty view stays hidden while the list has items.
        assertEquals(View.GONE, empty.getVisibility());
        items.clear();
        // After the list is cleared, the adapter's notifyDataChanged is what makes the empty view
        // appear.
        adapter.notifyDataChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Turning the switch off hides the empty view even though the list is still empty.
        view.setShowEmptyView(false);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
