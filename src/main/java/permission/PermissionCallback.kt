package permission

import com.hjq.permissions.OnPermissionCallback

/**
 * Implementers must satisfy every member of OnPermissionCallback as well as onResult.
 */
interface PermissionCallback : OnPermissionCallback {

    fun onResult(action: Boolean)

}
