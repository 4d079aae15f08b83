/*
 * Binds four rows of one layout to boolean switches stored under CacheKeys.STUDY, each reading and
 * writing its own key.
 */
package com.melvatra.account.feature.setting

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import account.binding.LinearGroupBinding
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.config.CacheKeys
import com.dorraria.comm.util.KeyValueStore

/**
 * Sound settings: four switches kept in the study store (welcome sound, reading the question,
 * reading the word, answer sound), all on until turned off.
 */
class SettingSoundActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = LinearGroupBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        bindSwitch(viewBinding.rowOne, "欢迎音效", CacheKeys.SWITCH_WELCOME)
        bindSwitch(viewBinding.rowTwo, "题干朗读", CacheKeys.SWITCH_STEM)
        bindSwitch(viewBinding.rowThree, "单词发音", CacheKeys.SWITCH_WORD)
        bindSwitch(viewBinding.rowFour, "答题音效", CacheKeys.SWITCH_ANSWER)
    }

    /**
     * The row's selected state mirrors the stored value, which defaults to true when the key is
     * absent. Each click flips it, relabels the row and writes the value at once, so there is no
     * separate save step.
     */
    private fun bindSwitch(row: LinearLayout, label: String, key: String) {
        val text = TextView(this)
        // The label is added in code; binding the same row twice would add a second label.
        row.addView(text)
        row.isSelected = KeyValueStore.getBoolean(CacheKeys.STUDY, key, true)
        text.text = label + if (row.isSelected) "：开" else "：关"
        row.setOnClickListener {
            row.isSelected = !row.isSelected
            text.text = label + if (row.isSelected) "：开" else "：关"
            KeyValueStore.putBoolean(CacheKeys.STUDY, key, row.isSelected)
        }
    }
}
