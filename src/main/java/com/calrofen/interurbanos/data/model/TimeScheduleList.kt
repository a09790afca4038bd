package com.calrofen.interurbanos.data.model

/** List of scheduled times
 *
 */
data class TimeScheduleList(val busStop: Stop?, val times: List<TimeSchedule>)
