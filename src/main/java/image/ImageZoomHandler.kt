package image

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

/**
 * Zoom for the timetable image: the image fits the view's width, pinching zooms it up to
 * MAX_ZOOM times, dragging pans it and a double tap zooms in or back out. The image never leaves
 * the view's edges.
 */
class ImageZoomHandler(private val imageView: ImageView) : View.OnTouchListener {

    private val matrix = Matrix()

    /**
     * Scale at which the image's width fills the view. It stays 1 until refresh() runs on a
     * laid-out view.
     */
    private var fitScale = 1f

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            matrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // A scale within 1% of the fit counts as not zoomed, which absorbs float error. Factor
            // 0 is clamped up to fitScale in zoom, so a second tap returns to the fitted size.
            zoom(if (scale() > fitScale * 1.01f) 0f else DOUBLE_TAP_ZOOM, e.x, e.y)
            return true
        }
    })

    init {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.setOnTouchListener(this)
    }

    /** Fits a newly loaded image to the view's width, showing its top. */
    fun refresh() {
        val drawable = imageView.drawable ?: return
        // Before layout the width is 0, and a drawable without an intrinsic width would give an
        // infinite or negative fit scale.
        if (imageView.width == 0 || drawable.intrinsicWidth <= 0) return
        fitScale = imageView.width.toFloat() / drawable.intrinsicWidth
        matrix.setScale(fitScale, fitScale)
        applyMatrix()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Every event is consumed so both detectors see whole gestures.
        return true
    }

    private fun scale(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        // Only equal x and y scales are ever applied, so the x scale stands for both.
        return values[Matrix.MSCALE_X]
    }

    /** Scales by factor around (x, y), kept between the fitted size and MAX_ZOOM times it. */
    private fun zoom(factor: Float, x: Float, y: Float) {
        val current = scale()
        // With fitScale 0.5 and current 1.5, a factor of 2 gives 3, clamped to 2 (0.5 × 4). The
        // matrix is then scaled by 2 / 1.5.
        val target = (current * factor).coerceIn(fitScale, fitScale * MAX_ZOOM)
        matrix.postScale(target / current, target / current, x, y)
        applyMatrix()
    }

    private fun applyMatrix() {
        imageView.drawable?.let {
            val bounds = RectF(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
            matrix.mapRect(bounds)
            // Runs after every change, so a pan or zoom can never leave the image off the edges.
            // Without a drawable the matrix is set unchanged.
            matrix.postTranslate(shift(bounds.left, bounds.right, imageView.width.toFloat()),
                shift(bounds.top, bounds.bottom, imageView.height.toFloat()))
        }
        imageView.imageMatrix = matrix
    }

    /** Move along one axis: centres an image smaller than the view, else closes a gap at an edge. */
    private fun shift(start: Float, end: Float, size: Float): Float = when {
        // With a view of 1000 and an image spanning 100..700, the move is (1000 - 600) / 2 - 100 =
        // 100, giving 200..800.
        end - start <= size -> (size - (end - start)) / 2 - start
        // The image starts inside the view: move it back to the start edge.
        start > 0 -> -start
        // The image ends inside the view: move it out to the end edge.
        end < size -> size - end
        else -> 0f
    }

    private companion object {
        const val MAX_ZOOM = 4f
        const val DOUBLE_TAP_ZOOM = 2.5f
    }
}
