/*
 * Builds an UploadInspectionUseCase from two providers, an inspection data source and an S3 data
 * source. get resolves both and passes them to the module. The static create method is an
 * alternative to calling the constructor. The static provideInspectionRepository method lets a
 * caller supply the two data sources directly. In either path, a null result from the module
 * raises a NullPointerException through checkNotNullFromProvides.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.inspection.upload.UploadInspectionUseCase;
import com.renrivel.renrivel.networking.inspection.InspectionDataSource;
import com.renrivel.renrivel.networking.upload.S3DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleProvideInspectionRepositoryFactory implements Factory<UploadInspectionUseCase> {
    private final RepositoryModule module;

    private final Provider<InspectionDataSource> inspectionDataSourceProvider;

    private final Provider<S3DataSource> s3DataSourceProvider;

    public RepositoryModuleProvideInspectionRepositoryFactory(RepositoryModule module,
                                                              Provider<InspectionDataSource> inspectionDataSourceProvider,
                                                              Provider<S3DataSource> s3DataSourceProvider) {
        this.module = module;
        this.inspectionDataSourceProvider = inspectionDataSourceProvider;
        this.s3DataSourceProvider = s3DataSourceProvider;
    }

    @Override
    public UploadInspectionUseCase get() {
        // Both providers are resolved before the module call, the inspection source first, and the
        // pair is passed in that order.
        return provideInspectionRepository(module, inspectionDataSourceProvider.get(), s3DataSourceProvider.get());
    }

    /**
     * Equivalent to the constructor: it wraps the same three arguments without checking or
     * resolving them.
     */
    public static RepositoryModuleProvideInspectionRepositoryFactory create(RepositoryModule module,
                                                                            Provider<InspectionDataSource> inspectionDataSourceProvider, Provider<S3DataSource> s3DataSourceProvider) {
        return new RepositoryModuleProvideInspectionRepositoryFactory(module, inspectionDataSourceProvider, s3DataSourceProvider);
    }

    public static UploadInspectionUseCase provideInspectionRepository(RepositoryModule module,
                                                                      InspectionDataSource inspectionDataSource, S3DataSource s3DataSource) {
        // The module result passes through unchanged unless it is null, in which case
        // checkNotNullFromProvides throws.
        return Preconditions.checkNotNullFromProvides(module.provideInspectionRepository(inspectionDataSource, s3DataSource));
    }
}
