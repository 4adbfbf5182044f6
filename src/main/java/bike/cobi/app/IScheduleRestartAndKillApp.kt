/*
 * A single action that callers run by calling the object like a function.
 */
package bike.cobi.app

interface IScheduleRestartAndKillApp {
    operator fun invoke()
}
