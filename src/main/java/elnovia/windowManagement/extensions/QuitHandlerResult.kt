package elnovia.windowManagement.extensions

/**
 * 响应 [Quit] 事件的结果.
 */
enum class QuitHandlerResult {
  /** 执行退出操作 */
  PERFORM_QUIT,
  
  /** 取消退出操作 */
  CANCEL_QUIT,
}
