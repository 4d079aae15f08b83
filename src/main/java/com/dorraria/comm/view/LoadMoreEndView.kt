/*
 * Supplies a custom load-more footer for the BaseRecyclerViewAdapterHelper adapter: it inflates
 * one layout and hands back its child view for each load state. On every bind it writes the end
 * label and can override the bottom spacer height.
 */
package com.dorraria.comm.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorraria.comm.R
import com.dorraria.comm.util.Logger

/**
 * A loadEndSpaceBottomHeight of zero or more is applied as a pixel height; the default -1 leaves
 * the layout's own height.
 */
class LoadMoreEndView(
    var endText: String = "已展示全部记录",
    var loadEndSpaceBottomHeight:Int=-1
) :
    com.chad.library.adapter.base.loadmore.BaseLoadMoreView() {
    /**
     * attachToRoot is false because the adapter adds the view to the RecyclerView itself.
     */
    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.load_more_end_view, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
    public override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        // The base class first shows the view for the current status; the text and spacer are
        // adjusted after that.
        super.convert(holder, position, loadMoreStatus)
        holder.setText(R.id.load_more_end_text,endText)
        // A negative height keeps the bottom spacer as laid out in XML
        if(loadEndSpaceBottomHeight>=0){
            val viewById = holder.getView<View>(R.id.load_more_end_space_bottom)
            val layoutParams = viewById.getLayoutParams()
            layoutParams.height=loadEndSpaceBottomHeight
            // Assigning the params back requests a new layout; changing height alone would not.
            viewById.layoutParams=layoutParams
            Logger.debug("convert() called with: loadEndSpaceBottomHeight = $loadEndSpaceBottomHeight")
        }
    }
}
