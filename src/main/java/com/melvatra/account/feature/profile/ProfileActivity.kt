/*
 * Shows the stored user and lets them change nickname, school and avatar. Text fields are edited
 * in a dialog with an EditText. For the avatar, the picked image is copied into a cache file and
 * uploaded, and the returned URL is saved. Every edit ends in save, which sends a one-key map to
 * requestEditInfo. On success with data, save stores the returned user in UserManager and redraws
 * from it, so the screen shows the server's copy rather than the typed text.
 */
package com.melvatra.account.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import account.binding.UserProfileBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melvatra.account.api.UserViewModel
import com.melvatra.dict.api.FileUploadViewModel
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.bean.UserInfo
import com.dorraria.comm.image.ImageLoader
import com.dorraria.comm.util.UserManager
import com.dorraria.comm.util.toast.ToastUtils
import java.io.File
import result.Result

/**
 * The user's profile: avatar (picked from the gallery and uploaded), nickname and school (edited
 * in a dialog), phone number and WeChat name; edits are saved on the server and locally.
 */
@Route(path = "/account/profile")
class ProfileActivity : BaseActivity() {

    private lateinit var viewBinding: UserProfileBinding
    private val userViewModel: UserViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    private val uploadViewModel: FileUploadViewModel by lazy { ViewModelProvider(this)[FileUploadViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = UserProfileBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The list view of this layout is not used on this screen.
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.avatarFrame.setOnClickListener {
            // Any content picker may answer; the chosen uri arrives in onActivityResult under
            // REQUEST_PHOTO.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO)
        }
        viewBinding.firstProperty.setOnClickListener {
            // The current value is read at click time, so the dialog starts from the latest saved
            // nickname; "nickName" is the field key sent to the server.
            editText("昵称", "nickName", UserManager.getInstance().getUserInfo().nickName)
        }
        viewBinding.thirdProperty.setOnClickListener {
            editText("学校", "school", UserManager.getInstance().getUserInfo().school)
        }
        showUser(UserManager.getInstance().getUserInfo())
    }

    private fun showUser(user: UserInfo) {
        ImageLoader.loadImageView(this, user.avatar, viewBinding.avatarImage)
        viewBinding.firstProperty.property = user.nickName
        viewBinding.secondProperty.property = user.phoneNum
        viewBinding.thirdProperty.property = user.school
        viewBinding.fourthProperty.property = user.wechatNickName
    }

    /**
     * key becomes the single map key in save; value prefills the input.
     */
    private fun editText(title: String, key: String, value: String) {
        val input = EditText(this)
        input.setText(value)
        AlertDialog.Builder(this)
            .setTitle(title)
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ -> save(key, input.text.toString().trim()) }
            .show()
    }

    /**
     * Success with null data changes nothing locally: no save and no redraw.
     */
    private fun save(key: String, value: String) {
        userViewModel.requestEditInfo(mapOf(key to value)).observe(this) { result ->
            when (result) {
                is Result.Success -> result.data?.let {
                    UserManager.getInstance().saveUserInfo(it)
                    showUser(it)
                }
                is Result.Error -> ToastUtils.showToast(result.message)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is null when the picker is cancelled.
        val uri = data?.data
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || uri == null) return
        // A fixed file name, so each pick overwrites the previous copy.
        val file = File(cacheDir, "avatar.jpg")
        try {
            // use closes both streams, even when the copy throws.
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            ToastUtils.showToast("图片读取失败")
            return
        }
        // A null URL means the upload failed; otherwise the URL goes through the same save path as
        // the text fields, under the key "avatar".
        uploadViewModel.uploadImg(file).observe(this) { url ->
            if (url == null) ToastUtils.showToast("头像上传失败") else save("avatar", url)
        }
    }

    companion object {
        private const val REQUEST_PHOTO = 1
    }
}
