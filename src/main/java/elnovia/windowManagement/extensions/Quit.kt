package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

/**
 * 请求退出应用程序的事件.
 */
object Quit : Event.Declaration<Quit>(Event.Identifier("Quit"))
