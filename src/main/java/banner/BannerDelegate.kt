package banner

/**
 * Hands banner messages to the screen that shows them.
 */
interface BannerDelegate {

    interface Listener {
        /**
         * The message may be null.
         */
        fun onBannerMessage(message: BannerMessage?)
    }
}
