/*
 * Reports Skiko rendering milestones for one window to the text log and, when a FUS API with an
 * event logger is present, as events in the "fleet.skiko" group. The companion defines the fields
 * and registers six events once. renderer() and device() return callback objects that capture the
 * window id, OS, Skiko version and graphics API; each callback writes an info line, then sends its
 * event with the captured values. Device events add a device name, shortened for OpenGL. Below the
 * class, helpers build a regular expression for video card names and check it against a name list,
 * run from main().
 */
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
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers

import java.io.File

import org.jetbrains.skiko.ExperimentalSkikoApi
import org.jetbrains.skiko.GraphicsApi
import org.jetbrains.skiko.OS
import org.jetbrains.skiko.SkiaLayerAnalytics
import org.jetbrains.skiko.SkiaLayerAnalytics.DeviceAnalytics
import org.jetbrains.skiko.SkiaLayerAnalytics.RendererAnalytics

@ExperimentalSkikoApi
class SkiaFusAnalytics(val windowId: Long, val fusApi: FusApi?) : SkiaLayerAnalytics {

  companion object {
    val windowIdField: LongEventField = EventFields.Long("windowId")
    /**
     * The allowed values are the ids of all OS entries, and the callbacks always send os.id from
     * that same set.
     */
    val osField: StringEventField = EventFields.String("os", OS.entries.map { it.id })
    val skikoVersionField: StringEventField = EventFields.StringValidatedByRegexp("skikoVersion", "version")
    /**
     * The allowed values are built from the id of every GraphicsApi entry; the callbacks send
     * api.id for the chosen API.
     */
    val graphicsApiField: StringEventField = EventFields.String("graphicsAPI", GraphicsApi.entries.map { it.id })

    // Validated against the "videocards" regexp rule
    val deviceNameField: StringEventField = EventFields.StringValidatedByRegexp("deviceName", "videocards")

    /**
     * All six events below are registered in this one group.
     */
    val eventGroup = EventLogGroup("fleet.skiko", 4, EventLogGroup.Type.COUNTER)

    /**
     * These are the four fields shared by every event; standardFields() in renderer() supplies one
     * value for each, in this order.
     */
    class SkikoRendererEventFields : FieldListDescription() {
      init {
        field(windowIdField)
        field(osField)
        field(skikoVersionField)
        field(graphicsApiField)
      }
    }

    /**
     * Same four fields plus the device name; only the device callbacks use this list.
     */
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
     * Registration runs once, when the companion is initialised; the two renderer events take four
     * fields and the four device events take five.
     */
    private val rendererInit: VarargEventId<SkikoRendererEventFields> = eventGroup.registerEvent("renderer.init") { SkikoRendererEventFields() }
    private val rendererDeviceChosen: VarargEventId<SkikoRendererEventFields> = eventGroup.registerEvent("renderer.device.chosen") { SkikoRendererEventFields() }
    private val deviceInit: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.init") { SkikoDeviceEventFields() }
    private val deviceContextInit: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.context.init") { SkikoDeviceEventFields() }
    private val deviceBeforeFirstFrameRender: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.before.first.frame.render") { SkikoDeviceEventFields() }
    private val deviceAfterFirstFrameRender: VarargEventId<SkikoDeviceEventFields> = eventGroup.registerEvent("device.after.first.frame.render") { SkikoDeviceEventFields() }

    /**
     * With matchEntire the name must end in ")", and the greedy first group runs up to the last
     * "(", so only the final bracket is cut.
     */
    private val deviceNameWithDetailsInBrackets = Regex("(.*)\\(.*\\)")

    // For OpenGL, strips the trailing "(...)" details from the device name
    private fun prepareDeviceName(deviceName: String?, api: GraphicsApi): String {
      // The null check comes first, so a missing name becomes UNKNOWN_DEVICE for every API; a name
      // without a trailing bracket is returned unchanged.
      return when {
        deviceName == null -> UNKNOWN_DEVICE
        // For example "Foo (R) Bar (build 1)" gives group 1 "Foo (R) Bar ", trimmed to "Foo (R)
        // Bar"; for other APIs the name is kept whole.
        api == GraphicsApi.OPENGL -> deviceNameWithDetailsInBrackets.matchEntire(deviceName)?.groups?.get(1)?.value?.trim() ?: deviceName
        else -> deviceName
      }
    }
  }


  /**
   * Each call returns a new object bound to these arguments; the callbacks share no state besides
   * the companion's event definitions.
   */
  override fun renderer(skikoVersion: String, os: OS, api: GraphicsApi): RendererAnalytics = object : RendererAnalytics {
    override fun init() {
      // The check skips building the message string when info logging is off.
      if (logger.isInfoEnabled) {
        logger.info("Renderer init [windowId: $windowId os: ${os.id} skikoVersion: $skikoVersion grapicsApi: ${api.id}]")
      }
      // The safe calls mean a missing FUS API or event logger turns the event into a no-op.
      fusApi?.eventLogger?.let { rendererInit.logVararg(it, null, *standardFields()) }
    }

    override fun deviceChosen() {
      if (logger.isInfoEnabled) {
        logger.info("Renderer device chosen [windowId: $windowId]")
      }
      fusApi?.eventLogger?.let { rendererDeviceChosen.logVararg(it, null, *standardFields()) }
    }

    // A fresh array is built on every event, in the same order as SkikoRendererEventFields.
    private fun standardFields(): Array<out FieldValue<*>?> = arrayOf(
      FieldValue(windowIdField, windowId),
      FieldValue(osField, os.id),
      FieldValue(skikoVersionField, skikoVersion),
      FieldValue(graphicsApiField, api.id)
    )
  }

  /**
   * deviceName may be null; the info line prints it raw, while events send the prepared name.
   */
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

    // The device name is prepared again on each event, so a null name is sent as UNKNOWN_DEVICE.
    private fun standardFields(): Array<out FieldValue<*>?> = arrayOf(
      FieldValue(windowIdField, windowId),
      FieldValue(osField, os.id),
      FieldValue(skikoVersionField, skikoVersion),
      FieldValue(graphicsApiField, api.id),
      FieldValue(deviceNameField, prepareDeviceName(deviceName, api))
    )
  }
}

/**
 * The annotation is needed because the logger references SkiaFusAnalytics, which is itself marked
 * experimental.
 */
@ExperimentalSkikoApi
private val logger: KLogger = KLoggers.logger(SkiaFusAnalytics::class)

/**
 * Maps each entry to its constant name; because this when has no else branch, any new GraphicsApi
 * entry makes it fail to compile until it is added here.
 */
private val GraphicsApi.id: String
  get() = when (this) {
    GraphicsApi.UNKNOWN -> "UNKNOWN"
    GraphicsApi.SOFTWARE_FAST -> "SOFTWARE_FAST"
    GraphicsApi.SOFTWARE_COMPAT -> "SOFTWARE_COMPAT"
    GraphicsApi.OPENGL -> "OPENGL"
    GraphicsApi.DIRECT3D -> "DIRECT3D"
    GraphicsApi.VULKAN -> "VULKAN"
    GraphicsApi.METAL -> "METAL"
    GraphicsApi.WEBGL -> "WEBGL"
  }

/**
 * Sent as the device name when none is known; it is also the first word in videocardRegex(), so it
 * passes the name check.
 */
private const val UNKNOWN_DEVICE = "unknown device"

/**
 * Builds the pattern text for accepted names: tokens separated by runs of spaces, hyphens, commas
 * or brackets, each token being a listed word or a number shape. For example "GPU 4000 Series"
 * matches as word "GPU", separator, number "4000", separator, word "Series".
 */
private fun videocardRegex(): String {
  // Each word sits in its own group, and a few hold small regex parts such as optional digits;
  // matching is case-sensitive, so lowercase and uppercase variants are listed separately.
  val words = listOf(
    "(unknown device)",
      "(\\+)",
      "(\\?\\?\\?)",
      "(15D8:C8)",
      "(15D8:C9)",
      "(15D8:CC)",
      "(15D8:D8)",
      "(67EF:C0)",
      "(67EF:CF)",
      "(altD3D)",
      "(AMD)",
      "(ANGLE)",
      "(ARUBA)",
      "(ASUS)",
      "(ATI)",
      "(Accelerator)",
      "(Adapter)",
      "(Adreno)",
      "(Amazon)",
      "(Analyze)",
      "(Android)",
      "(Anniversary)",
      "(Apple)",
      "(Austin)",
      "(Awesome)",
      "(B)",
      "(BNA)",
      "(BOOS)",
      "(BOOST)",
      "(Basic)",
      "(Bay)",
      "(BayTrail)",
      "(Bear)",
      "(Black)",
      "(Blade)",
      "(Bluestacks)",
      "(Braswell)",
      "(Broadwater)",
      "(Broadwell)",
      "(Brookdale)",
      "(Broxton)",
      "(CAICOS)",
      "(CARRIZO)",
      "(Cantiga)",
      "(Cherrytrail)",
      "(Chipset)",
      "(Chrome[029]{0,2})",
      "(Chromium)",
      "(Compat)",
      "(Controller)",
      "(Corporati)",
      "(Corporation)",
      "(DEBUG;)",
      "(Direct3D)",
      "(DRI)",
      "(DRM)",
      "(Dell)",
      "(DeltaChrome)",
      "(Design)",
      "(Desktop)",
      "(Device)",
      "(Display)",
      "(Driver)",
      "(Dual)",
      "(Duo)",
      "(E)",
      "(ES)",
      "(Eaglelake)",
      "(Edition)",
      "(Elastic)",
      "(Emulator)",
      "(Engine)",
      "(Engineering)",
      "(Express)",
      "(Extreme)",
      "(FIMG)",
      "(FIREPRO)",
      "(FLEM)",
      "(FX)",
      "(Family)",
      "(Fire)",
      "(FireGL)",
      "(FireMV)",
      "(FirePro)",
      "(Firepro)",
      "(Frontier)",
      "(Fury)",
      "(G)",
      "(GDI)",
      "(GE)",
      "(GENERIC)",
      "(GH)",
      "(GHz)",
      "(GIGABYTE)",
      "(GL)",
      "(GLDirect)",
      "(GLDirect:)",
      "(GLES)",
      "(GLK)",
      "(GMA)",
      "(GPU)",
      "(GPUs)",
      "(GRID)",
      "(GSO)",
      "(GT)",
      "(GTO)",
      "(GTS)",
      "(GTX)",
      "(Gallium)",
      "(GeForce[0-9]?)",
      "(Generic)",
      "(Go)",
      "(Google)",
      "(Graphic)",
      "(Graphics)",
      "(HC)",
      "(HD)",
      "(HW)",
      "(Han)",
      "(Haswell)",
      "(Hood)",
      "(ICD)",
      "(IGD)",
      "(IGPRADEON)",
      "(II)",
      "(ION)",
      "(IV)",
      "(Imagination)",
      "(IncrediblE)",
      "(Infoshock)",
      "(Intel)",
      "(Internal)",
      "(Intrinsics;)",
      "(Iris)",
      "(Ironlake)",
      "(Ivybridge)",
      "(JUNIPER)",
      "(Jul)",
      "(K8M800)",
      "(KAVERI)",
      "(KBL)",
      "(Kaby)",
      "(Kabylake)",
      "(Laptop)",
      "(LLVM)",
      "(LLVM;)",
      "(LP)",
      "(Lake)",
      "(LeapDroid)",
      "(M)",
      "(MBXLite)",
      "(MOBILITY)",
      "(MOD)",
      "(MP)",
      "(MSVC)",
      "(MX)",
      "(MXR)",
      "(Mali)",
      "(Marlowe)",
      "(Matrox)",
      "(Max)",
      "(Media)",
      "(Mesa)",
      "(MesaSW)",
      "(Microsoft)",
      "(Mirage)",
      "(Mobile)",
      "(Mobility)",
      "(MuMu)",
      "(N11M-GE2)",
      "(NV34MAP)",
      "(NVCF)",
      "(NVIDIA)",
      "(NVS)",
      "(OEM)",
      "(Omega)",
      "(OpenGL)",
      "(Optiplex)",
      "(PALM)",
      "(PCI)",
      "(PCX)",
      "(PHDGD)",
      "(PITCAIRN)",
      "(PRO)",
      "(PROFILE)",
      "(PV)",
      "(Parallels)",
      "(Parhelia)",
      "(Pentium)",
      "(PhoenixOS)",
      "(Pineview)",
      "(Platform)",
      "(Plus)",
      "(Polaris)",
      "(PowerVR)",
      "(powervrg6400)",
      "(Pro)",
      "(ProSavage)",
      "(Processor)",
      "(Professional)",
      "(Q)",
      "(Qimonda)",
      "(Quadro[24]?)",
      "(Quantic)",
      "(Quebec)",
      "(R)",
      "(RADEON)",
      "(RAGE)",
      "(RELEASE;)",
      "(RIVA)",
      "(RTX)",
      "(RX)",
      "(Radeon\\.?)",
      "(Rage)",
      "(RemoteFX)",
      "(Renderer)",
      "(Renoir)",
      "(Rogue)",
      "(Royal)",
      "(SAPPHIRE)",
      "(SERIES)",
      "(SGX)",
      "(SKL)",
      "(SUMO)",
      "(SUPER)",
      "(Super)",
      "(SW)",
      "(Sample)",
      "(Sandybridge)",
      "(Sapphire)",
      "(SciTech)",
      "(Secondary)",
      "(Series)",
      "(Skylake)",
      "(Software)",
      "(Springdale)",
      "(SVGA3D;)",
      "(SwiftShader)",
      "(TCL)",
      "(TE)",
      "(TITAN)",
      "(TM)",
      "(TNT)",
      "(TURBO)",
      "(Tegra)",
      "(Tencent)",
      "(Tesla)",
      "(Ti)",
      "(TitaniumGL)",
      "(Trail)",
      "(Translator)",
      "(TurboCache)",
      "(UHD)",
      "(UnKnow)",
      "(Unknown)",
      "(V)",
      "(V3D-5[13]0)",
      "(VGA)",
      "(VGP)",
      "(VGPLite)",
      "(VIA)",
      "(VII)",
      "(VISIONTEK)",
      "(VR)",
      "(Vega)",
      "(VideoCore)",
      "(Vivante)",
      "(WDDM)",
      "(WX)",
      "(Wildcat)",
      "(Windows)",
      "(With)",
      "(X)",
      "(XGL)",
      "(XP)",
      "(XPRESS)",
      "(XT)",
      "(Xabre)",
      "(Xpress)",
      "(Xtasy)",
      "(and)",
      "(android)",
      "(bit)",
      "(bits)",
      "(board)",
      "(build:)",
      "(chipset:)",
      "(core)",
      "(device)",
      "(for)",
      "(fragment)",
      "(fused)",
      "(http:)",
      "(lit)",
      "(llvmpipe)",
      "(mutex:)",
      "(nForce)",
      "(on)",
      "(pipe)",
      "(primeos)",
      "(program)",
      "(series)",
      "(softpipe)",
      "(unknown)",
      "(using)",
      "(with)",
      "(yiwanGames)",
  )

  // The words become one alternation, tried in list order.
  val wordsPattern = words.joinToString("|")
  // Number shapes: plain 1-4 digit numbers, numbers with one or two trailing capitals or "v",
  // letter-prefixed model codes, dotted versions such as "v3.30" or "1.2.3", and a few
  // architecture and size tags.
  val numbersWithLettersPattern = "(\\d{1,4})|(\\d{1,4}[A-Zv]{1,2})|([A-Z]{1,2}\\d{3,4}[A-Z]{1,3}2?)|([A-Zeon]{1,3}\\d{1,5}(X2)?)|((EMGD)?v?\\d\\.\\d{1,2}(\\.\\d{1,3})?)|(x86_64)|(x64)|(A[0-9]{1,2}X)|(eg1\\.(2x)?((medium)|(x?large)))"
  // Combining both alternations in one group lets any single token be either a word or a number
  // shape.
  val combinedPattern = "($wordsPattern|$numbersWithLettersPattern)"

  // Brackets count as separators, so a bracketed part is checked token by token rather than as a
  // whole.
  val separatorsPattern = "[ \\-,()]+"

  // Any number of token-plus-separator groups, then a final token with an optional trailing separator
  // Returns the pattern text; callers compile it themselves.
  return "($combinedPattern$separatorsPattern)*$combinedPattern($separatorsPattern)?"
}

/**
 * Reads the whole file into memory, with the path resolved against the working directory, and
 * collects every vendor and name attribute pair per line; the lazy groups keep several pairs on
 * one line apart.
 */
private fun extractVideoCardsList(path: String): List<VideoCard> {
  val result = ArrayList<VideoCard>()
  File(path).readLines().forEach {
    result.addAll(Regex("renderer vendor=\\\"(.*?)\\\" name=\\\"(.*?)\\\"").findAll(it).mapNotNull { m: MatchResult ->
      if (m.groupValues.size != 3 || m.groupValues.let { it[1] != it[2] }) null else VideoCard(m.groupValues[1], m.groupValues[2])
    })
  }
  // Returns a read-only copy of the collected list.
  return result.toList()
}

/**
 * Merges both database lists, keeps each model value, drops blank ones, removes duplicates through
 * a set and sorts the rest before writing one name per line.
 */
private fun extractVideocardsListFromXml() {
  val vkDatabaseXml = "glview/vkdatabase.xml"
  val glDatabaseXml = "glview/gldatabase.xml"
  val videoCardsFromVKDatabaseXml = extractVideoCardsList(vkDatabaseXml)
  val videoCardsFromGLDatabaseXml = extractVideoCardsList(glDatabaseXml)

  // Duplicates across the two files collapse into one entry, so the printed count is that of
  // distinct names.
  val videocards = (videoCardsFromVKDatabaseXml + videoCardsFromGLDatabaseXml).map { it.model }
    .filter { it.isNotBlank() }.toSet().sorted()
  println("Count: ${videocards.size}")

  // This path, like the inputs, is relative to the working directory.
  val output = File("fleet/elnovia/windowManagement/impl/resources/videocards.txt")
  output.delete()
  output.printWriter().use { file ->
    videocards.forEach { videocard ->
      file.println(videocard)
    }
  }
}

/**
 * Prints every line of the list that the pattern rejects, so empty output means all names match.
 */
private fun verifyRegex() {
  val videocards = File("fleet/elnovia/windowManagement/extensions/resources/videocards.txt").readLines()
  val videocardPattern = videocardRegex()
  videocards.forEach { videocard ->
    if (Regex(videocardPattern).matchEntire(videocard) == null)
      println(videocard)
  }
}

/**
 * Runs only the regex check; the list extraction is not called here.
 */
fun main() {
  verifyRegex()
}
