/*
 * Registers, in Hilt's singleton component, a provider that builds a HwpConversionRepository from
 * the injected HwpConversionApiService.
 */
package com.fendatec.wordoffice.di

import com.fendatec.wordoffice.repository.HwpConversionRepository
import com.ikameglobal.core.network.api.HwpConversionApiService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object HiltRepositoryModule {

    @Provides
    @Singleton
    fun provideHwpConversionRepository(
        apiService: HwpConversionApiService,
    ): HwpConversionRepository = HwpConversionRepository(apiService)
}
