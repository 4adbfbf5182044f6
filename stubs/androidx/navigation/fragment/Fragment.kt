// Stand-in for navigation-fragment-ktx 1.0 (android.arch.navigation, not served here): the Kotlin form of
// NavHostFragment.findNavController.
package androidx.navigation.fragment

import android.support.v4.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
