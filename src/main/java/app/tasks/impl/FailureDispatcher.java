/*
 * Forwards failed completions to an OnFailureListener through an executor and ignores successful
 * and canceled tasks. Its lock and listener fields are shared with FailureDispatchTask.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

final class FailureDispatcher<TResult> implements CompletionListener<TResult>{

	private final Executor executor;
	final Object lock = new Object();
	OnFailureListener listener;

	public FailureDispatcher(final Executor executor, final OnFailureListener listener){
		this.executor=executor;
		this.listener=listener;
	}

	@Override
	public final void onComplete(final Task<TResult> task){
		if(task.isSuccessful()||task.isCanceled())
			return;

		synchronized(lock){
			// A null listener means nothing is scheduled; the lock is released before
			// executor.execute.
			if(listener==null)return;
		}

		executor.execute(new FailureDispatchTask(this,task));
	}

}
