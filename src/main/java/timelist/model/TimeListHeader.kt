package timelist.model

import androidx.annotation.StringRes

/**
 * Title row of a time-list section (real times or scheduled times).
 */
class TimeListHeader(@StringRes val titleRes: Int)
