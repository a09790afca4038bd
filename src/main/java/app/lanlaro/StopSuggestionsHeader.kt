/*
 * Header item holding a string resource id for the section title.
 */
package app.lanlaro

import androidx.annotation.StringRes

internal class StopSuggestionsHeader(@field:StringRes val titleRes: Int)
