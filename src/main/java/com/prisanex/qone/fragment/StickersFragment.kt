/*
 * Sticker picker panel for BizhiDiyActivity, showing 30 bundled sticker images in a four-column
 * grid. Tapping a sticker decodes its resource into a drawable, hands it to addDrawableSticker and
 * closes the panel through hideMakeModel. The close button only closes the panel.
 */
package com.prisanex.qone.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.prisanex.qone.R
import com.prisanex.qone.activty.BizhiDiyActivity
import com.prisanex.qone.adapter.MakeStickersAdapter
import com.prisanex.qone.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_stickers.*

class StickersFragment(private val makeActivity: BizhiDiyActivity) : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_stickers
    }
    override fun initData() {
        ibClose.setOnClickListener {
            makeActivity.hideMakeModel()
        }
        val mLayout = LinearLayoutManager(context)
        mLayout.setOrientation(LinearLayoutManager.HORIZONTAL)
        recycler_stickers.setLayoutManager(mLayout)
        (recycler_stickers.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        val data = getStickerIds()
        // The adapter gets its own list from getStickerIds. Both lists come from the same literal,
        // so a tapped position points to the same resource id in data.
        val adapter = MakeStickersAdapter(getStickerIds())
        adapter.setOnItemClickListener { adapter, view, position ->
            val drawable = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, data[position]))
            makeActivity.addDrawableSticker(drawable)
            makeActivity.hideMakeModel()
        }
        // Replaces the horizontal linear manager set above, so the stickers appear in four
        // columns.
        recycler_stickers.layoutManager = GridLayoutManager(context,4)
        recycler_stickers.adapter = adapter
    }
    private fun getStickerIds(): ArrayList<Int> {
        // The order here is the grid order, so position 0 is sticker_01.
        return arrayListOf(
            R.mipmap.sticker_01, R.mipmap.sticker_02, R.mipmap.sticker_03, R.mipmap.sticker_04, R.mipmap.sticker_05,
            R.mipmap.sticker_06, R.mipmap.sticker_07, R.mipmap.sticker_08, R.mipmap.sticker_09, R.mipmap.sticker_10,
            R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14, R.mipmap.sticker_15,
            R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20,
            R.mipmap.sticker_21, R.mipmap.sticker_22, R.mipmap.sticker_23, R.mipmap.sticker_24, R.mipmap.sticker_25,
            R.mipmap.sticker_26, R.mipmap.sticker_27, R.mipmap.sticker_28, R.mipmap.sticker_29, R.mipmap.sticker_30
        )
    }
}
