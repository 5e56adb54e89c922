/*
 * Adds a pinch gesture to a rounded image that lifts a copy of the image into an overlay dialog
 * and scales it with the fingers. Every touch first goes to a gesture detector built around this
 * view. When a second finger lands at least 10 px from the first, the view records its window
 * position, the finger distance and their midpoint. The first later move then creates the dialog,
 * covers the original with the copy and hides the original, and each move after that rescales and
 * shifts the copy. Lifting any finger ends the pinch, dismisses the dialog and shows the original
 * again.
 */
package com.dalrolio.android.ui.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.fooddiscovery.photodetails.ActivityFoodDiscoveryPhotoDetails
import com.dalrolio.android.styleguide.widgets.RoundedImageView
import com.dalrolio.android.viewutil.PhotoGestureListener
import com.dalrolio.android.viewutil.StatusBarUtil
import com.dalrolio.android.viewutil.ZoomGestureListener
import kotlin.math.sqrt

/**
 * A RoundedImageView that implements pinch to zoom.
 */
class ZoomableRoundedImageView : RoundedImageView {

    /**
     * SCALING holds from a qualifying second-finger down until any finger lifts, and move events
     * are acted on only in that state.
     */
    private enum class ScaleState {
        SCALING,
        NONE
    }

    private var scaleState = ScaleState.NONE
    /**
     * Finger spacing when the pinch began, always above 10 px, so dividing by it is safe.
     */
    private var initialDistance = 0.0
    private var gestureDetector: GestureDetector
    /**
     * Window position of this view when the pinch began, which is the base for the overlay's
     * margins.
     */
    private var startLocation: Point
    private var midPoint: PointF
    /**
     * Non-null only while the overlay is showing, so it decides whether a move creates or updates
     * the overlay.
     */
    private var zoomDialog: Dialog? = null
    /**
     * Assigned when the overlay is created and used only while zoomDialog is non-null.
     */
    private lateinit var zoomableView: ImageView
    /**
     * Must be assigned before the first pinch, because creating the overlay reads the presenter
     * through it.
     */
    lateinit var photoGestureListener: PhotoGestureListener

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        startLocation = Point(0, 0)
        midPoint = PointF(0.0f, 0.0f)
        gestureDetector = GestureDetector(context, ZoomGestureListener(this))
    }

    /**
     * Straight-line distance between the first two pointers, for example (0,0) and (30,40) give
     * 50. It is only called when at least two pointers are down.
     */
    private fun distance(event: MotionEvent): Double {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y)
    }

    private fun midpoint(event: MotionEvent): PointF {
        return PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(motionEvent)

        // Masking removes the pointer index bits, so a second finger's down or up is matched
        // whatever its index.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                if (scaleState == ScaleState.SCALING && distance(motionEvent) > 10) {
                    zoomDialog?.let {
                        // Update existing image parameters.
                        val midPoint = midpoint(motionEvent)
                        // Ratio of the current spacing to the starting spacing, for example 150 /
                        // 100 gives 1.5.
                        val scale = (distance(motionEvent) / initialDistance).toFloat()
                        zoomableView.scaleX = scale
                        zoomableView.scaleY = scale
                        // How far the midpoint has moved since the pinch began. The local midPoint
                        // is the current one and this.midPoint is the starting one.
                        val focalPointX = midPoint.x - this.midPoint.x
                        // The status bar height is subtracted, as in the creation branch, so the
                        // copy's position lines up with the original.
                        val focalPointY = midPoint.y - this.midPoint.y - StatusBarUtil.getStatusBarHeight(context)
                        val dialogParams = FrameLayout.LayoutParams(width, height)
                        dialogParams.leftMargin = startLocation.x + focalPointX.toInt()
                        dialogParams.topMargin = startLocation.y + focalPointY.toInt()
                        zoomableView.layoutParams = dialogParams
                    } ?: run {
                        // Use existing image and draw it over the other image.
                        val inflater = LayoutInflater.from(context)
                        val dialogView =
                            inflater.inflate(R.layout.photo_zoom_dialog, null)
                        zoomDialog = Dialog(context, R.style.PhotoZoomDialog)
                        zoomDialog?.setContentView(dialogView)
                        zoomableView = dialogView.findViewById(R.id.zoomable_photo)
                        val dialogParams = FrameLayout.LayoutParams(width, height)
                        dialogParams.leftMargin = startLocation.x
                        dialogParams.topMargin = startLocation.y - StatusBarUtil.getStatusBarHeight(context)
                        // Builds a separate drawable from the shared constant state, so scaling
                        // the copy leaves the original untouched. If there is no drawable, the
                        // copy is empty.
                        val imageStateToCopy = drawable?.constantState
                        val copyImage = imageStateToCopy?.newDrawable()
                        zoomableView.setImageDrawable(copyImage)
                        zoomableView.layoutParams = dialogParams
                        // The pivot stays at the starting midpoint, so scaling grows out from
                        // where the fingers first met.
                        zoomableView.pivotX = midPoint.x
                        zoomableView.pivotY = midPoint.y
                        zoomDialog?.show()
                        zoomDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        // The original is hidden so only the lifted copy is seen while zooming.
                        visibility = INVISIBLE
                        val presenter = (photoGestureListener as ActivityFoodDiscoveryPhotoDetails).presenter
                        // Sent once per pinch, when the overlay is created, not on each move.
                        presenter.metricsManager.sendEvent(
                            EventIri.FoodPhotoDetailsPhotoPinched,
                            "photo_id",
                            presenter.viewModel.photo.id
                        )
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Fingers closer than 10 px are not treated as a pinch, which also keeps
                // initialDistance away from zero.
                if (distance(motionEvent) > 10) {
                    val locationInWindow = IntArray(2)
                    getLocationInWindow(locationInWindow)
                    startLocation = Point(locationInWindow[0], locationInWindow[1])
                    initialDistance = distance(motionEvent)
                    midPoint = midpoint(motionEvent)
                    scaleState = ScaleState.SCALING
                }
            }
            // Any lifted finger ends the pinch, even if two or more fingers are still down.
            MotionEvent.ACTION_POINTER_UP -> {
                scaleState = ScaleState.NONE
                visibility = VISIBLE
                zoomDialog?.dismiss()
                zoomDialog = null
            }
        }
        // Consuming every event keeps later move and pointer events of the gesture coming to this
        // view.
        return true
    }

    /**
     * True only between a qualifying second-finger down and the next finger lift.
     */
    fun isScaling(): Boolean {
        return scaleState == ScaleState.SCALING
    }
}
