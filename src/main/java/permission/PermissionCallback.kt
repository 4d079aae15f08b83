package permission

import com.hjq.permissions.j

/**
 * Implementers must satisfy every member of j as well as onResult.
 */
interface PermissionCallback : j {

    fun onResult(action: Boolean)

}
