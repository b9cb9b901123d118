// Stand-in for fleet.util.async, which no registry serves.
package fleet.util.async

import kotlinx.coroutines.Job

/** Runs [block], then cancels this job, whether the block returned or threw. */
inline fun <T> Job.use(block: () -> T): T =
  try {
    block()
  } finally {
    cancel()
  }
