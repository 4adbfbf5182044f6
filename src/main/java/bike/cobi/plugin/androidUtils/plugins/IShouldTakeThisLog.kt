/*
 * Filter deciding by tag whether a log line is collected.
 */
package bike.cobi.plugin.androidUtils.plugins

interface IShouldTakeThisLog {
  operator fun invoke(tag: String): Boolean
}
