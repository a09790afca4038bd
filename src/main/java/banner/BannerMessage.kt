package banner

/**
 * A notice shown in a banner over a screen: a title and its text.
 */
class BannerMessage(val title: String?, val text: String?)
