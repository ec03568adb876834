/*
 * Runnable unit of work whose run brackets the subclass's doWork with optional listener start and
 * end notifications.
 */
package app.task.pool;

public abstract class Task implements Runnable {

	public static final int PRIORITY_NORMAL = 1;

	public boolean enabled = true;

	private long startTime = 0;

	public TaskListener listener = null;

	public Task() {
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	public abstract void doWork();

	@Override
	public void run() {

		if (this.listener != null) {
			this.listener.onTaskStart(this);
		}
		this.doWork();
		if (this.listener != null) {
			this.listener.onTaskEnd(this);
		}
	}
}
