/*
 * Lets the user decorate an image whose path arrives as the "path" extra: Glide loads it, a text
 * dialog adds text stickers and a StickersFragment in a container adds bitmap stickers. Saving
 * first goes through PermissionDialogHelper for write access, then renders the layout to a bitmap
 * on a worker thread, stores a BizhiProduct record and closes the screen. currentFragment and
 * fragmentStack track the container, which hideMakeModel hides and empties.
 */
package com.prisanex.qone.activty

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.InputType
import android.text.Layout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.melrivel.pickmedialib.permission.PermissionDialogHelper
import com.prisanex.qone.R
import com.prisanex.qone.util.BitmapUtils
import com.prisanex.qone.base.BaseActivity
import com.prisanex.qone.base.BaseFragment
import com.prisanex.qone.entity.BizhiProduct
import com.prisanex.qone.fragment.StickersFragment
import com.prisanex.qone.view.sticker.BitmapSticker
import com.prisanex.qone.view.sticker.StickerView
import com.prisanex.qone.view.sticker.TextSticker

import java.util.LinkedList

class BizhiDiyActivity : BaseActivity() {
    /**
     * Created once on first open and reused afterwards.
     */
    private var stickersFragment: StickersFragment? = null
    private var currentFragment: BaseFragment? = null
    /**
     * Pushed on every showStickersFragment call, so repeated opens add the same fragment again;
     * only hideMakeModel clears it.
     */
    private val fragmentStack = LinkedList<BaseFragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_bizhi_diy
    }

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.x).setTitle("壁纸DIY")
        findViewById<QMUITopBarLayout>(R.id.x).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Saving runs only from onGranted, so a refused permission leaves the image unsaved.
        findViewById<QMUITopBarLayout>(R.id.x).addRightImageButton(R.mipmap.ic_save, R.id.topbar_right_save).setOnClickListener {
            requestSavePermission()
        }
        findViewById<QMUIAlphaImageButton>(R.id.b).setOnClickListener {
            showTextInputDialog()
        }
        findViewById<QMUIAlphaImageButton>(R.id.c).setOnClickListener {
            showStickersFragment()
        }
        //加载图片
        Glide.with(activity)
            .load(intent.getStringExtra("path"))
            .into(findViewById<ImageView>(R.id.h))
    }

    /**
     * 添加贴纸
     */
    fun addDrawableSticker(bitmapDrawable: BitmapDrawable) {
        // Wraps the drawable in a BitmapSticker and adds it to the sticker view.
        findViewById<StickerView>(R.id.u).addSticker(BitmapSticker(bitmapDrawable))
    }

    /**
     * 隐藏制作模块
     */
    fun hideMakeModel() {
        // Only the container is hidden; currentFragment stays set, so the next switchFragment
        // shows the same fragment again.
        findViewById<FrameLayout>(R.id.f).visibility = View.GONE
        fragmentStack.clear()
    }

    private fun requestSavePermission() {
        PermissionDialogHelper.request(
            activity,
            "用于保存图片",
            object : PermissionDialogHelper.PermissionResultCallback {
                override fun onGranted() {
                    saveImage()
                }
            },
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun saveImage() {
        // The loading dialog stays up until the worker thread posts back.
        showLoadingDialog("")
         // Rendering and writing happen on a new thread; the toast, dismissal and finish go back
         // to the UI thread.
         Thread {
            //生成保存的图片
            val cacheBitmap =
                BitmapUtils.viewToBitmap(findViewById<ConstraintLayout>(R.id.d))
            val savePath =
                BitmapUtils.saveBitmap(this, cacheBitmap)
            // The record is built from the path saveBitmap returns.
            val bizhiDiy = BizhiProduct(savePath)
            bizhiDiy.save()
            runOnUiThread {
                Toast.makeText(this, "保存成功！", Toast.LENGTH_LONG).show()
                dismissLoadingDialog()
                // The activity closes right after a successful save.
                finish()
            }
        }.start()
    }

    private fun showTextInputDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(activity)
        builder.setPlaceholder("请输入内容")
        builder.setInputType(InputType.TYPE_CLASS_TEXT)
        builder.addAction("取消", DismissClickListener)
        builder.addAction("确定", object : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                val edit = builder.getEditText()
                // Trimming makes whitespace-only input count as empty, which keeps the dialog open
                // with a toast.
                val content = edit.text.toString().trim()
                if (content.length > 0) {
                    val textSticker = TextSticker(context)
                    textSticker.setText(content)
                    textSticker.setTextColor(Color.WHITE)
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    // Called after text, color and alignment are set.
                    textSticker.resizeText()
                    findViewById<StickerView>(R.id.u).addSticker(textSticker)
                    dialog!!.dismiss()
                } else {
                    Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show()
                }
            }
        })
        builder.show()
    }

    private fun showStickersFragment() {
        if (stickersFragment == null) {
            stickersFragment = StickersFragment(this)
        }
        // The fragment is shown before being pushed onto the stack.
        switchFragment(stickersFragment!!)
        fragmentStack.addLast(stickersFragment!!)
    }

    private fun switchFragment(fragment: BaseFragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Added into R.id.content the first time, only shown on later calls.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.content, fragment)
        }
        // The previous fragment is hidden unless it is the one being shown.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment!!)
        }
        currentFragment = fragment
        transaction.commit()
        // The container becomes visible 100 ms after the commit.
        findViewById<FrameLayout>(R.id.f).postDelayed({ findViewById<FrameLayout>(R.id.f).visibility = View.VISIBLE }, 100)
    }

    /**
     * Shared listener whose only action is closing the dialog.
     */
    private object DismissClickListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog?, index: Int) {
            dialog!!.dismiss()
        }

    }
}
