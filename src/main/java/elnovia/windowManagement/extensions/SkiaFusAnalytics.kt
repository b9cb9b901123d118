package elnovia.windowManagement.extensions

import com.jetbrains.fus.reporting.schema.EventFields
import com.jetbrains.fus.reporting.schema.EventLogGroup
import com.jetbrains.fus.reporting.schema.FieldListDescription
import com.jetbrains.fus.reporting.schema.LongEventField
import com.jetbrains.fus.reporting.schema.StringEventField
import com.jetbrains.fus.reporting.schema.VarargEventId

import fleet.dock.connectors.fus.FieldValue
import fleet.dock.connectors.fus.logVararg
import fleet.dock.connectors.fus.registerEvent
import fleet.reporting.fus.api.FusApi

import org.jetbrains.skiko.ExperimentalSkikoApi
import org.jetbrains.skiko.GraphicsApi
import org.jetbrains.skiko.OS
import org.jetbrains.skiko.SkiaLayerAnalytics

/**
 * Reports Skiko renderer and device lifecycle steps for one window, both to the log and to usage
 * statistics.
 */
@ExperimentalSkikoApi
class SkiaFusAnalytics(val windowId: Long, val fusApi: FusApi?) : SkiaLayerAnalytics {

  companion object {
    val windowIdField: LongEventField = EventFields.Long("windowId")
    /**
     * Allowed values are exactly the OS entry ids, the same ids standardFields sends.
     */
    val osField: StringEventField = EventFields.String("os", OS.entries.map { it.id })
    val skikoVersionField: StringEventField = EventFields.StringValidatedByRegexp("skikoVersion", "version")
    /**
     * Allowed values are exactly the GraphicsApi entry ids, matching api.id sent below.
     */
    val graphicsApiField: StringEventField = EventFields.String("graphicsAPI", GraphicsApi.entries.map { it.id })

    // Validated against the "videocards" regexp rule
    val deviceNameField: StringEventField = EventFields.StringValidatedByRegexp("deviceName", "videocards")

    val eventGroup = EventLogGroup("fleet.skiko", 4, EventLogGroup.Type.COUNTER)

    class SkikoRendererEventFields : FieldListDescription() {
      init {
        field(windowIdField)
        field(osField)
        field(skikoVersionField)
        field(graphicsApiField)
      }
    }

    class SkikoDeviceEventFields : FieldListDescription() {
      init {
        field(windowIdField)
        field(osField)
        field(skikoVersionField)
        field(graphicsApiField)
        field(deviceNameField)
      }
    }

    /**
     * Renderer events use the list without deviceName, since renderer() receives none.
     */
    private val rendererInit: VarargEventId<SkikoRendererEventFields> = eventGroup.registerEvent("renderer.init") { SkikoRendererEventFields() }
    private val rendererDeviceChosen: VarargEventId<SkikoRendererEventFields> = eventGroup.registerEvent("renderer.device.chosen") { SkikoRendererEventFields() }
    private val deviceInit: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.init") { SkikoDeviceEventFields() }
    private val deviceContextInit: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.context.init") { SkikoDeviceEventFields() }
    private val deviceBeforeFirstFrameRender: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.before.first.frame.render") { SkikoDeviceEventFields() }
    private val deviceAfterFirstFrameRender: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.after.first.frame.render") { SkikoDeviceEventFields() }

    /**
     * Matches a whole name ending in a bracketed part; group 1 is everything before the last such
     * bracket.
     */
    private val deviceNameWithDetailsInBrackets = Regex("(.*)\\(.*\\)")

    // For OpenGL, strips the trailing "(...)" details from the device name
    private fun prepareDeviceName(deviceName: String?, api: GraphicsApi): String {
      return when {
        // A null name is still sent, as "unknown device", so device events always carry the field.
        deviceName == null -> "unknown device"
        // Greedy capture splits at the last "(" whose tail closes the name, e.g. "Card 42
        // (ABC/DEF)" gives "Card 42". A name not ending in ")" does not match and is sent
        // unchanged.
        api == GraphicsApi.OPENGL -> deviceNameWithDetailsInBrackets.matchEntire(deviceName)?.groups?.get(1)?.value?.trim() ?: deviceName
        else -> deviceName
      }
    }
  }


  override fun renderer(skikoVersion: String, os: OS, api: GraphicsApi): RendererAnalytics = object : RendererAnalytics {
    override fun init() {
      // The guard avoids building the message when info logging is off.
      if (logger.isInfoEnabled) {
        logger.info("Renderer init [windowId: $windowId os: ${os.id} skikoVersion: $skikoVersion grapicsApi: ${api.id}]")
      }
      // With no fusApi or no event logger the event is skipped; the info log above still runs.
      fusApi?.eventLogger?.let { rendererInit.logVararg(it, null, *standardFields()) }
    }

    override fun deviceChosen() {
      if (logger.isInfoEnabled) {
        logger.info("Renderer device chosen [windowId: $windowId]")
      }
      fusApi?.eventLogger?.let { rendererDeviceChosen.logVararg(it, null, *standardFields()) }
    }

    // Every value here must belong to a field declared in SkikoRendererEventFields.
    private fun standardFields(): Array<out FieldValue<*>?> = arrayOf(
      FieldValue(windowIdField, windowId),
      FieldValue(osField, os.id),
      FieldValue(skikoVersionField, skikoVersion),
      FieldValue(graphicsApiField, api.id)
    )
  }

  override fun device(skikoVersion: String, os: OS, api: GraphicsApi, deviceName: String?): DeviceAnalytics = object : DeviceAnalytics {
    override fun init() {
      if (logger.isInfoEnabled) {
        logger.info("Device init [windowId: $windowId os: ${os.id} skikoVersion: $skikoVersion graphicsApi: ${api.id} deviceName: $deviceName]")
      }
      fusApi?.eventLogger?.let { deviceInit.logVararg(it, null, *standardFields()) }
    }

    override fun contextInit() {
      if (logger.isInfoEnabled) {
        logger.info("Device context init [windowId: $windowId]")
      }
      fusApi?.eventLogger?.let { deviceContextInit.logVararg(it, null, *standardFields()) }
    }

    override fun beforeFirstFrameRender() {
      if (logger.isInfoEnabled) {
        logger.info("Device before first frame [windowId: $windowId]")
      }
      fusApi?.eventLogger?.let { deviceBeforeFirstFrameRender.logVararg(it, null, *standardFields()) }
    }

    override fun afterFirstFrameRender() {
      if (logger.isInfoEnabled) {
        logger.info("Device after first frame [windowId: $windowId]")
      }
      fusApi?.eventLogger?.let { deviceAfterFirstFrameRender.logVararg(it, null, *standardFields()) }
    }

    // Same as the renderer fields plus the device name, normalized again on every call.
    private fun standardFields(): Array<out FieldValue<*>?> = arrayOf(
      FieldValue(windowIdField, windowId),
      FieldValue(osField, os.id),
      FieldValue(skikoVersionField, skikoVersion),
      FieldValue(graphicsApiField, api.id),
      FieldValue(deviceNameField, prepareDeviceName(deviceName, api))
    )
  }
}
