/*
 * Gives each grid cell its left, right, top and bottom offsets from its column and the span count.
 * Every column loses the same width, and neighbouring cells are separated by spacing. Cells that
 * are not found, and the last endFromSize adapter positions, get no offsets.
 */
package com.tc.library.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid. With includeEdge the outer edges get the space too.
 * The last endFromSize items (a footer, by default one) get no space.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    private int endFromSize = 1;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Returns this for chaining; it takes effect on the next layout pass.
     */
    public GridSpaceItemDecoration setEndFromSize(int endFromSize) {
        this.endFromSize = endFromSize;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int lastPosition = state.getItemCount() - 1;
        // With 10 items and endFromSize 1, lastPosition is 9 and only position 9 is skipped. A
        // view no longer in the adapter reports -1 and is skipped too.
        if (position < 0 || position > lastPosition - endFromSize) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Layout managers other than GridLayoutManager count as a single column. Columns come from
        // position % spanCount, which assumes each item fills one span.
        int spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 30 over 3 columns, the (left, right) pairs are (30,10), (20,20) and
            // (10,30). Each column gives up 40, and the gaps between columns are 10+20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same case without edges: (0,20), (10,10) and (20,0). Each column gives up 20, inner
            // gaps stay 30, and the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so the first row touches the top.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
