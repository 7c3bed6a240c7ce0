/*
 * Runs a relay's continuation on a completed task's result and links the task it returns back to
 * the relay. Each exception from that step is classed as a failure or a cancellation, and a null
 * returned task counts as a failure.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationTask implements Runnable{

	private final ContinuationRelay relay;
	private final Task task;

	ContinuationTask(final ContinuationRelay relay, final Task task){
		this.relay=relay;
		this.task=task;
	}

	@Override
	public final void run(){
		final Task<?> closureTask;
		try{
			// If task failed, getResult throws, so an input failure lands in a catch below and no
			// listeners are ever registered.
			closureTask=relay.continuation.then(task.getResult());
		}catch(RuntimeExecutionException closureError){
			// Report the wrapped exception where there is one
			if(closureError.getCause() instanceof Exception)relay.onFailure((Exception)closureError.getCause());
			else relay.onFailure(closureError);
			return;
		}catch(CancellationException closureCanned){
			relay.onCanceled();
			return;
		}catch(Exception closureError){
			relay.onFailure(closureError);
			return;
		}

		// Without this check, addOnSuccessListener below would throw inside run instead of failing
		// target.
		if(closureTask==null){
			relay.onFailure(new NullPointerException("Continuation returned null"));
			return;
		}

		// A direct executor, so the relay's callbacks run on whatever thread completes
		// closureTask.
		final Executor closureRelayExecutor=Runnable::run;

		// Forward the outcome of the continuation's task to the relay
		closureTask.addOnSuccessListener(closureRelayExecutor,relay);
		closureTask.addOnFailureListener(closureRelayExecutor,relay);
		closureTask.addOnCanceledListener(closureRelayExecutor,relay);
	}
}
