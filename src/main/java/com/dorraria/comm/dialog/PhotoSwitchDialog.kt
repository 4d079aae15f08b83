/*
 * A bottom-anchored dialog offers camera, album, an optional file choice and cancel, and reports
 * the user's pick to a listener. A tap in onClick becomes a type code (1 camera, 2 album, 4 file).
 * checkPermissionTip then makes sure the needed runtime permissions are held, showing a tip first
 * and then the system request, before notifyListener calls the matching listener method and
 * dismisses. Whether the file row shows comes from the argument that newInstance stores and
 * onCreate reads before onCreateView builds the layout.
 */
package com.dorraria.comm.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorraria.comm.R
import com.dorraria.comm.base.BaseDialogFragment
import com.dorraria.comm.permission.PermissionUtilEx

class PhotoSwitchDialog : BaseDialogFragment(), View.OnClickListener {
    private var listener: PhotoSwitchListener? = null
    private var hasFile = false

    /**
     * Type codes map 1 to onFirstOption, 2 to onSecondOption and 4 to onFourthOption; any other
     * code calls nothing. The dialog is dismissed in every case, even with no listener set.
     */
    private fun notifyListener(type: Int) {
        if (type == 1) {
            if (listener != null) {
                listener!!.onFirstOption()
            }
        } else if (type == 2) {
            if (listener != null) {
                listener!!.onSecondOption()
            }
        } else if (type == 4) {
            if (listener != null) {
                listener!!.onFourthOption()
            }
        }
        dismissIfVisible()
    }

    private fun dismissIfVisible() {
        // destroyed comes from the base class; an exception from dismissing is printed and
        // swallowed, never rethrown.
        if (isVisible && !destroyed) {
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkPermissionTip(type: Int) {
        // Only type 1 asks for the camera; every other type, including the file option 4, needs
        // the storage permissions.
        val permissions = if (type == 1) arrayOf("android.permission.CAMERA") else PermissionUtilEx.STORAGE_PERMISSIONS
        // When everything is already held, the choice is dispatched at once, with no tip and no
        // system request.
        if (PermissionUtilEx.hasPermissions(permissions)) {
            notifyListener(type)
        } else {
            // The tip shown before the system request: 2 for the camera, 1 otherwise
            val usePermission = if (type == 1) 2 else 1
            // grant tells whether the user accepted the tip; only then is the system request made,
            // and a refusal reports onCancel.
            PermissionUtilEx.instance.showPermissionTip(activity, usePermission) { grant ->
                if (grant) {
                    PermissionUtilEx.requestPermissions(
                        activity,
                        permissions,
                        object : PermissionUtilEx.PermissionCallback() {
                            override fun onDenied(permissions: List<String>) {
                                super.onDenied(permissions)
                                // A denied request reports onCancel but does not dismiss the
                                // dialog here.
                                if (listener != null) {
                                    listener!!.onCancel()
                                }
                            }

                            override fun onGranted(permissions: List<String>, lastGranted: Boolean) {
                                super.onGranted(permissions, lastGranted)
                                // A granted request dispatches the same type, so notifyListener
                                // also dismisses the dialog.
                                notifyListener(type)
                            }
                        })
                } else {
                    if (listener != null) {
                        listener!!.onCancel()
                    }
                }
            }
        }
    }

    fun setListener(listener: PhotoSwitchListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        val id = v.id
        // For example, tapping photo_album gives type 2, so storage permissions are checked and
        // onSecondOption follows.
        if (id == R.id.photo_camera) {
            checkPermissionTip(1)
        } else if (id == R.id.photo_album) {
            checkPermissionTip(2)
        } else if (id == R.id.photo_file) {
            checkPermissionTip(4)
        } else if (id == R.id.photo_cancel) {
            if (listener != null) {
                listener!!.onCancel()
            }
            dismissIfVisible()
        }
    }

    interface PhotoSwitchListener {
        fun onFirstOption()
        fun onSecondOption()
        fun onFourthOption()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Missing arguments default to false, which hides the file row.
        hasFile = bundle?.getBoolean(HAS_FILE, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_switch, null)
        view.findViewById<View>(R.id.photo_album)?.setOnClickListener(this)
        view.findViewById<View>(R.id.photo_camera)?.setOnClickListener(this)
        view.findViewById<View>(R.id.photo_file)?.setOnClickListener(this)
        view.findViewById<View>(R.id.photo_cancel)?.setOnClickListener(this)

        val fileView = view.findViewById<View>(R.id.photo_file_layout)
        // GONE also removes the row from the layout, so it takes no space.
        fileView?.visibility = if (hasFile) View.VISIBLE else View.GONE

        return view
    }

    override fun getWindowAnimations(): Int {
        return R.style.PhotoSwitchAnimation
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, late permission results still reach notifyListener, but no listener method
        // is called; the dialog is only dismissed.
        listener = null
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {
        private const val HAS_FILE = "hasFile"
        /**
         * hasFile travels in the arguments Bundle, so onCreate can read it again when the fragment
         * is recreated.
         */
        fun newInstance(hasFile: Boolean): PhotoSwitchDialog {
            val bundle = Bundle()
            bundle.putBoolean(HAS_FILE, hasFile)
            val dialog = PhotoSwitchDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
