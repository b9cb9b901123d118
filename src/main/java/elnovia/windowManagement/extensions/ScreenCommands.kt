/*
 * Declares a private, empty singleton object visible only within this file.
 */
package elnovia.windowManagement.extensions

private object ScreenCommands
