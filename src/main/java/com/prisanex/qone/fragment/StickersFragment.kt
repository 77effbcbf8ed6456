package com.prisanex.qone.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.prisanex.qone.activty.BizhiDiyActivity
import com.prisanex.qone.adapter.MakeStickersAdapter
import com.prisanex.qone.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_stickers.*

class StickersFragment(private val makeActivity: BizhiDiyActivity) : BaseFragment() {
    override fun getLayoutId(): Int {
        return 2131427408
    }
    override fun initData() {
        ibClose.setOnClickListener {
            makeActivity.hideMakeModel()
        }
        val mLayout = LinearLayoutManager(context)
        mLayout.setOrientation(LinearLayoutManager.HORIZONTAL)
        recycler_stickers.setLayoutManager(mLayout)
        (recycler_stickers.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // Both calls return the same ids in the same order, so data[position] is the tapped cell's
        // id.
        val data = getStickerIds()
        val adapter = MakeStickersAdapter(getStickerIds())
        adapter.setOnItemClickListener { adapter, view, position ->
            val drawable = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, data[position]!!.toInt()))
            makeActivity.addDrawableSticker(drawable)
            makeActivity.hideMakeModel()
        }
        // This 4-column grid replaces the horizontal LinearLayoutManager set above. The last
        // assignment is the one in effect.
        recycler_stickers.layoutManager = GridLayoutManager(context,4)
        recycler_stickers.adapter = adapter
    }
    // Order here sets grid order and the id decoded for each position.
    private fun getStickerIds(): ArrayList<Int> {
        return arrayListOf(
            2131492892, 2131492893, 2131492894, 2131492895, 2131492896,
            2131492897, 2131492898, 2131492899, 2131492900, 2131492901,
            2131492902, 2131492903, 2131492904, 2131492905, 2131492906,
            2131492907, 2131492908, 2131492909, 2131492910, 2131492911,
            2131492912, 2131492913, 2131492914, 2131492915, 2131492916,
            2131492917, 2131492918, 2131492919, 2131492920, 2131492921
        )
    }
}
