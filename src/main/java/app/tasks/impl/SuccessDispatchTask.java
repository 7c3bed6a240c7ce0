/*
 * Delivers a successful task's result to a dispatcher's listener on the dispatcher's executor,
 * while holding the dispatcher's lock.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

final class SuccessDispatchTask implements Runnable{

	private final SuccessDispatcher dispatcher;
	private final Task task;

	SuccessDispatchTask(final SuccessDispatcher dispatcher, final Task task){
		this.dispatcher=dispatcher;
		this.task=task;
	}

	@Override
	public final void run(){
		synchronized(dispatcher.lock){
			// listener is not final, so it is checked again under the lock before getResult and
			// onSuccess are called.
			if(dispatcher.listener!=null)dispatcher.listener.onSuccess(task.getResult());
		}
	}
}
