package app.tasks.impl;

import java.util.concurrent.Executor;

/**
 * Runs the continuation on the source task's result, then copies the outcome of the task it
 * returns into target as success, failure or cancellation.
 */
final class ContinuationRelay<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, CompletionListener<TResult>{

	private final Executor executor;
	private final TaskCompletionSource<TContinuationResult> target;

	/**
	 * Package-private so ContinuationTask can call then on it.
	 */
	final Continuation<TResult, TContinuationResult> continuation;

	public ContinuationRelay(final Executor executor, final Continuation<TResult, TContinuationResult> continuation, final TaskCompletionSource<TContinuationResult> target){
		this.executor=executor;
		this.continuation=continuation;
		this.target=target;
	}

	/**
	 * Schedules the continuation for every outcome, not only success.
	 */
	@Override
	public final void onComplete(final Task<TResult> task){
		executor.execute(new ContinuationTask(this,task));
	}

	@Override
	public final void onCanceled(){
		target.setCanceled();
	}

	@Override
	public final void onFailure(final Exception error){
		target.setException(error);
	}

	@Override
	public final void onSuccess(final TContinuationResult closureResult){
		target.setResult(closureResult);
	}
}
