/*
 * Dagger factory for EventsViewModel. get asks the EventCache provider for an instance on every
 * call and builds a new view model around it, while create and newInstance let generated code make
 * the factory or a view model directly.
 */
package com.renrivel.renrivel.page.main.events;

import com.renrivel.renrivel.data.event.EventCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
    private final Provider<EventCache> repositoryProvider;

    public EventsViewModel_Factory(Provider<EventCache> repositoryProvider) {
        this.repositoryProvider=repositoryProvider;
    }

    @Override
    public EventsViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static EventsViewModel_Factory create(Provider<EventCache> repositoryProvider) {
        return new EventsViewModel_Factory(repositoryProvider);
    }

    public static EventsViewModel newInstance(EventCache repository) {
        return new EventsViewModel(repository);
    }
}
