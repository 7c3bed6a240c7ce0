/*
 * Forwards successful completions to an OnSuccessListener through an executor; failed and canceled
 * tasks do nothing. Its lock and listener fields are shared with SuccessDispatchTask.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

final class SuccessDispatcher<TResult> implements CompletionListener<TResult>{

	private final Executor executor;
	final Object lock = new Object();
	OnSuccessListener<? super TResult> listener;

	public SuccessDispatcher(final Executor executor, final OnSuccessListener<? super TResult> listener){
		this.executor=executor;
		this.listener=listener;
	}

	@Override
	public final void onComplete(final Task<TResult> task){
		if(task.isSuccessful()){
			synchronized(lock){
				if(listener==null)return;
			}
			// Scheduling happens after the lock is released; SuccessDispatchTask takes the lock
			// again when it runs.
			executor.execute(new SuccessDispatchTask(this,task));
		}
	}
}
