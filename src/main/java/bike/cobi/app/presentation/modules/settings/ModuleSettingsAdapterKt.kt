/*
 * Alpha and elevation values the adapter applies to rows while they are dragged and after they are
 * released.
 */
@file:JvmName("ModuleSettingsAdapterKt")

package bike.cobi.app.presentation.modules.settings

const val ALPHA_DEFAULT = 1f

const val ALPHA_RAISED = .75f

const val ELEVATION_DEFAULT = 0f

const val ELEVATION_RAISED = 32f
