package timeline

/**
 * Timeline message state
 */
class TimelineMessage {
  /**
   * 0 is loading; 1 to 7 select the messages shown by TimelineProgressHolder.
   */
  var state: Int = 0
}
