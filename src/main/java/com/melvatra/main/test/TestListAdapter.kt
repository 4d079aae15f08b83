/*
 * Binds each string of the list to one label row and paints every row's text with the single
 * colour passed to the constructor.
 */
package com.melvatra.main.test

import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvatra.main.R

/**
 * 测试列表：每行一段文字，文字颜色由构造参数给出
 */
class TestListAdapter(list: MutableList<String>, private val textColor: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.label, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.label_text, item)
        holder.getView<TextView>(R.id.label_text).setTextColor(textColor)
    }
}
