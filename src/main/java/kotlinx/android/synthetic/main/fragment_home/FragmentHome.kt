// What kotlin-android-extensions would make for fragment_home: the views HomeFragment uses.
package kotlinx.android.synthetic.main.fragment_home

import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prisanex.qone.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each getter calls requireView, which throws IllegalStateException while the fragment has no
 * view, then searches the view tree again on every access.
 */
val Fragment.topBar: QMUITopBarLayout get() = requireView().findViewById(R.id.topBar)
val Fragment.flContainer: FrameLayout get() = requireView().findViewById(R.id.flContainer)
/**
 * All seven lookups share this form, so renaming an id in fragment_home needs the matching getter
 * changed too.
 */
val Fragment.ibDongman: Button get() = requireView().findViewById(R.id.ibDongman)
val Fragment.ibMeinv: Button get() = requireView().findViewById(R.id.ibMeinv)
val Fragment.ibYouxi: Button get() = requireView().findViewById(R.id.ibYouxi)
val Fragment.ibFengjing: Button get() = requireView().findViewById(R.id.ibFengjing)
val Fragment.recycler_home: RecyclerView get() = requireView().findViewById(R.id.recycler_home)
