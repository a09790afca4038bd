package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

/**
 * @property id The [WorkGenerationalId].
 *
 */
internal class WorkIdHolder(val id: WorkGenerationalId)
