/*
 * Builds a SignUpUseCase by asking the AuthDataSource provider for a value on each get call. That
 * value goes to the module's provideAuthRepositoryTwo, and a null result is rejected.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.auth.SignUpUseCase;
import com.renrivel.renrivel.networking.auth.AuthDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleProvideAuthRepositoryTwoFactory implements Factory<SignUpUseCase> {
    private final RepositoryModule module;

    private final Provider<AuthDataSource> authDataSourceProvider;

    public RepositoryModuleProvideAuthRepositoryTwoFactory(RepositoryModule module,
                                                           Provider<AuthDataSource> authDataSourceProvider) {
        this.module = module;
        this.authDataSourceProvider = authDataSourceProvider;
    }

    @Override
    public SignUpUseCase get() {
        // The provider is queried on every call, not cached here.
        return provideAuthRepositoryTwo(module, authDataSourceProvider.get());
    }

    public static SignUpUseCase provideAuthRepositoryTwo(RepositoryModule module,
                                                         AuthDataSource authDataSource) {
        // The static form lets callers skip the factory object and pass a module and data source
        // directly.
        return Preconditions.checkNotNullFromProvides(module.provideAuthRepositoryTwo(authDataSource));
    }
}
