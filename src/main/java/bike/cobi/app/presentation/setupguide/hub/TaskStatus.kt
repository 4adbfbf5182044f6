/*
 * The three states a task can be in: started, failed or completed.
 */
package bike.cobi.app.presentation.setupguide.hub

enum class TaskStatus { STARTED, FAILED, COMPLETED }
