package cobi.bike.coreui

import android.content.Context
import android.graphics.Canvas
import android.support.v7.widget.AppCompatTextView
import android.text.format.DateUtils
import android.util.AttributeSet

/**
 * Text view that shows the current time and redraws itself at each minute boundary.
 */
class CurrentTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var last = 0L
    private var trimAmPm = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CurrentTimeView).let {
            trimAmPm = it.getBoolean(R.styleable.CurrentTimeView_trimAmPm, false)
            it.recycle()
        }
    }

    companion object {
        private const val INVALIDATE_EVERY_MS = 1 * 60 * 1000 // update every minute

        private const val AM = "am"
        private const val PM = "pm"
    }

    override fun onDraw(canvas: Canvas) {
        val now = System.currentTimeMillis()
        // Milliseconds into the current minute, e.g. now = 125_000 gives offset 5_000 and
        // minuteStart 120_000.
        val offset = now % INVALIDATE_EVERY_MS
        val minuteStart = now - offset // round down in right direction

        if (last != minuteStart) { // only update the text when the minute changes
            var text = DateUtils.formatDateTime(context, minuteStart, DateUtils.FORMAT_SHOW_TIME)
            
            if(trimAmPm) {
                // Lowercased so "AM"/"PM" match. The spaces left around the removed marker are
                // trimmed below.
                text = text.toLowerCase().replace(AM, "").replace(PM, "")

                var start = text.length // stays past the end if the text is only whitespace
                var end = text.length - 1
                var startDone = false
                var endDone = false
                var index = 0
                var inc = 1
                // Scans forward to the first non-whitespace char, then jumps to the last index and
                // scans backward. Empty text yields start 0 and end -1, so an empty string.
                while (index >= 0 && index <= text.length - 1) {
                    val c = text[index]
                    // Control chars and space count as whitespace. Wider Unicode spaces do not.
                    val isWhiteSpace = c.toInt() <= ' '.toInt()
                    when {
                        !startDone -> {
                            if (isWhiteSpace) {
                                inc = 1 // only increment if we don't find a char
                            } else {
                                inc = 0
                                start = index // start index found :)
                                startDone = true
                                index = end // inc/dec ensures next index will be assigned to end if end not done
                            }
                        }
                        !endDone -> {
                            if (isWhiteSpace) {
                                inc = -1 // only decrement if we don't find a char
                            } else {
                                end = index // end index found :)
                                endDone = true
                                break
                            }
                        }
                    }
                    index += inc
                }
                
                // subSequence end is exclusive, hence end + 1.
                text = text.subSequence(start, end + 1).toString()
            }

            setText(text)

            last = minuteStart
        }
        super.onDraw(canvas)
        // Waits until the next minute boundary, e.g. offset 5_000 gives a 55_000 ms delay.
        this.postInvalidateDelayed(INVALIDATE_EVERY_MS - offset)
    }
}
