/*
 * Declares the API's holder types: window manager, window, screen, clipboard, system selection and
 * file manager. Each is a PropertyHolder and a CommandExecutor typed by itself, and its nested key
 * and command classes fix that holder type, so the compiler rejects a key made for one holder on
 * another. The file also defines where the current window manager and file manager are found,
 * through a thread local and two coroutine context elements, and the clipboard value types.
 * TextInputOperations is separate and runs its commands without a Result wrapper.
 */
package elnovia.windowManagement.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

interface WindowManager : PropertyHolder<WindowManager>, CommandExecutor<WindowManager> {
    class ReadonlyPropertyKey<ValueType>(name: String) : PropertyHolder.ReadonlyPropertyKey<ValueType, WindowManager>(name)
    class WritablePropertyKey<ValueType>(name: String) : PropertyHolder.WritablePropertyKey<ValueType, WindowManager>(name)
    class Command<ParameterType, ReturnType>(name: String) : CommandExecutor.Command<ParameterType, ReturnType, WindowManager>(name)
}

interface Window : PropertyHolder<Window>, CommandExecutor<Window> {
    val windowId: Long

    class ReadonlyPropertyKey<ValueType>(name: String) : PropertyHolder.ReadonlyPropertyKey<ValueType, Window>(name)
    class WritablePropertyKey<ValueType>(name: String) : PropertyHolder.WritablePropertyKey<ValueType, Window>(name)
    class Command<ParameterType, ReturnType>(name: String) : CommandExecutor.Command<ParameterType, ReturnType, Window>(name)
}

/**
 * Screen nests only a read-only key class, so no screen property key can be used with set.
 */
interface Screen : PropertyHolder<Screen>, CommandExecutor<Screen> {
    class ReadonlyPropertyKey<ValueType>(name: String) : PropertyHolder.ReadonlyPropertyKey<ValueType, Screen>(name)
}

interface Clipboard : PropertyHolder<Clipboard>, CommandExecutor<Clipboard> {
    class ReadonlyPropertyKey<ValueType>(name: String) : PropertyHolder.ReadonlyPropertyKey<ValueType, Clipboard>(name)
    class Command<ParameterType, ReturnType>(name: String) : CommandExecutor.Command<ParameterType, ReturnType, Clipboard>(name)
}

interface SystemSelection : PropertyHolder<SystemSelection>, CommandExecutor<SystemSelection> {
    class Command<ParameterType, ReturnType>(name: String) : CommandExecutor.Command<ParameterType, ReturnType, SystemSelection>(name)
}

interface FileManager : PropertyHolder<FileManager>, CommandExecutor<FileManager> {
    class ReadonlyPropertyKey<ValueType>(name: String) : PropertyHolder.ReadonlyPropertyKey<ValueType, FileManager>(name)
    class Command<ParameterType, ReturnType>(name: String) : CommandExecutor.Command<ParameterType, ReturnType, FileManager>(name)
}

/**
 * The text input of a window, which answers the input method. Its commands return their value
 * itself and throw where they fail.
 */
interface TextInputOperations {
    fun <ParameterType, ReturnType> execute(command: Command<ParameterType, ReturnType>, argument: ParameterType): ReturnType

    class Command<ParameterType, ReturnType>(name: String) : CommandExecutor.Command<ParameterType, ReturnType, TextInputOperations>(name)
}

/**
 * The window manager of the thread that runs the event loop, or of a coroutine inside it.
 */
val windowManagerThreadLocal: ThreadLocal<WindowManager> = ThreadLocal()

/**
 * The companion object is the context key, so a context holds at most one such element, and
 * coroutineContext[EventLoopCoroutineContextElement] finds it.
 */
class EventLoopCoroutineContextElement(val windowManager: WindowManager) : AbstractCoroutineContextElement(EventLoopCoroutineContextElement) {
    companion object : CoroutineContext.Key<EventLoopCoroutineContextElement>
}

class FileManagerCoroutineContextElement(val fileManager: FileManager) : AbstractCoroutineContextElement(FileManagerCoroutineContextElement) {
    companion object : CoroutineContext.Key<FileManagerCoroutineContextElement>
}

/**
 * A kind of clipboard data, such as text or files, carrying values of type [T].
 */
data class ClipboardFormat<T>(val name: String)

/**
 * The shared type parameter makes the compiler check that the value matches the format's type when
 * an entry is built.
 */
data class ClipboardEntry<T>(val format: ClipboardFormat<T>, val value: T)

class ClipboardContent(val entries: List<ClipboardEntry<*>>) {
    /**
     * This returns the value of the first entry whose format equals the requested one. Formats are
     * compared by name, so later entries with the same format are never returned, and the result
     * is null when no entry matches.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getForFormat(format: ClipboardFormat<T>): T? = entries.firstOrNull { it.format == format }?.value as T?
}
