package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.WindowManager

/**
 * Command keys for a WindowManager, each built from a name string that spells out its val's own
 * name. The object creates every key once, on first access, so callers share these instances.
 */
object WindowManagerCommands {
    val CreateWindow                = WindowManager.Command("CreateWindow")
    val GetWindowById               = WindowManager.Command("GetWindowById")
    val RunEventLoop                = WindowManager.Command("RunEventLoop")
    val InvokeLater                 = WindowManager.Command("InvokeLater")
    val InvokeLaterAssert           = WindowManager.Command("InvokeLaterAssert")
    val IsDispatchThread            = WindowManager.Command("IsDispatchThread")
    val IsOsThemeSyncSupported      = WindowManager.Command("IsOsThemeSyncSupported")
    val GetSystemTheme              = WindowManager.Command("GetSystemTheme")
    val StopApplication             = WindowManager.Command("StopApplication")
    val Beep                        = WindowManager.Command("Beep")
    val RegisterMenuHandler         = WindowManager.Command("RegisterMenuHandler")
    val SetAboutHandler             = WindowManager.Command("SetAboutHandler")
    val SetPreferencesHandler       = WindowManager.Command("SetPreferencesHandler")
    val ShowNotification            = WindowManager.Command("ShowNotification")
    val OpenUrl                     = WindowManager.Command("OpenUrl")
    val ShowEmojiPopup              = WindowManager.Command("ShowEmojiPopup")
    val GetCurrentActiveBorderColor = WindowManager.Command("GetCurrentActiveBorderColor")
    val RegisterAssetFont           = WindowManager.Command("RegisterAssetFont")
    val GetSystemSelection          = WindowManager.Command("GetSystemSelection")
    val PutQuitHandler              = WindowManager.Command("PutQuitHandler")
    val CanQuitSafe                 = WindowManager.Command("CanQuitSafe")
    val DispatchEvent               = WindowManager.Command("DispatchEvent")
    val UpdateDockMenu              = WindowManager.Command("UpdateDockMenu")
}
