/*
 * Shows a two-column grid of video thumbnails for the category named by the "title" extra.
 * initData builds a relative JSON path from the title and passes it to loadOrDownload. If the file
 * already exists under the save directory, loadOrDownload reads it straight away. If not, it
 * passes the remote URL and the local path to a call chain whose success callback reads that same
 * path. loadVideos parses the file on a worker thread, fills mData with each entry's movUrl in
 * file order, and then installs the adapter on the UI thread.
 */
package com.prisanex.qone.activty

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.engine.GlideException
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.rxjava.rxlife.h
import com.prisanex.qone.App
import com.prisanex.qone.R
import com.prisanex.qone.util.FileHelper
import com.prisanex.qone.util.net.HttpDownloader
import com.prisanex.qone.ad.AdActivity
import com.prisanex.qone.decoration.GridSpaceItemDecoration
import com.prisanex.qone.entity.OssVideoJsonModel
import com.prisanex.qone.toktik.TikTok2Activity
import f.f.i.p
import kotlinx.android.synthetic.main.activity_dongtai_list.*
import java.io.File

class DongtaiListActivity : AdActivity() {
    private lateinit var mData:ArrayList<String>
    private var jsonPath = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_dongtai_list
    }
    override fun initData() {
        val title = intent.getStringExtra("title")
        topbar.setTitle(title)
        topbar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Example: title "X" gives "video/短视频/json/X.json". The same relative path goes to
        // TikTok2Activity when a cell is tapped.
        jsonPath = "video/短视频/json/${title}.json"
        mData = arrayListOf()
        // With no title extra, nothing is loaded, no loading dialog appears and the list never
        // gets an adapter.
        title?.let {
            loadOrDownload(jsonPath)
        }
        showBannerAd(bannerContainer, findViewById<ViewGroup>(R.id.adContainer))
    }
    private fun loadOrDownload(url:String){
        // Drops everything before the first "/" and appends the rest to the save directory. In
        // "video/短视频/json/X.json" that slash is at index 5, so the file path is savePath +
        // "/短视频/json/X.json".
        val filePath = App.getContext().getSavePath() + url.substring(url.indexOf("/"))
        val isDownloaded = File(filePath).exists()
        showLoadingDialog("")
        if(isDownloaded){
            loadVideos(filePath)
        }else{
            var str = HttpDownloader.getInstance().getUrl(url)
            println(str)
            // On success the chain runs loadVideos on filePath. On failure it only closes the
            // loading dialog and prints the stack trace.
            p.m(HttpDownloader.getInstance().getUrl(url))
                .c(filePath)
                .g(h.c(this))
                .a(
                    { loadVideos(filePath) },
                    { e ->
                        run {
                            dismissLoadingDialog()
                            e.printStackTrace()
                        }
                    }
                )
        }
    }
    private fun loadVideos(filePath:String) {
        // Reading and parsing run off the main thread. Views are only touched inside
        // runOnUiThread. A file that holds no list (empty or cut short) reads as an empty list and
        // is removed, so the next visit downloads it again.
        Thread {
            val videos = try {
                com.google.gson.Gson().fromJson<ArrayList<OssVideoJsonModel>>(
                    FileHelper.readFile(filePath),
                    DongtaiListVideoType().getType()
                )
            } catch (e: com.google.gson.JsonParseException) {
                null
            } ?: arrayListOf<OssVideoJsonModel>().also { File(filePath).delete() }
            for (data in videos) {
                // Appending at mData.size keeps the file's order, so a grid position equals the
                // entry's index in the JSON file that the player receives.
                mData.add(mData.size, data.movUrl)
            }
            runOnUiThread {
                dismissLoadingDialog()
                val videoAdapter = VideoAdapter(mData)
                Log.d("89757", "mData: " + mData.toString())
                Log.d("89757", "loadVideo: " + mData.size)
                videoAdapter.setOnItemClickListener { adapter, view, position ->
                    TikTok2Activity.start(activity, position, jsonPath)
                }
                list.layoutManager = GridLayoutManager(activity, 2)
                list.addItemDecoration(GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 8)))
                list.adapter = videoAdapter
            }
        }.start()
    }
    /**
     * Binds one URL per cell, and the iv2 view is visible only for URLs ending in ".mp4". The
     * thumbnail first loads the URL with ".mp4" swapped for "_small.gif" and, if that fails, the
     * ".jpg" variant. For example, "a/b.mp4" tries "a/b_small.gif" and then "a/b.jpg".
     */
    private class VideoAdapter constructor(data:MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video,data){
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setVisible(R.id.iv2,item.endsWith(".mp4"))
            val imageView = holder.getView<QMUIRadiusImageView2>(R.id.rivImage)
            com.bumptech.glide.Glide.with(context).load(item.replace(".mp4","_small.gif")).listener(object :
                com.bumptech.glide.request.RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The fallback is posted because Glide does not allow a new load to start
                    // inside a RequestListener callback. Returning false still lets the target
                    // receive the failure first.
                    imageView.post {
                        com.bumptech.glide.Glide.with(context).load(
                            item.replace(".mp4", ".jpg"))
                            .into(imageView)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable?>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            }).into(imageView)
        }
    }
}
