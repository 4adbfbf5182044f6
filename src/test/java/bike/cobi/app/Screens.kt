/*
 * A test helper that checks a laid-out view tree the way a user sees it. shoot idles the main
 * looper and walks the shown views depth-first, writing one line per view with its screen
 * rectangle. It flags shown controls that are zero-sized, off screen, covered by another clickable
 * view, or drawn in their background's colour, then draws the root into a PNG. tap sends a down
 * and an up at a view's centre through the root, wrapping the view's own touch listener meanwhile
 * to learn whether the view received them.
 */
package bike.cobi.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The user's view of a screen on a phone of 360 by 740 dp (the tests' qualifiers): what each shown view takes on the
 * screen, a picture of it (native graphics) under target/screens, and a touch on a control where the user puts it.
 */
object Screens {

    /**
     * Created when the object is first used, relative to the working directory.
     */
    private val folder = File("target/screens").apply { mkdirs() }

    /** Writes name.png and name.txt (each shown view, its place and size) and returns the shown controls' faults. */
    fun shoot(root: View, name: String): List<String> {
        idle()
        val screen = screen(root)
        val lines = mutableListOf<String>()
        val faults = mutableListOf<String>()
        describe(root, root, screen, "", lines, faults)
        // Faults are written before the view lines, each prefixed "FAULT".
        File(folder, "$name.txt").writeText((faults.map { "FAULT $it" } + lines).joinToString("\n"))
        // createBitmap throws for a zero width or height, so a root that was never laid out gets
        // only the text file.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(folder, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return faults
    }

    /** A tap at the middle of the view, through the window as the finger gives it; false if another view took it. */
    fun tap(root: View, view: View): Boolean {
        idle()
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        // The coordinates are relative to the root, because dispatchTouchEvent takes its own
        // view's space. For example, a 40 by 20 view at (100, 300) under a root at (0, 24) gets x
        // = 120 and y = 286.
        val x = (at[0] - origin[0] + view.width / 2).toFloat()
        val y = (at[1] - origin[1] + view.height / 2).toFloat()
        var reached = false
        // getListenerInfo is a hidden View method; reading it yields the current touch listener so
        // it can be chained and later restored.
        val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(view)
        val field = info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }
        val own = field.get(info) as View.OnTouchListener?
        view.setOnTouchListener { v, event -> reached = true; own?.onTouch(v, event) ?: false }
        // Down and up share one timestamp, so the tap has no duration.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        }
        // Puts back the original listener, which may be null.
        field.set(info, own)
        idle()
        // A view that was reached but has zero size still counts as not tapped.
        return reached && view.width > 0 && view.height > 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen(root: View) = IntArray(2).let { root.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + root.width, it[1] + root.height) }

    private fun describe(view: View, root: View, screen: Rect, indent: String, lines: MutableList<String>, faults: MutableList<String>) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val place = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        val text = (view as? TextView)?.text?.toString()?.take(40)
        val what = "${name(view)}${text?.let { " \"$it\"" } ?: ""}"
        lines += "$indent$what $place" + (if (view.isClickable) " clickable" else "")
        // A control is any clickable view except a non-Button TextView without text, any TextView
        // with text, or any ImageView with a drawable.
        val control = view.isClickable && (view !is TextView || view is android.widget.Button || !text.isNullOrBlank()) ||
            view is TextView && !text.isNullOrBlank() || view is ImageView && view.drawable != null
        if (control && shownByParents(view, root)) {
            // Inside a scroller a view may lie off screen or under siblings until scrolled, so
            // those two checks are skipped there.
            val scrolled = inScroller(view, root)
            if (view.width == 0 || view.height == 0) faults += "$what is 0 px: $place"
            else if (!screen.contains(place) && !scrolled) faults += "$what is off the screen: $place"
            else if (view.isClickable && !scrolled) {
                // hit works in the root's own coordinates, so the screen offset is subtracted from
                // the centre.
                val taker = hit(root, place.centerX() - screen.left, place.centerY() - screen.top)
                // A taker that is the view itself or one of its descendants does not count as
                // covering it.
                if (taker != null && !isWithin(taker, view)) faults += "$what is covered by ${name(taker)}"
            }
            // When no ColorDrawable background is found, background returns null, which never
            // equals a text colour.
            if (view is TextView && !text.isNullOrBlank() && view.currentTextColor == background(view)) faults += "$what has its background's colour"
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { describe(view.getChildAt(it), root, screen, "$indent  ", lines, faults) }
    }

    /** The view's class and, where it has one, its id's name. */
    private fun name(view: View): String = view.javaClass.simpleName +
        (if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "")

    /** The view that a touch at (x, y) of the root goes to, as ViewGroup dispatches it: the topmost clickable one. */
    private fun hit(view: View, x: Int, y: Int): View? {
        // x and y are in the parent's coordinates. Children are tried from last to first, since
        // later children are drawn on top, and each is given coordinates shifted into its own
        // space with the scroll added.
        if (view.visibility != View.VISIBLE || x < view.left || y < view.top || x >= view.right || y >= view.bottom) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) {
            hit(view.getChildAt(i), x - view.left + view.scrollX, y - view.top + view.scrollY)?.let { return it }
        }
        // A non-clickable view gives null, so its parent goes on to earlier children and then to
        // itself.
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun isWithin(view: View, ancestor: View): Boolean {
        var v: View? = view
        while (v != null) { if (v === ancestor) return true; v = v.parent as? View }
        return false
    }

    private fun shownByParents(view: View, root: View): Boolean {
        var v: View? = view
        // The root itself is not checked; alpha 0 hides a view just as visibility does.
        while (v != null && v !== root) { if (v.visibility != View.VISIBLE || v.alpha == 0f) return false; v = v.parent as? View }
        return true
    }

    private fun inScroller(view: View, root: View): Boolean {
        var v = view.parent as? View
        while (v != null && v !== root) { if (v.canScrollVertically(1) || v.canScrollVertically(-1) || v.canScrollHorizontally(1) || v.canScrollHorizontally(-1) ||
            v is android.widget.AdapterView<*> || v.javaClass.name.contains("RecyclerView") || v.javaClass.name.contains("ViewPager")) return true
            v = v.parent as? View }
        return false
    }

    /**
     * Only ColorDrawable backgrounds count, and the nearest one up the parent chain wins.
     */
    private fun background(view: View): Int? {
        var v: View? = view
        while (v != null) { (v.background as? ColorDrawable)?.let { return it.color }; v = v.parent as? View }
        return null
    }
}
