package bike.cobi.app.presentation.modules.settings

/**
 * Converts a list of module entries to a list of module list items which can be rendered by
 * [ModuleSettingsAdapter].
 *
 * The result starts with a [HeaderItem] followed by the enabled entries in their original order,
 * then a [SeparatorItem] followed by the disabled entries sorted by module name.
 **/
fun List<ModuleEntry>.toModuleListItems(): List<ModuleListItem> {
    // Separate each element based on their `enabled` property
    val enabled = filter { it.enabled }
    val disabled = filterNot { it.enabled }

    // An empty input still yields header then separator; one enabled and one disabled entry give
    // four items.
    return mutableListOf<ModuleListItem>().apply {
        // Section for enabled items
        add(HeaderItem)
        addAll(enabled)

        add(SeparatorItem)

        // Section for disabled items
        val sortedDisabled = disabled.sortedBy { it.module.name }
        addAll(sortedDisabled)
    }.toList()
}
