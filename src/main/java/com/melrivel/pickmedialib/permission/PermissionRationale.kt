/*
 * Implements f_2 to drive a permission request and explain it to the user. a either requests at
 * once with a popup at the top of the screen, or, when it finds permissions it collects as
 * special, first asks in a QMUI dialog and then requests only those via a0.c, handing the rest to
 * a ForwardingCallback for a second request. d reports a denial to the callback and may show a
 * dialog that sends the user to settings, b forwards grants, and c closes the popup. The popup is
 * built once and reused, and the title field is rewritten from PermissionNameConvert on each a and
 * d call.
 */
package com.melrivel.pickmedialib.permission

import android.Manifest
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import b.d.a.a0
import b.d.a.f_2
import b.d.a.h0
import b.d.a.i

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.melrivel.pickmedialib.R

/**
 * 说每个权限为什么要被申请
 */
class PermissionRationale(private var title: String, private val content: String) : f_2 {
    /**
     * Created on the first showPopup call; dismissPopup checks isInitialized so c can run before
     * any popup has existed.
     */
    private lateinit var popupWindow: PopupWindow

    /**
     * Bound to the main looper, so the delayed popup always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun a(activity: Activity, allPermissions: List<String>, callback: i?) {
        // requesting is always true when passed as showPopup below; c clears it.
        requesting = true
        val deniedPermissions = h0.a(activity, allPermissions)
        // Popup use starts from orientation: in landscape with no special permissions, neither
        // branch below runs.
        val isPortrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        title = PermissionNameConvert.getPermissionNames(deniedPermissions.toMutableList())

        var supportPopup = isPortrait
        val specialPermissions = ArrayList<String>()
        val normalPermissions = ArrayList<String>()

        // Splits permissions into special (h0.g true, or MANAGE_EXTERNAL_STORAGE below Android 11)
        // and normal; the break leaves any later permissions out of both lists.
        for (permission in allPermissions) {
            if (h0.g(permission) || isLegacyManageStorage(permission)) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
            // A permission that passes h0.g, fails h0.f and is not the legacy storage case turns
            // the popup off and ends the scan.
            if (h0.g(permission) && !h0.f(activity, permission) && !isLegacyManageStorage(permission)) {
                supportPopup = false
                break
            }
        }

        if (supportPopup) {
            // Copied into an ArrayList because requestAndShowPopup takes that type.
            requestAndShowPopup(activity, ArrayList(deniedPermissions), callback, requesting)
        } else if (specialPermissions.isNotEmpty()) {//处理特殊权限
            QMUIDialog.MessageDialogBuilder(activity).apply {
                setCancelable(false)
                setTitle(title)
                setMessage(content)
                addAction("取消", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog?, index: Int) {
                        dialog!!.dismiss()
                        // Cancel reports all collected special permissions to the callback with
                        // the flag false.
                        callback?.a(specialPermissions, false)
                    }

                })
                addAction("授权", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog?, index: Int) {
                        dialog!!.dismiss()
                        // Requests only the special permissions; the ForwardingCallback keeps
                        // normalPermissions, so they are requested later, with the popup, once b
                        // comes back with its flag set.
                        a0.c(
                            activity, specialPermissions, this@PermissionRationale,
                            ForwardingCallback(this@PermissionRationale, activity, normalPermissions, callback)
                        )
                    }
                })
                show()
            }
        }
    }

    /**
     * Written in a and c, read only in a right after being set.
     */
    private var requesting = false

    override fun c(activity: Activity, allPermissions: List<String>, doNotAskAgain: Boolean, callback: i?) {
        // Other arguments are ignored; this only resets state and hides the popup.
        requesting = false
        dismissPopup()
    }

    override fun d(
        activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>,
        doNotAskAgain: Boolean, callback: i?
    ) {
        // The callback hears about the denial before any dialog or toast appears.
        callback?.a(deniedPermissions, doNotAskAgain)
        if (doNotAskAgain) {
            // The settings dialog title lists only the denied permissions, not all requested ones.
            title = PermissionNameConvert.getPermissionNames(deniedPermissions.toMutableList())
            showRationaleDialog(activity, allPermissions, deniedPermissions, callback)
        } else {
            Toast.makeText(activity, "未授予权限，会导致功能无法使用", Toast.LENGTH_SHORT).show()
        }
    }

    override fun b(activity: Activity, allPermissions: List<String>, grantedPermissions: List<String>, doNotAskAgain: Boolean, callback: i?) {
        if (callback == null) {
            return
        }
        callback.b(grantedPermissions, doNotAskAgain)
    }

    private fun dismissPopup() {
        if (!this::popupWindow.isInitialized) return
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    private fun isLegacyManageStorage(it: String) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R && TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, it)

    /**
     * 请求权限，并显示popupWindow
     */
    internal fun requestAndShowPopup(activity: Activity, permissions: ArrayList<String>, callback: i?, showPopup: Boolean = true) {
        // The request goes out first; the popup follows 300 ms later and is skipped if the
        // activity is finishing or destroyed by then.
        a0.c(activity, permissions, this@PermissionRationale, callback)

        handler.postDelayed({
            if (showPopup) {
                if (activity.isFinishing || activity.isDestroyed) return@postDelayed
                showPopup(activity, activity.window.decorView as ViewGroup)
            }
        }, 300L)
    }

    /**
     * 显示权限被拒绝后，如何获取权限。引导用户去设置页，手动授予权限。
     */
    private fun showRationaleDialog(activity: Activity?, allPermissions: List<String>, deniedPermissions: List<String>, callback: i?) {
        // A null, finishing or destroyed activity shows nothing.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        QMUIDialog.MessageDialogBuilder(activity).apply {
            setCancelable(false)
            setTitle(title)
            setMessage("获取失败或被禁止，请手动授予权限。\n\n$content")
            addAction("取消", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog?, index: Int) {
                    // Cancel also removes the popup if it is still on screen.
                    dismissPopup()
                    dialog!!.dismiss()
                }
            })
            addAction("前往授权", GoSettingsClickListener(this@PermissionRationale, activity, deniedPermissions, callback, allPermissions))
            show()
        }
    }

    /**
     * 展示popupWindow
     */
    private fun showPopup(activity: Activity, parent: ViewGroup) {
        // Built only on first use; later calls reuse the same window and only update its texts.
        if (!this::popupWindow.isInitialized) {
            val contentView = LayoutInflater.from(activity).inflate(R.layout.e, parent, false)
            popupWindow = PopupWindow(activity)
            popupWindow.contentView = contentView
            popupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
            popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow.animationStyle = android.R.style.Animation_Dialog
            popupWindow.isTouchable = true
            // With a background drawable set, touches outside the window dismiss it.
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Texts are set on every show, so the popup reflects the title last written by a or d.
        popupWindow.contentView.findViewById<TextView>(R.id.q).text = title
        popupWindow.contentView.findViewById<TextView>(R.id.p).text = content
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0)
    }
}
