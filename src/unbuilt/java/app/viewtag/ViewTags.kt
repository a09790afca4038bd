/*
 * Stores a ViewTag on the view under the key from ViewTagKeys, so later lookups with that key find
 * it.
 */
package app.viewtag

import android.view.View

fun View.setViewTag(tag: ViewTag?) {
    setTag(ViewTagKeys.tagKey, tag)
}
