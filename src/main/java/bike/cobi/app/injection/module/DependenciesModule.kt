/*
 * Declares KeyHandler as an injection root on top of the bindings included from
 * BaseDependenciesModule.
 */
package bike.cobi.app.injection.module

import bike.cobi.app.KeyHandler

import dagger.Module

@Module(includes = [BaseDependenciesModule::class], injects = [KeyHandler::class])
class DependenciesModule
