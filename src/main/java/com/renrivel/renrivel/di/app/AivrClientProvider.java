package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.AivrClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. get() only calls provideAivrClient, which gives a new AivrClient per call,
 * and rejects null.
 */
public final class AivrClientProvider implements Factory<AivrClient> {
	private final AppModule2 module;

	public AivrClientProvider(AppModule2 module) {
		this.module = module;
	}

	public static AivrClientProvider create(AppModule2 module) {
		return new AivrClientProvider(module);
	}

	public static AivrClient proxyProvideAivrClient(AppModule2 instance) {
		AivrClient cc = instance.provideAivrClient();
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public AivrClient get() {
		return proxyProvideAivrClient(module);
	}
}
