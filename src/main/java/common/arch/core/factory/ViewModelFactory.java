package common.arch.core.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

/**
 * Makes a screen's view model with the Dagger provider of the component, so the view model gets
 * its dependencies injected.
 */
public final class ViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

    private final Provider<T> provider;

    public ViewModelFactory(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public <VM extends ViewModel> VM create(Class<VM> modelClass) {
        return (VM) provider.get();
    }
}
