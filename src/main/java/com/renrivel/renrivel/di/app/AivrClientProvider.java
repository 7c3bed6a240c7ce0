package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.RoboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. get() only calls provideAivrClient, which gives a new RoboxRepository per call,
 * and rejects null.
 */
public final class AivrClientProvider implements Factory<RoboxRepository> {
	private final AppModule2 module;

	public AivrClientProvider(AppModule2 module) {
		this.module = module;
	}

	public static AivrClientProvider create(AppModule2 module) {
		return new AivrClientProvider(module);
	}

	public static RoboxRepository proxyProvideAivrClient(AppModule2 instance) {
		RoboxRepository cc = instance.provideAivrClient();
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public RoboxRepository get() {
		return proxyProvideAivrClient(module);
	}
}
