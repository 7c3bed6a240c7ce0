/*
 * Builds a RefreshUseCase from two providers, one for the user session and one for the auth data
 * source. get resolves both on each call, the module assembles the use case, and a null result
 * raises a NullPointerException.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.auth.RefreshUseCase;
import com.renrivel.renrivel.networking.auth.AuthDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleProvideUserAuthRepositoryFactory implements Factory<RefreshUseCase> {
    private final RepositoryModule module;

    private final Provider<UserSession> userContextProvider;

    private final Provider<AuthDataSource> authDataSourceProvider;

    public RepositoryModuleProvideUserAuthRepositoryFactory(RepositoryModule module,
                                                            Provider<UserSession> userContextProvider,
                                                            Provider<AuthDataSource> authDataSourceProvider) {
        this.module = module;
        this.userContextProvider = userContextProvider;
        this.authDataSourceProvider = authDataSourceProvider;
    }

    @Override
    public RefreshUseCase get() {
        // The session provider is resolved before the auth data source provider. Both values are
        // passed in (session, auth) order to match the module's parameters.
        return provideUserAuthRepository(module, userContextProvider.get(), authDataSourceProvider.get());
    }

    public static RefreshUseCase provideUserAuthRepository(RepositoryModule module,
                                                           UserSession userContext, AuthDataSource authDataSource) {
        // The module passes these to the RefreshUseCase constructor in the reverse order, auth
        // data source first and session second.
        return Preconditions.checkNotNullFromProvides(module.provideUserAuthRepository(userContext, authDataSource));
    }
}
