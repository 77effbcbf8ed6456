/*
 * Stand-in for Anko's support-fragment startActivity (not served): starts the activity from the
 * fragment's activity with the pairs as extras.
 */
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.b.a

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    a.c(requireActivity(), T::class.java, params)
}
