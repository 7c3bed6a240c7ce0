/*
 * Declares the callback that receives a finished Task; ContinuationRelay and both dispatchers
 * implement it.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

interface CompletionListener<TResult>{
	void onComplete(final Task<TResult> task);
}
