// Stand-in for fleet.tracing.runtime, which no registry serves: named spans, the current one kept
// per thread and carried along coroutines.
package fleet.tracing.runtime

interface Span {
  val name: String

  object Noop : Span {
    override val name = "noop"
  }
}

internal class NamedSpan(override val name: String) : Span

internal val currentSpanThreadLocal = ThreadLocal<Span>()

val currentSpan: Span get() = currentSpanThreadLocal.get() ?: Span.Noop
