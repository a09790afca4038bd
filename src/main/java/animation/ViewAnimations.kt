package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Helper class for applying view animations with parameters.
 */
class ViewAnimations {
    companion object {
        /**
         * Gradually scaling the view visual size
         *
         * @param view Target view to apply scale
         * @param fromScale Initial scale
         * @param toScale End scale to apply to View
         * @param duration Length of the animation in milliseconds
         */
        fun animateScale(view: View, toScale: Float, fromScale: Float = 1F, duration: Long =
            DURATION.toLong()) {
            // ofFloat makes each animatedValue a Float, which applyScale relies on when it casts.
            val scaleAnimator = ValueAnimator.ofFloat(fromScale, toScale)
            scaleAnimator.duration = duration
            scaleAnimator.addUpdateListener { animation -> applyScale(view, animation) }
            scaleAnimator.start()
        }

        /**
         * Apply a certain scale to target view
         *
         * @param view Target view to apply scale
         *
         * @param animation Animation handle
         */
        private fun applyScale(view: View, animation: ValueAnimator) {
            // The same value goes to X and Y, so the aspect ratio stays fixed while the size
            // changes.
            view.scaleX = animation.animatedValue as Float
            view.scaleY = animation.animatedValue as Float
        }

        /**
         * Gradually show the specified view appearing in the UI.
         *
         * @param view Target view to apply animation
         */
        fun fadeIn(view: View, duration: Long = DURATION.toLong(), animationListener:
            AnimationListener? = null) {
            // Alpha is zeroed before the view becomes VISIBLE, so it never shows at full opacity
            // before the animation starts.
            view.alpha = 0f
            view.visibility = View.VISIBLE

            val animation = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            animation.duration = duration
            // The listener is optional; with none, the fade runs without callbacks.
            if (animationListener != null) {
                animation.addListener(animationListener)
            }
            animation.start()
        }

        interface AnimationListener : Animator.AnimatorListener {

        }

        /**
         * Default length in milliseconds for both helpers.
         */
        private const val DURATION  = 500
    }
}
