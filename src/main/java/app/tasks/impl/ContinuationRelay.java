/*
 * Chains a finished Task through a SuccessContinuation into a TaskCompletionSource. onComplete
 * schedules a ContinuationTask on the executor. That task runs the continuation on the input's
 * result, then registers this relay as success, failure and cancel listener on the task the
 * continuation returns. Those callbacks settle target. The continuation field is package-visible
 * and is read by ContinuationTask.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Executor;

final class ContinuationRelay<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, CompletionListener<TResult>{

	private final Executor executor;
	private final TaskCompletionSource<TContinuationResult> target;

	final SuccessContinuation<TResult, TContinuationResult> continuation;

	public ContinuationRelay(final Executor executor, final SuccessContinuation<TResult, TContinuationResult> continuation, final TaskCompletionSource<TContinuationResult> target){
		this.executor=executor;
		this.continuation=continuation;
		this.target=target;
	}

	@Override
	public final void onComplete(final Task<TResult> task){
		// The continuation runs wherever executor runs the ContinuationTask, so inside this call
		// only if executor runs work directly.
		executor.execute(new ContinuationTask(this,task));
	}

	/**
	 * A served TaskCompletionSource has no public cancel, so a cancellation reaches target as a
	 * CancellationException.
	 */
	@Override
	public final void onCanceled(){
		target.setException(new java.util.concurrent.CancellationException());
	}

	@Override
	public final void onFailure(final Exception error){
		// Failures of the input task, of the continuation call and of the continuation's returned
		// task all end up here.
		target.setException(error);
	}

	@Override
	public final void onSuccess(final TContinuationResult closureResult){
		target.setResult(closureResult);
	}
}
