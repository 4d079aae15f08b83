/*
 * RecyclerView decoration for linear lists that adds spacing between items along the chosen
 * orientation, which is vertical unless set otherwise. With includeEdge, the first item also gets
 * leading space and every item gets trailing space. Without it, only items before the last get
 * trailing space, so nothing is added at either end.
 */
package com.dorraria.comm.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** 线性间距装饰*/
public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge;
    private int orientation = RecyclerView.VERTICAL;

    /**
     * The new orientation applies the next time RecyclerView asks for item offsets.
     */
    public void setOrientation(@RecyclerView.Orientation int orientation) {
        this.orientation = orientation;
    }



    public LinearSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public LinearSpacingDecoration(int spacing, boolean includeEdge, @RecyclerView.Orientation int orientation) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        //处理横纵间隔
        if (orientation == RecyclerView.HORIZONTAL) {
            if (includeEdge) {//为间距边界
              if (position==0){//首条目
                  outRect.left = spacing;
              }
                outRect.right = spacing;
            } else {//非边界
                // Reads the adapter's item count, so the RecyclerView must have an adapter. For
                // example, with 5 items, positions 0 to 3 get spacing and position 4 gets none.
                if (position < parent.getAdapter().getItemCount() - 1) {
                    outRect.right = spacing;
                }
            }
        } else {

            if (includeEdge) {//为间距边界
                if (position == 0){//首条目
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {//非边界
                // Same rule as the horizontal branch, applied to bottom space.
                if (position < parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = spacing;
                }
            }
        }
    }
}
