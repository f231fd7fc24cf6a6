/*
 * Dagger factory for the SquareContract.Model binding of EncounterCardModule: get() asks
 * modelProvider for a SquareModel, hands it to the module's provideSquareModel and checks that the
 * result is not null. The static create, provideInstance and proxy methods expose the same steps
 * without keeping a factory around.
 */
package com.dortavan.imeet.encounter.di.module;

import com.dortavan.imeet.encounter.mvp.contract.SquareContract;
import com.dortavan.imeet.encounter.mvp.model.SquareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterCardModule_ProvideSquareModelFactory implements Factory<SquareContract.Model> {
    private final EncounterCardModule module;
    
    private final Provider<SquareModel> modelProvider;
    
    public EncounterCardModule_ProvideSquareModelFactory(EncounterCardModule module,
                                                         Provider<SquareModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SquareContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static SquareContract.Model provideInstance(EncounterCardModule module,
                                                       Provider<SquareModel> modelProvider) {
        // modelProvider is queried on every call, so whether each Model wraps a new SquareModel
        // depends on that provider's scoping.
        return proxyProvideSquareModel(module, modelProvider.get());
    }

    public static EncounterCardModule_ProvideSquareModelFactory create(EncounterCardModule module,
                                                                       Provider<SquareModel> modelProvider) {
        return new EncounterCardModule_ProvideSquareModelFactory(module, modelProvider);
    }

    public static SquareContract.Model proxyProvideSquareModel(EncounterCardModule instance,
                                                               SquareModel model) {
        // Throws NullPointerException with this message when the module returns null, as the
        // provides method is not marked @Nullable.
        return Preconditions.checkNotNull(instance.provideSquareModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
