/*
 * Common click contract that both the fitness and music card view models implement.
 */
package bike.cobi.app.presentation.home.modulelist.items

interface ModuleCardViewModel {

    fun handleCardClicked(viewId: Int)
}
