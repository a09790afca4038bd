package timelist.model

/**
 * Closing row of the time list.
 */
class TimeListFooter
