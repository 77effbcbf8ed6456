/*
 * Wraps a nullable callback of type i: calls to a pass straight through, while a call to b with
 * its flag set and pendingPermissions non-empty starts a follow-up request through the rationale
 * instead of being forwarded.
 */
package com.melrivel.pickmedialib.permission

import android.app.Activity

import b.d.a.i

internal class ForwardingCallback(
    private val rationale: PermissionRationale,
    private val activity: Activity,
    private val pendingPermissions: ArrayList<String>,
    private val callback: i?
) : i {
    override fun a(deniedList: List<String>, isPermanent: Boolean) {
        callback?.a(deniedList, isPermanent)
    }

    override fun b(grantedList: List<String>, isPermanent: Boolean) {
        // 还有待申请的普通权限时，继续申请
        if (isPermanent && pendingPermissions.isNotEmpty()) {
            rationale.requestAndShowPopup(activity, pendingPermissions, callback)
        } else {
            callback?.b(grantedList, isPermanent)
        }
    }
}
