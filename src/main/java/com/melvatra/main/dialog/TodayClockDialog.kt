/*
 * Shows a dialog at the top of the screen with a highlighted caption, a subtitle, a close button
 * and a horizontal row of day clock-in states. newInstance parcels a TodayClockBean into the
 * arguments under "pobj". onViewCreated reads the bean back, fills the texts through bindContent,
 * then fills the list through bindList. The list's adapter draws each day's icon, label style and
 * optional completion animation.
 */
package com.melvatra.main.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvatra.main.AppResources
import com.melvatra.main.bean.TodayClockBean
import com.melvatra.main.bean.TodayClockInfo
import com.dorraria.comm.base.BaseDialogFragment
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.view.MediumTextView
import app.binding.ListCaptionBinding

class TodayClockDialog : BaseDialogFragment() {

    companion object {
        /**
         * The key "pobj" must match the one read back in onViewCreated.
         */
        fun newInstance(info: TodayClockBean): TodayClockDialog {
            val bundle = Bundle()
            bundle.putParcelable("pobj", info)
            return TodayClockDialog().apply {
                arguments = bundle
            }
        }
    }

    private lateinit var viewBinding: ListCaptionBinding

    // The dialog is shown at the top of the screen
    override fun getGravity() = Gravity.TOP

    /**
     * The unused view parameter lets this be passed as ::onCloseClick where a click listener is
     * expected; allowing state loss lets the dismiss run even after the host state has been saved.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun bindList(bean: TodayClockBean) {
        // A null list returns before any layout manager or adapter is set, so no days are drawn.
        val list = bean.list ?: return
        val adapter = TodayClockAdapter(list)
        viewBinding.list.run {
            layoutManager = LinearLayoutManager(ResUtils.getContext(), RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    private fun bindContent(bean: TodayClockBean) {
        // The title view acts as the close button and shows the bean's button text, while the
        // caption view gets the bean's title.
        viewBinding.title.setOnClickListener(::onCloseClick)
        viewBinding.subtitle.text = bean.desc
        viewBinding.title.text = bean.button

        // Colour the first occurrence of each highlighted word in the title
        viewBinding.caption.text = bean.title.run {
            val res = SpannableString(this)
            bean.highlightList?.forEach {
                // indexOf finds only the first match and returns -1 when the word is absent.
                val start = indexOf(it)
                val end = start.plus(it.length)
                // The range test needs start >= 0 and start < end, so absent words and zero-length
                // words are skipped. Example: title "Clock in 3 days" with word "3" gives start 9
                // and end 10, which colours one character.
                if (start in 0 until end) {
                    val colorSpan = ForegroundColorSpan(ResUtils.getColor(AppResources.ColorRes.highlightText))
                    res.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            res
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ListCaptionBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to a default TodayClockBean rather than failing.
        val data = arguments?.getParcelable<TodayClockBean>("pobj") ?: TodayClockBean()
        bindContent(data)
        bindList(data)
    }

    class TodayClockAdapter(list: MutableList<TodayClockInfo>) :
            BaseQuickAdapter<TodayClockInfo, BaseViewHolder>(AppResources.LayoutRes.itemTodayClock, list) {

        override fun convert(holder: BaseViewHolder, item: TodayClockInfo) {
            // Style and colour are reset on every bind because holders are reused, so a holder
            // that earlier showed today's medium style does not carry it over to another day.
            val textView = holder.getView<MediumTextView>(AppResources.IdRes.dayName).also {
                it.text = item.name
                it.setNormalStyle()
                it.setTextColor(ResUtils.getColor(AppResources.ColorRes.dayNameText))
            }
            val imageView = holder.getView<ImageView>(AppResources.IdRes.clockIcon)
            if (item.isComplete) {
                // isToday is compared with true, so a null value counts as not today.
                if (item.isToday == true) {
                    imageView.setImageResource(AppResources.DrawableRes.clockToday)

                    holder.getView<LottieAnimationView>(AppResources.IdRes.clockAnimation).run {
                        setAnimation("lottie_clock_complete.json")
                        // repeatCount 0 plays the animation once with no repeats.
                        repeatCount = 0
                        playAnimation()
                    }
                    textView.setMediumStyle()
                    // Today's label colour follows night mode, as does the undone icon below.
                    val colorId = if (NightModeHelper.isNightMode()) {
                        AppResources.ColorRes.todayTextNight
                    } else AppResources.ColorRes.todayText
                    textView.setTextColor(ResUtils.getColor(colorId))

                } else {
                    imageView.setImageResource(AppResources.DrawableRes.clockDone)
                }
            } else {
                // Days not completed get the undone icon chosen by night mode, whatever isToday
                // holds.
                val id = if (NightModeHelper.isNightMode()) {
                    AppResources.DrawableRes.clockUndoneNight
                } else AppResources.DrawableRes.clockUndone
                imageView.setImageResource(id)
            }
        }
    }
}
