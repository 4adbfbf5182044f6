/*
 * Collects log lines in memory during a hub firmware update, then discards them on success or
 * uploads them on failure. startLogging turns collection on; the d, i, w, e and wtf methods format
 * lines through CreateLogLine and append them, adding stack traces for errors. Every change to the
 * shared State is submitted to one lazily created scheduler. Both dismissLogsOnSuccess and
 * sendLogsSilentlyOnFailure reset it to a non-logging, empty State.
 */
package bike.cobi.plugin.androidUtils.plugins

import android.support.annotation.VisibleForTesting
import bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger
import bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs
import bike.cobi.rx.SingleThreadSchedulerProvider
import bike.cobi.rx.Var
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.PrintWriter
import java.io.StringWriter
import javax.inject.Inject
import javax.inject.Singleton

// You'd best make sure this is added as a Singleton in Dagger.
@Singleton
class HubFirmwareUpdateLogger @Inject constructor(
    private val schedulerProvider: SingleThreadSchedulerProvider,
    private val createLogLine: CreateLogLine,
    private val uploadHubFirmwareUpdateLogs: IUploadHubFirmwareUpdateLogs,
    private val shouldTakeThisLog: IShouldTakeThisLog)
  : IHubFirmwareUpdateLogger  {

  /**
   * Created on first use, so the provider is only invoked once a log or lifecycle call arrives.
   */
  private val scheduler: Scheduler by lazy { schedulerProvider() }

  internal data class State(
    val shouldLog: Boolean = false,
    val logs: List<String> = listOf()
  )
  /**
   * Starts off and empty; lines logged before startLogging are dropped.
   */
  private val state: Var<State> = Var(State(shouldLog = false))

  private fun createAndAddLogIfNeeded(logLevel: String, message: String?, tag: String, error: Throwable? = null) {
    scheduler.scheduleDirect {
      // A null message, a switched-off state or a tag rejected by the filter all discard the line.
      if (message == null || ! state().shouldLog || !shouldTakeThisLog(tag)) {
        return@scheduleDirect
      }

      val logLine = createLogLine(logLevel, tag, message)
      state.getAndAccept { state ->
        state.copy(logs = state.logs + logLine)
      }

      // If there was an error, add the stack trace as well to the logs.
      addStackTraceIfAny(error)
    }
  }


  /**
   * Runs inside the scheduled block of createAndAddLogIfNeeded, so the trace lands right after its
   * log line.
   */
  private fun addStackTraceIfAny(error: Throwable?) {
    if (error != null) {
      val errorStackTrace = error.getStackTraceAsString()
      state.getAndAccept { state -> state.copy(logs = state.logs + errorStackTrace) }
    }
  }

  override fun d(tag: String, message: String?) {
    createAndAddLogIfNeeded("D", message, tag)
  }

  override fun v(tag: String, message: String?) {
    // Verbose logs are not collected.
  }

  /**
   * Clears collected logs without sending them; does nothing if logging was never started.
   */
  override fun dismissLogsOnSuccess() {
    scheduler.scheduleDirect {
      if(state.invoke().shouldLog) {
        state.accept(State(shouldLog = false))
      }
    }
  }

  override fun e(tag: String, message: String?, error: Throwable) {
    createAndAddLogIfNeeded("E", message, tag, error)
  }

  override fun e(tag: String, message: String?) {
    createAndAddLogIfNeeded("E", message, tag)
  }


  override fun i(tag: String, message: String?) {
    createAndAddLogIfNeeded("I", message, tag)
  }

  @VisibleForTesting
  internal fun observeState(): Observable<State> = state

  // Ow well, that's fine we'll just sendLogs silently.
  override fun sendLogsSilentlyOnFailure() {
    scheduler.scheduleDirect {
      val state = this.state()
      if (state.shouldLog) {
        // Uploads the lines collected so far, in the order they were appended.
        uploadHubFirmwareUpdateLogs(state.logs)
        this.state.accept(State(shouldLog = false)) // reset
      }
    }
  }

  override fun startLogging() {
    scheduler.scheduleDirect {
      state.accept(State(shouldLog = true))
    }

  }

  override fun toast(tag: String, message: String?) {
    // No toasts for you, sorry.
  }

  override fun w(tag: String, message: String?) {
    createAndAddLogIfNeeded("W", message, tag)
  }

  override fun wtf(tag: String, message: String?) {
    // wtf lines are recorded with level A.
    createAndAddLogIfNeeded("A", message, tag)
  }

  private fun Throwable.getStackTraceAsString(): String {
    val stackTrace = StringWriter()
    this.printStackTrace(PrintWriter(stackTrace))
    return stackTrace.toString()
  }

}
