package u9

import android.nfc.Tag

/** A screen that takes the NFC tags the main activity reads while it is shown. */
interface TagListener {
    /**
     * Receives each tag the activity reads while this screen is shown; the tag may be null.
     */
    fun onTagRead(tag: Tag?)
}
