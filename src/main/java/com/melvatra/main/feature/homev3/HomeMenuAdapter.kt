/*
 * Binds each home menu entry to a row showing its name and an icon. Entries of type "back" and
 * "update" use fixed local images, and every other type loads its icon through ImageLoader.
 */
package com.melvatra.main.feature.homev3

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvatra.main.AppResources
import com.melvatra.main.bean.HomeMenuInfo
import com.dorraria.comm.image.ImageLoader
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ResUtils

class HomeMenuAdapter(list: MutableList<HomeMenuInfo>) :
    BaseQuickAdapter<HomeMenuInfo, BaseViewHolder>(AppResources.LayoutRes.item_home_menu, list) {
    override fun convert(holder: BaseViewHolder, item: HomeMenuInfo) {
        holder.setText(AppResources.IdRes.tv_menu_name, item.name)
        val ivIcon = holder.getView<ImageView>(AppResources.IdRes.iv_menu_icon)
        when (item.type) {
            "back" -> {
                ivIcon.setImageResource(AppResources.ImageRes.ic_menu_back)
            }
            "update" -> {
                ivIcon.setImageResource(AppResources.ImageRes.ic_menu_update)
            }
            else -> {
                // The day or night image URL is picked from NightModeHelper at bind time, so rows
                // already bound keep their icon until the adapter rebinds them.
                ImageLoader.loadImageView(
                    ResUtils.getContext(),
                    if (NightModeHelper.isNightMode()) item.imageNight else item.image,
                    ivIcon
                )
            }
        }

    }

}
