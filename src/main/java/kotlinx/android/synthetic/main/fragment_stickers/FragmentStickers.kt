package kotlinx.android.synthetic.main.fragment_stickers

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prisanex.qone.R

// What kotlin-android-extensions made for fragment_stickers: its views, looked up on the fragment's view.
val Fragment.ibClose: TextView get() = requireView().findViewById<TextView>(R.id.ibClose)!!
val Fragment.recycler_stickers: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler_stickers)!!
