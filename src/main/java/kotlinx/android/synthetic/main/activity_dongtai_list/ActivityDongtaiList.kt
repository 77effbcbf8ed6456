// What kotlin-android-extensions would make for activity_dongtai_list: the views DongtaiListActivity uses.
package kotlinx.android.synthetic.main.activity_dongtai_list

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.prisanex.qone.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each getter runs findViewById on every access, with no caching, so it finds views only once the
 * activity's content holds this layout.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.bannerContainer: FrameLayout get() = findViewById(R.id.bannerContainer)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
