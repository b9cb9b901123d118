// Stand-in for the usage-statistics API (a reporting service that is not rebuilt here): the caller
// gives the event logger that receives each event.
package fleet.reporting.fus.api

import com.jetbrains.fus.reporting.schema.EventLogGroup

fun interface EventLogger {
  fun log(group: EventLogGroup, eventId: String, fields: Map<String, Any?>)
}

class FusApi(val eventLogger: EventLogger?)
