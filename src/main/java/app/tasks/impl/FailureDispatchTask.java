/*
 * Delivers a failed task's exception to a dispatcher's listener on the dispatcher's executor,
 * while holding the dispatcher's lock.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

final class FailureDispatchTask implements Runnable{

	private final FailureDispatcher dispatcher;
	private final Task task;

	FailureDispatchTask(final FailureDispatcher dispatcher, final Task task){
		this.dispatcher=dispatcher;
		this.task=task;
	}

	@Override
	public final void run(){
		synchronized(dispatcher.lock){
			// listener is not final, so it is checked again under the lock rather than relying on
			// onComplete's earlier check.
			if(dispatcher.listener!=null)dispatcher.listener.onFailure(task.getException());
		}
	}
}
