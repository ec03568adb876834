/*
 * Callbacks a Task fires around its doWork, on the thread that runs it.
 */
package app.task.pool;

public interface TaskListener {

	void onTaskStart(Task task);

	void onTaskEnd(Task task);
}
