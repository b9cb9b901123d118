// Stand-in for fleet.tracing, which no registry serves: opens spans; nothing is recorded anywhere.
package fleet.tracing

import fleet.tracing.runtime.NamedSpan
import fleet.tracing.runtime.Span
import fleet.tracing.runtime.currentSpanThreadLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext

/** Runs [body] in a child scope under a new span named [name], and returns its value. */
suspend fun <T> spannedScope(name: String, body: suspend CoroutineScope.() -> T): T =
  withContext(currentSpanThreadLocal.asContextElement(NamedSpan(name))) { body() }

/** Runs [body] with [span] as the current span of this thread. */
fun <T> withCurrentSpan(span: Span, body: () -> T): T {
  val previous = currentSpanThreadLocal.get()
  currentSpanThreadLocal.set(span)
  try {
    return body()
  } finally {
    currentSpanThreadLocal.set(previous)
  }
}
