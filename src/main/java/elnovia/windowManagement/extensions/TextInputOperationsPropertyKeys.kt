/*
 * An empty object; it declares no text input property keys.
 */
package elnovia.windowManagement.extensions

object TextInputOperationsPropertyKeys
