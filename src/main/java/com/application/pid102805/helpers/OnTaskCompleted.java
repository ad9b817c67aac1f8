/*
 * Callback that receives a task's string result on completion.
 */
package com.application.pid102805.helpers;

public interface OnTaskCompleted {	
	void onTaskCompleted(String result);
}
