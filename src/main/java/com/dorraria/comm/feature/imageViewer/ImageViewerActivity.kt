/*
 * Full-screen image pager built in code. start packs the paths, the start index and a show-index
 * flag into an Intent. onCreate builds a ViewPager2 whose adapter makes one ImageView per path,
 * loaded with Glide. A page-change callback keeps an "n/total" counter current, and the counter is
 * attached only when the flag was set.
 */
package com.dorraria.comm.feature.imageViewer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dorraria.comm.base.BaseActivity

/** Full-screen pictures to swipe through; a tap closes it. */
class ImageViewerActivity : BaseActivity() {
    companion object {
        private const val PATHS = "paths"
        private const val INDEX = "index"
        private const val SHOW_INDEX = "showIndex"

        /** Opens the pictures at index; showIndex adds an "n/total" line. Any context will do. */
        @JvmStatic
        fun start(context: Context, paths: List<String>, index: Int, showIndex: Boolean) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
            // start this screen. The list is copied into an ArrayList for the extra.
            context.startActivity(Intent(context, ImageViewerActivity::class.java)
                .putStringArrayListExtra(PATHS, ArrayList(paths))
                .putExtra(INDEX, index)
                .putExtra(SHOW_INDEX, showIndex)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no paths extra the list is empty, and the pager shows no pages.
        val paths = intent.getStringArrayListExtra(PATHS).orEmpty()
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager2(this)
        val counter = TextView(this)
        counter.setTextColor(Color.WHITE)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // Tapping any image closes the viewer.
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Glide.with(view) ties each load to the item view. Each path string is given to
                // Glide as it is.
                Glide.with(holder.itemView).load(paths[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = paths.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so position 2 of 5 paths shows "3/5".
                counter.text = "${position + 1}/${paths.size}"
            }
        })
        // false jumps straight to the start index without a scroll animation.
        pager.setCurrentItem(intent.getIntExtra(INDEX, 0), false)
        root.addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (intent.getBooleanExtra(SHOW_INDEX, false)) {
            // bottomMargin is 48 raw pixels, not dp, so its size on screen depends on density.
            root.addView(counter, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = 48 })
        }
        setContentView(root)
    }
}
