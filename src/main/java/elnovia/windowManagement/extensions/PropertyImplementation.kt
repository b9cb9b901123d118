package elnovia.windowManagement.extensions

/**
 * Implementation of a自定义属性.
 * 
 * @param getter 获取属性值的lambda
 * @param setter 设置属性值的lambda（可选，如果为null则为只读属性）
 */
data class PropertyImplementation<ValueType>(
  val getter: () -> ValueType,
  val setter: ((ValueType) -> Unit)?,
)
