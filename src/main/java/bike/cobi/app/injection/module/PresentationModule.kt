package bike.cobi.app.injection.module

import dagger.Module

/**
 * Presentation-layer module named by BaseDependenciesModule's includes. It contributes no bindings
 * of its own: everything the presentation classes request is provided by the other modules.
 */
@Module(library = true)
class PresentationModule
