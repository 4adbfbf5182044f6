/*
 * The stages of a hub update task; HubUpdateViewModel gives each one its status text.
 */
package bike.cobi.app.presentation.setupguide.hub

enum class TaskType { AWAITING_UPDATE_START, INSTALL, ACTIVATE }
