package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

/**
 * Registry responsible for tracking Worker's attempts and providing WorkIdHolder.
 *
 */
internal class WorkRunRegistry {

    /**
     * Every read and write of runs holds this lock, because the map itself isn't thread-safe.
     */
    private val lock = Any()
    private val runs = mutableMapOf<WorkGenerationalId, WorkIdHolder>()

    /**
     * @param id The [WorkGenerationalId] to operate upon
     * @return `true` if this tracker contains a running attempt for workId.
     */
    operator fun contains(id: WorkGenerationalId): Boolean =
        synchronized(lock) { runs.containsKey(id) }

    /**
     * Remove a worker attempt from tracking.
     *
     * @param id The [WorkGenerationalId] to remove.
     * @return Removed [WorkIdHolder], if any.
     */
    fun remove(id: WorkGenerationalId): WorkIdHolder? =
        synchronized(lock) { runs.remove(id) }

    /**
     * Removes all worker attempts for workSpecId from tracking.
     *
     * @param workSpecId The [String] id of [WorkSpec].
     */
    fun removeAllForWorkSpec(workSpecId: String): List<WorkIdHolder> =
        synchronized(lock) {
            // filterKeys copies matches into a new map, so removing them from runs below doesn't
            // disturb this iteration.
            val ids = runs.filterKeys { it.workSpecId == workSpecId }
            ids.keys.forEach(runs::remove)
            // Yields an empty list when no attempt matches workSpecId.
            ids.values.toList()
        }

    /**
     * Get an existing [WorkIdHolder] or creates it new for [WorkGenerationalId].
     *
     * @param id The [WorkGenerationalId] to search for.
     */
    fun getOrCreate(id: WorkGenerationalId): WorkIdHolder =
        synchronized(lock) { runs.getOrPut(id) { WorkIdHolder(id) } }

    /**
     * Helper function for calling [getOrCreate].
     */
    fun getOrCreateForSpec(spec: WorkSpec): WorkIdHolder =
        getOrCreate(spec.generationalId())
}
