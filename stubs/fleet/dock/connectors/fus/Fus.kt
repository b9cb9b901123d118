// Stand-in for the usage-statistics connector (a reporting service that is not rebuilt here):
// registers events and hands each logged event to the caller's event logger; nothing is sent.
package fleet.dock.connectors.fus

import com.jetbrains.fus.reporting.schema.EventField
import com.jetbrains.fus.reporting.schema.EventLogGroup
import com.jetbrains.fus.reporting.schema.FieldListDescription
import com.jetbrains.fus.reporting.schema.VarargEventId
import fleet.reporting.fus.api.EventLogger

data class FieldValue<T>(val field: EventField<T>, val value: T)

fun <T : FieldListDescription> EventLogGroup.registerEvent(eventId: String, fieldList: () -> T): VarargEventId<T> =
  VarargEventId(this, eventId, fieldList())

/** Logs the event with [values]; [extraData], when given, is added to the fields. */
fun VarargEventId<*>.logVararg(eventLogger: EventLogger, extraData: Map<String, Any?>?, vararg values: FieldValue<*>?) {
  val fields = values.filterNotNull().associate { it.field.name to it.value } + extraData.orEmpty()
  eventLogger.log(group, eventId, fields)
}
