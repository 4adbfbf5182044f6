/*
 * Holds one page's card view models in the order they are given.
 */
package bike.cobi.app.presentation.home.modulelist.items

class ModuleListPageViewModel(
    val moduleViewModels: List<ModuleCardViewModel>
)
