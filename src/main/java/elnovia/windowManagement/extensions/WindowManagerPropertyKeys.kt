package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.WindowManager

/**
 * Each key is declared either Readonly or Writable; switching a key between the two changes its
 * type for every caller using it.
 */
object WindowManagerPropertyKeys {
    val Name          = WindowManager.ReadonlyPropertyKey("Name")
    val Screens       = WindowManager.ReadonlyPropertyKey("Screens")
    val Windows       = WindowManager.ReadonlyPropertyKey("Windows")
    val Menu          = WindowManager.WritablePropertyKey("Menu")
    val Clipboard     = WindowManager.ReadonlyPropertyKey("Clipboard")
    val DockIconPath  = WindowManager.WritablePropertyKey("DockIconPath")
    val DockBadge     = WindowManager.WritablePropertyKey("DockBadge")
    val DockProgress  = WindowManager.WritablePropertyKey("DockProgress")

    val FontCollection  = WindowManager.ReadonlyPropertyKey("FontCollection")
    val AvailableFontFamilies = WindowManager.ReadonlyPropertyKey("AvailableFontFamilies")
    val RegisteredAssetFontPaths = WindowManager.ReadonlyPropertyKey("RegisteredAssetFontPaths")
    val UseKeyCodesFromModifierLayers = WindowManager.WritablePropertyKey("UseKeyCodesFromModifierLayers")
    val ShouldBeepForUnhandledEvent = WindowManager.WritablePropertyKey("ShouldBeepForUnhandledEvent")
    val MultiClickInterval = WindowManager.ReadonlyPropertyKey("MultiClickInterval")
}
