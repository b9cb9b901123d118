// Stand-in for the usage-statistics schema (a reporting service that is not rebuilt here): event
// groups, fields and field lists, with the members that the library calls.
package com.jetbrains.fus.reporting.schema

open class EventField<T>(val name: String)

class LongEventField(name: String) : EventField<Long>(name)

/** [allowedValues] or [regexpRule] says which values the field accepts; nothing checks them here. */
class StringEventField(name: String, val allowedValues: List<String>?, val regexpRule: String?) : EventField<String>(name)

object EventFields {
  fun Long(name: String): LongEventField = LongEventField(name)

  fun String(name: String, allowedValues: List<String>): StringEventField = StringEventField(name, allowedValues, null)

  fun StringValidatedByRegexp(name: String, regexpRule: String): StringEventField = StringEventField(name, null, regexpRule)
}

class EventLogGroup(val id: String, val version: Int, val type: Type) {
  enum class Type { COUNTER }
}

open class FieldListDescription {
  val fields = mutableListOf<EventField<*>>()

  fun field(field: EventField<*>) {
    fields += field
  }
}

class VarargEventId<T : FieldListDescription>(val group: EventLogGroup, val eventId: String, val fieldList: T)
