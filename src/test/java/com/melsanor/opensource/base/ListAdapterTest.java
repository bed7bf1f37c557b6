/*
 * Checks that ListAdapter.onItemListChanged diffs the new list against the shown one and reports
 * insert and remove ranges to observers. It also checks that edits made afterwards to the caller's
 * list reach the adapter only through the next call.
 */
package com.melsanor.opensource.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void changedListIsDiffedAndShown() {
        // Each lambda returns the item's view type, as getItemViewType(2) below shows: a, b and c
        // give 2, d gives 5.
        ListAdapter.ListItem a = () -> 2, b = () -> 2, c = () -> 2, d = () -> 5;
        ListAdapter<BaseViewModel> adapter = new ListAdapter<BaseViewModel>(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(a, b, c))) {
            // Identity decides sameness and contents always match, so the diff yields only inserts
            // and removes, never change events.
            public boolean getAreItemsTheSame(ListItem o, ListItem n, int op, int np) { return o == n; }
            public boolean getAreContentsTheSame(ListItem o, ListItem n, int op, int np) { return true; }
            public Object getChangePayload(ListItem o, ListItem n, int op, int np) { return null; }
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
            public void onBindViewHolder(BaseViewHolder holder, int position) { }
        };
        // Records each callback as a short string: "all" for a full change, "+start,count" for
        // inserts and "-start,count" for removals.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { events.add("all"); }
            public void onItemRangeInserted(int start, int count) { events.add("+" + start + "," + count); }
            public void onItemRangeRemoved(int start, int count) { events.add("-" + start + "," + count); }
        });

        List<ListAdapter.ListItem> next = new ArrayList<>(Arrays.asList(a, c, d));
        // From [a, b, c] to [a, c, d]: d is inserted at 3 and b is removed at 1, dispatched as
        // +3,1 then -1,1.
        adapter.onItemListChanged(next);
        assertEquals(Arrays.asList("+3,1", "-1,1"), events);
        // Position 2 now holds d, whose view type is 5.
        assertEquals(5, adapter.getItemViewType(2));

        // The caller's list changed in place reaches the view only through the next call, diffed.
        next.add(b);
        // Still 3: adding b to next did not reach the adapter's items.
        assertEquals(3, adapter.getItemCount());
        adapter.onItemListChanged(next);
        // [a, c, d] to [a, c, d, b] is a single insert at position 3, recorded as the third event.
        assertEquals("+3,1", events.get(2));
        assertSame(b, adapter.items.get(3));
        assertEquals(4, adapter.getItemCount());
    }
}
