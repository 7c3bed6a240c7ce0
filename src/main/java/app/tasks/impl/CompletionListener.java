package app.tasks.impl;

/**
 * Receives a finished task; each implementation decides which outcomes it acts on.
 */
interface CompletionListener<TResult>{
	void onComplete(final Task<TResult> task);
}
