/*
 * Dagger module that pulls in BaseDataModule and binds IHubStatusSimulator to
 * NoOpsHubStatusSimulator, so every request for that interface gets that same object.
 */
package bike.cobi.app.injection.module

import bike.cobi.domain.services.preferences.IHubStatusSimulator
import bike.cobi.domain.services.preferences.NoOpsHubStatusSimulator

import dagger.Module
import dagger.Provides

import kotlin.ExperimentalUnsignedTypes

@Module(includes = [BaseDataModule::class], library = true)
@ExperimentalUnsignedTypes
class DataModule {
    @Provides
    fun provideHubStatusSimulator(): IHubStatusSimulator = NoOpsHubStatusSimulator
}
