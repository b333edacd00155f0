package app.tuple

/** One step of a schedule: where it starts and how long it lasts. */
data class ScheduleEntry(val start: Int, val length: Int)
