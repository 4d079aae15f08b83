/*
 * RecyclerView decoration for grids. Every column gap is spacing wide and rows are separated by
 * rowSpacing, and each horizontal gap is split between its two neighbouring items according to
 * their column index.
 */
package com.dorraria.comm.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int rowSpacing;
    private int spanCount;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing,int rowSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing=rowSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        // The column is correct only when every item spans a single column.
        int column = position % spanCount; // item column

        int rowCount = (int) Math.ceil(Float.valueOf(parent.getChildCount()) / Float.valueOf(spanCount));

        if (includeEdge) {
            // Example with spacing 30 and 3 columns: left/right are 30/10, 20/20 and 10/30. The
            // outer edges get 30 and each inner gap gets 10+20 = 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = rowSpacing;
            }
            outRect.bottom = rowSpacing; // item bottom
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0. The outer edges get 0 and
            // the inner gaps still total 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Only items after the first row get top space, so no space is added above the grid or
            // below it.
            if (position >= spanCount) {
                outRect.top = rowSpacing; // item top
            }
        }
    }


}
