package solmetor

import g1.k_2

/**
 * Log tag of the constraints tracker
 */
val constraintsTrackerTag: String = k_2.i("SolmeTorTracker")
