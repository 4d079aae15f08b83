/*
 * Drives an account settings screen that shows stored preferences and routes each row tap to an
 * action. onCreate inflates the binding, registers this activity as click listener, fills rows
 * from storage via loadSettings and starts an update check. A non-null result from a check started
 * in onCreate is cached in the updateInfo field, which onClick later reads for the version row.
 * Theme, language and the shake flag are written back to NightModeHelper or KeyValueStore as soon
 * as they change. onResume re-evaluates the promo row so it follows AppConfig whenever the screen
 * returns to the foreground.
 */
package com.melvatra.account.feature.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.ApiEndpoints
import account.binding.PropertyListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melvatra.account.R
import com.melvatra.account.api.UserViewModel
import com.melvatra.account.feature.about.AboutActivity
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.base.NormalDialog
import com.dorraria.comm.bean.UpdateInfo
import com.dorraria.comm.config.Analytics
import com.dorraria.comm.config.AppConfig
import com.dorraria.comm.config.RouteNavigator
import com.dorraria.comm.util.CacheUtils
import com.dorraria.comm.util.ClickUtils
import com.dorraria.comm.util.DeviceUtil
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.MarketUtils
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ResUtils
import com.dorraria.comm.util.UpdateUtil
import com.dorraria.comm.util.UserManager
import com.dorraria.comm.util.toast.ToastUtils
import result.Result

@Route(path = "/account/setting")
class SettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before initViews and loadSettings; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: PropertyListBinding
    /**
     * Set only by updateVersionView, from the check started in onCreate; stays null until that
     * check delivers a non-null result.
     */
    private var updateInfo: UpdateInfo? = null
    /**
     * Lazy, so the view model is created on first use, which in the shown code is a logout
     * confirmation; ViewModelProvider scopes it to this activity.
     */
    private val viewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    // ── Permission settings ─────────────────────────────────────────────────

    private fun openAppSettings() {
        // Any exception from building or starting the system app-details intent is swallowed, so
        // the tap then does nothing visible, while onClick still logs its event.
        try {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse("package:${packageName}")
            }
            startActivity(intent)
        } catch (_: Exception) {}
    }

    // ── Load & display values ───────────────────────────────────────────────

    private fun loadSettings() {
        // The cache label shows whatever CacheUtils returns; showCleanCacheDialog reuses this text
        // in its message.
        viewBinding.propertyTwo.property = CacheUtils.getCacheSize(ResUtils.getContext())
        viewBinding.propertySeven.property = "v" + DeviceUtil.getVersionName()

        val mode = NightModeHelper.getMode()
        updateThemeSelection(mode)

        // Defaults to true when the key is absent, so a fresh install shows the indicator
        // selected.
        viewBinding.avatar.isSelected = KeyValueStore.getBoolean("study", "sdyswske", true)

        // The fallback covers both a missing key and a null return; setLanguage then writes the
        // value back, so loading also persists the default.
        val roleName = KeyValueStore.getString("study", "sdyswsamcegl", "american") ?: "american"
        setLanguage(roleName)
    }

    private fun initViews() {
        // Every row except propertyThree gets its listener here; refreshPromoEntry registers that
        // one only when the row is shown.
        viewBinding.layoutTheme.visibility = View.VISIBLE
        // Register click listeners
        viewBinding.propertyTwo.setOnClickListener(this)
        viewBinding.propertyFive.setOnClickListener(this)
        viewBinding.propertySeven.setOnClickListener(this)
        viewBinding.propertyOne.setOnClickListener(this)
        viewBinding.valueOne.setOnClickListener(this)
        viewBinding.valueTwo.setOnClickListener(this)
        viewBinding.valueThree.setOnClickListener(this)
        viewBinding.valueFour.setOnClickListener(this)
        viewBinding.propertyFour.setOnClickListener(this)
        viewBinding.propertySix.setOnClickListener(this)
        viewBinding.propertyGroup.setOnClickListener(this)
        viewBinding.titleText.setOnClickListener(this)
        viewBinding.subtitleText.setOnClickListener(this)
    }

    // ── Version update ──────────────────────────────────────────────────────

    private fun onClickVersionUpdate(updateInfo: UpdateInfo?) {
        Logger.debug(TAG, "onClickVersionUpdate() called with: updateInfo = $updateInfo")
        // A null info ends the call with no feedback; otherwise isInStationNew chooses between the
        // market page and an in-app download.
        if (updateInfo == null) return
        if (updateInfo.isInStationNew()) {
            MarketUtils.gotoMarket()
        } else {
            UpdateUtil.get().download(updateInfo, true, {
                // The loading UI is skipped once the page is destroyed, but hideLoading below
                // still runs on completion.
                if (isPageDestroyed()) return@download
                showLoading()
            }) { file, isSuccess: Boolean ->
                hideLoading()
                if (isSuccess) {
                    // The downloaded file is installed with the same updateInfo that started the
                    // download.
                    UpdateUtil.get().install(this@SettingActivity, file, updateInfo)
                } else {
                    ToastUtils.showToast("安装包下载失败，请稍后重试")
                }
            }
        }
    }

    // ── Language / theme ────────────────────────────────────────────────────

    private fun setLanguage(role: String) {
        // Only the two known roles change the selection; any other value leaves both views as they
        // were but is still stored.
        when (role) {
            "american" -> {
                viewBinding.titleText.isSelected = true
                viewBinding.subtitleText.isSelected = false
            }
            "english" -> {
                viewBinding.titleText.isSelected = false
                viewBinding.subtitleText.isSelected = true
            }
        }
        KeyValueStore.putString("study", "sdyswsamcegl", role)
    }

    /**
     * All three buttons are cleared first, so exactly one is selected for modes 0 to 2 and none
     * for any other value.
     */
    private fun updateThemeSelection(mode: Int) {
        viewBinding.valueFour.isSelected = false
        viewBinding.valueTwo.isSelected = false
        viewBinding.valueThree.isSelected = false
        when (mode) {
            0 -> viewBinding.valueFour.isSelected = true
            1 -> viewBinding.valueTwo.isSelected = true
            2 -> viewBinding.valueThree.isSelected = true
        }
    }

    // ── Logout ──────────────────────────────────────────────────────────────

    private fun observeLogout(dialog: NormalDialog) {
        // Each call registers a new observer and a new request with this activity as lifecycle
        // owner, so repeated confirm taps issue repeated requests.
        viewModel.requestLogout().observe(this) { result ->
            handleLogoutResult(dialog, result)
        }
    }

    private fun handleLogoutResult(dialog: NormalDialog, result: Result<*>) {
        // On error the dialog stays open so the user can retry; results that are neither success
        // nor error are ignored.
        when (result) {
            is Result.Success<*> -> {
                dialog.dismissAllowingStateLoss()
                UserManager.getInstance().clearUserInfo()
            }
            is Result.Error -> ToastUtils.showToast(result.message)
            else -> {}
        }
    }

    private fun refreshPromoEntry() {
        // When AppConfig is enabled the row is hidden; otherwise it shows the base URL and opens
        // the domain page on tap.
        if (AppConfig.isEnabled()) {
            viewBinding.propertyThree.visibility = View.GONE
        } else {
            viewBinding.propertyThree.visibility = View.VISIBLE
            viewBinding.propertyThree.property = ApiEndpoints.getBaseUrl()
            viewBinding.propertyThree.setOnClickListener(this)
        }
    }

    private fun updateVersionView(updateInfo: UpdateInfo?) {
        // A null result leaves both the cached field and the view unchanged.
        if (updateInfo == null) return
        this.updateInfo = updateInfo
        // For example, with version name 1.2.0 and an available update, the label becomes v1.2.0
        // plus a new-version notice, highlighted in 13dip medium text with the indicator shown.
        if (updateInfo.isNeedUpdate()) {
            viewBinding.propertySeven.setHighlight(true)
            val tv = viewBinding.propertySeven.propertyView
            viewBinding.propertySeven.setIndicatorVisible(true)
            tv.text = "v" + DeviceUtil.getVersionName() + "  发现新版本"
            tv.setTextColor(ResUtils.getColorFor(this, R.color.O4))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            tv.applyMediumStyle()
        } else {
            viewBinding.propertySeven.setIndicatorVisible(false)
        }
    }

    private fun showCleanCacheDialog() {
        // The message embeds the current cache label text.
        val dialog =
            NormalDialog.create("是否清除缓存 " + viewBinding.propertyTwo.property + "（包括图片、视频以及单词）？")
        dialog.show(this)
        dialog.setOnConfirmListener {
            dialog.dismissAllowingStateLoss()
            CacheUtils.clearCache(ResUtils.getContext())
            ToastUtils.showToast("已清理完毕")
            // The label is set directly to 0MB rather than re-measured after clearing.
            viewBinding.propertyTwo.property = "0MB"
            Analytics.addEvent("page_setting_clean_click")
        }
    }

    private fun showCommentDialog() {
        val dialog = HaoPingDialog()
        val mFragmentTransaction = supportFragmentManager.beginTransaction()
        mFragmentTransaction.add(dialog, "comment")
        mFragmentTransaction.commit()
    }

    private fun showLogoutDialog() {
        // Confirming does not close the dialog; handleLogoutResult dismisses it only on success.
        val dialog = NormalDialog.create("是否退出当前登录账号？", confirmText = "退出")
        dialog.show(this)
        dialog.setOnConfirmListener {
            Analytics.addEvent("page_setting_logout_click")
            observeLogout(dialog)
        }
    }

    private fun setThemeMode(mode: Int) {
        // The selection is updated before the helper changes and applies the mode, then the mode
        // is saved and reported.
        updateThemeSelection(mode)
        NightModeHelper.setMode(mode)
        NightModeHelper.applyTheme(mode)
        NightModeHelper.saveMode(mode)
        Analytics.addEventParam("page_setting_theme_click", "type", mode)
    }

    override fun getEventName(): String {
        return "page_setting_enter"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PropertyListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initViews()
        loadSettings()

        // The callback may arrive after the page is gone, so it is dropped then; a non-null info
        // is cached for the version row.
        UpdateUtil.get().checkUpdate(true) { info ->
            if (isPageDestroyed()) return@checkUpdate
            updateVersionView(info)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the promo row follows AppConfig changes made while the user was
        // on another screen.
        refreshPromoEntry()
    }

    companion object {
        private const val TAG = "SettingActivity"
    }

    override fun onClick(v: View?) {
        // Applies to every row, so a rapid second tap anywhere on the screen is dropped.
        if (ClickUtils.isDoubleClick()) return
        when (v?.id) {
            R.id.property_two -> showCleanCacheDialog()
            R.id.property_five -> {
                openAppSettings()
                Analytics.addEvent("page_setting_permission_click")
            }
            R.id.property_seven -> {
                Analytics.addEvent("page_setting_version_click")
                // onClickVersionUpdate never assigns the updateInfo field, so when it was null
                // this fresh check is the only path taken and the let block below is skipped.
                if (updateInfo == null) {
                    UpdateUtil.get().checkUpdate(true) { info ->
                        if (isPageDestroyed()) return@checkUpdate
                        // A null info goes to onClickVersionUpdate, which returns at once, so a
                        // failed check shows nothing.
                        if (info == null || info.isNeedUpdate()) onClickVersionUpdate(info) else ToastUtils.showToast("已是最新版本")
                    }
                }
                // With a cached result, an available update starts the market or download path;
                // otherwise a toast reports that the app is current.
                updateInfo?.let {
                    if (it.isNeedUpdate()) {
                        onClickVersionUpdate(it)
                    } else {
                        ToastUtils.showToast("已是最新版本")
                    }
                }
            }
            R.id.property_one -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.property_three -> RouteNavigator.gotoDomainPage()
            R.id.value_one -> showLogoutDialog()
            // The three theme buttons map to modes 0, 1 and 2, matching updateThemeSelection.
            R.id.value_four -> setThemeMode(0)
            R.id.value_two -> setThemeMode(1)
            R.id.value_three -> setThemeMode(2)
            R.id.property_four -> RouteNavigator.gotoDialogFragment(this, "/account/haoPing")
            R.id.property_six -> startActivity(Intent(this, SettingSoundActivity::class.java))
            R.id.property_group -> {
                // The toggle is persisted under the same key loadSettings reads and reported with
                // its new state.
                val isSelected = !viewBinding.avatar.isSelected
                viewBinding.avatar.isSelected = isSelected
                KeyValueStore.putBoolean("study", "sdyswske", isSelected)
                Analytics.addEventParam("page_setting_shake_click", "open", isSelected)

            }
            // These two rows pick the language role; setLanguage both updates the selection and
            // stores the role.
            R.id.heading_text -> setLanguage("american")
            R.id.caption_text -> setLanguage("english")
        }
    }

}
