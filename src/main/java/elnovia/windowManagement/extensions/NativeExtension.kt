package elnovia.windowManagement.extensions

/**
 * Marks code that builds native window-event data.
 */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class NativeExtension
