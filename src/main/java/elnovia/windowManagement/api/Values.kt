/*
 * Plain value types of the API: Float geometry, keys and modifier keys, button and press states,
 * and named themes, cursors and render APIs.
 */
package elnovia.windowManagement.api

data class Point(val x: Float, val y: Float)

data class Size(val width: Float, val height: Float)

data class Rectangle(val origin: Point, val size: Size)

/**
 * A keyboard key. Keys are compared by identity; the table of known keys is Keys.
 */
class Key(val identifier: String, val classifications: Set<Classification>) {
    data class Classification(val name: String)

    /**
     * Only the identifier is printed, so two keys with the same identifier look alike even though
     * they are never equal.
     */
    override fun toString() = identifier

    companion object
}

class ModifierKey(val identifier: String) {
    override fun toString() = identifier

    companion object
}

/**
 * ModifierKey does not override equals, so has and the data-class equality here compare modifier
 * keys by identity.
 */
data class ModifiersState(val keys: Set<ModifierKey>) {
    fun has(key: ModifierKey): Boolean = key in keys

    companion object
}

enum class MouseButton { Left, Right, Middle }

enum class ElementState { Pressed, Released }

data class Theme(val name: String)

data class Cursor(val name: String) {
    companion object
}

data class RenderApi(val value: String)

data class TextSegmentGranularity(val name: String)
