package elnovia.windowManagement.extensions

/**
 * Implementation of a custom property.
 * 
 * @param getter lambda that reads the property value
 * @param setter lambda that writes the property value (optional; null makes the property read-only)
 */
data class PropertyImplementation<ValueType>(
  val getter: () -> ValueType,
  val setter: ((ValueType) -> Unit)?,
)
