// Stands in for: XXPermissions' OnPermissionCallback (not served), the second renamed form the app names.
package com.hjq.permissions;

public interface j extends j_2 {
}
