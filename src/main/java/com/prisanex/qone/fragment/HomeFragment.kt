/*
 * Home screen with a banner, four category buttons and a two-column grid built from the default
 * video list. Category buttons and grid taps do not navigate directly. Each one records a pending
 * choice in category or selectedIndex and calls showAd, and setupPendingAction later acts on
 * whatever was recorded. loadOrDownload finds or fetches the JSON file under the save path.
 * loadVideos parses it off the main thread and installs the adapter through the host activity's UI
 * thread.
 */
package com.prisanex.qone.fragment

import android.graphics.drawable.Drawable
import android.util.Log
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
import com.prisanex.qone.activty.DongtaiListActivity
import com.prisanex.qone.ad.AdFragment
import com.prisanex.qone.decoration.GridSpaceItemDecoration
import com.prisanex.qone.entity.OssVideoJsonModel
import com.prisanex.qone.toktik.TikTok2Activity
import f.f.i.p
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.support.v4.startActivity
import java.io.File

class HomeFragment : AdFragment() {
    /**
     * -1 means no grid tap is pending. Any other value is the tapped position, which is reset to
     * -1 once the player is opened.
     */
    private var selectedIndex:Int = -1
    /**
     * Empty means no category has been chosen. It is not cleared after use, so a later
     * setupPendingAction with no pending position opens the same category again.
     */
    private var category = ""
    /**
     * Also passed to TikTok2Activity, so grid positions index the entries of this file.
     */
    private var defaultPath = "video/短视频/json/热门.json"
    private lateinit var mData:ArrayList<String>
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }
    override fun initData() {
        super.initData()
        topBar.setTitle("壁纸秀")
        loadBanner(flContainer)
        ibDongman.setOnClickListener {
            category="动漫"
            showAd()
        }
        ibMeinv.setOnClickListener {
            category="美女"
            showAd()
        }
        ibYouxi.setOnClickListener {
            category="游戏"
            showAd()
        }
        ibFengjing.setOnClickListener {
           category="风景"
            showAd()
        }
        mData = arrayListOf()
        loadOrDownload(defaultPath)

    }
    /**
     * A pending grid position takes priority over a category, so tapping a category and then a
     * video opens the player. Posting through ibDongman runs the launch on the UI thread after the
     * view's queued work.
     */
    override fun setupPendingAction() {
        ibDongman.post {
            if(selectedIndex!=-1){
                TikTok2Activity.start(requireContext(), selectedIndex, defaultPath)
                selectedIndex=-1
            }else{
                if(category.isNotEmpty()) {
                    startActivity<DongtaiListActivity>("title" to category)
                }
            }
        }
    }
    private fun loadOrDownload(url:String){
        // For defaultPath the first "/" is at index 5, so the file path is savePath +
        // "/短视频/json/热门.json".
        val filePath = App.getContext().getSavePath() + url.substring(url.indexOf("/"))
        val isDownloaded = File(filePath).exists()
        showLoadingDialog("")
        if(isDownloaded){
            loadVideos(filePath)
        }else{
            var str = HttpDownloader.getInstance().getUrl(url)
            println(str)
            // Given the remote URL and the local filePath. Success runs loadVideos on filePath,
            // and failure only closes the dialog and prints the trace.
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
    /**
     * Parsed on a worker thread. The grid is built only on the UI thread. A file that holds no list
     * (empty or cut short) reads as an empty list and is removed, so the next load downloads it
     * again.
     */
    private fun loadVideos(filePath:String) {
        Thread {
            val videos = try {
                com.google.gson.Gson().fromJson<ArrayList<OssVideoJsonModel>>(
                    FileHelper.readFile(filePath),
                    HomeVideoType().getType()
                )
            } catch (e: com.google.gson.JsonParseException) {
                null
            } ?: arrayListOf<OssVideoJsonModel>().also { File(filePath).delete() }
            for (data in videos) {
                // Appended in file order, so a grid position matches the entry's index in
                // defaultPath's list.
                mData.add(mData.size, data.movUrl)
            }
            // Nothing is shown if the fragment is detached by the time parsing ends.
            activity?.runOnUiThread {
                dismissLoadingDialog()
                val videoAdapter = VideoAdapter(mData)
                Log.d("89757", "mData: " + mData.toString())
                Log.d("89757", "loadVideo: " + mData.size)
                // Only records the position here. The player is opened from setupPendingAction.
                videoAdapter.setOnItemClickListener { adapter, view, position ->
                    selectedIndex = position
                    showAd()
                }
                recycler_home.layoutManager = GridLayoutManager(getActivity(), 2)
                recycler_home.addItemDecoration(GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getActivity(), 10), QMUIDisplayHelper.dp2px(getActivity(), 8)))
                recycler_home.adapter = videoAdapter
            }
        }.start()
    }
    /**
     * Binds each URL the same way as the category grid. iv2 is visible for ".mp4" URLs, and
     * "a/b.mp4" loads "a/b_small.gif" first, falling back to "a/b.jpg" if that fails.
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
                   // Posted because Glide does not allow a new load to start inside its listener
                   // callback. Returning false lets the target see the failure too.
                   imageView.post {
                       com.bumptech.glide.Glide.with(context).load(item.replace(".mp4", ".jpg"))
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
