/*
 * Builds a LoginUseCase through the module. The AuthDataSource is fetched from its provider on
 * each get call, and the static method checks that the module's result is non-null.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.auth.LoginUseCase;
import com.renrivel.renrivel.networking.auth.AuthDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleProvideAuthRepositoryFactory implements Factory<LoginUseCase> {
    private final RepositoryModule module;

    private final Provider<AuthDataSource> authDataSourceProvider;

    public RepositoryModuleProvideAuthRepositoryFactory(RepositoryModule module,
                                                        Provider<AuthDataSource> authDataSourceProvider) {
        this.module = module;
        this.authDataSourceProvider = authDataSourceProvider;
    }

    @Override
    public LoginUseCase get() {
        // The provider is read at call time rather than in the constructor, so each get asks it
        // afresh for the data source.
        return provideAuthRepository(module, authDataSourceProvider.get());
    }

    public static LoginUseCase provideAuthRepository(RepositoryModule module,
                                                     AuthDataSource authDataSource) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, and
        // otherwise returns the value unchanged.
        return Preconditions.checkNotNullFromProvides(module.provideAuthRepository(authDataSource));
    }
}
