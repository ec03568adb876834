/*
 * Process-wide holder of thread pools that runs Tasks by pool type. The constructor creates the
 * single, cached and background pools eagerly; the serial, fixed and IO pools are created on first
 * use inside the synchronized executeOn. The post helpers wrap plain Runnables in Tasks, and
 * shutdown stops whichever pools exist.
 */
package app.task.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

	public static final int POOL_SINGLE = 1;

	public static final int POOL_CACHED = 2;

	public static final int POOL_BACKGROUND = 3;

	public static final int POOL_SERIAL = 4;

	public static final int POOL_FIXED = 5;

	public static final int POOL_IO = 6;

	private ExecutorService cachedPool = null;

	private ExecutorService singlePool = null;

	private ExecutorService backgroundPool = null;

	private ExecutorService serialPool = null;

	private ExecutorService fixedPool = null;

	private ExecutorService ioPool = null;

	private static TaskExecutor instance = null;

	/**
	 * Only the three eagerly built pools are guaranteed non-null, which is why shutdown
	 * null-checks the others.
	 */
	public TaskExecutor() {
		cachedPool = Executors.newCachedThreadPool();
		singlePool = Executors.newSingleThreadExecutor();
		backgroundPool = Executors.newCachedThreadPool();
	}

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	/**
	 * Shuts down every pool, including the lazily created ones that exist.
	 */
	public synchronized void shutdown() {
		singlePool.shutdown();
		cachedPool.shutdown();
		backgroundPool.shutdown();
		if (this.serialPool != null)
			this.serialPool.shutdown();
		if (this.fixedPool != null)
			this.fixedPool.shutdown();
		if (this.ioPool != null)
			this.ioPool.shutdown();
	}

	public void execute(Task task) {
		this.executeOn(task, POOL_CACHED);
	}

	/**
	 * An unrecognised type matches no case, so the task is silently not run.
	 */
	public synchronized void executeOn(Task task, int type) {
		switch (type) {
			case POOL_SINGLE:
				this.singlePool.execute(task);
				break;
			case POOL_CACHED:
				this.cachedPool.execute(task);
				break;
			case POOL_BACKGROUND:
				this.backgroundPool.execute(task);
				break;
			case POOL_SERIAL:
				if (this.serialPool == null)
					this.serialPool = Executors.newSingleThreadExecutor();
				this.serialPool.execute(task);
				break;
			case POOL_FIXED:
				if (this.fixedPool == null)
					this.fixedPool = Executors.newFixedThreadPool(5);
				this.fixedPool.execute(task);
				break;
			case POOL_IO:
				if (this.ioPool == null)
					this.ioPool = Executors.newSingleThreadExecutor();
				this.ioPool.execute(task);
				break;
		}
	}

	public void postBackground(final Runnable runnable) {

		if (runnable != null) {

			Task task = new Task() {
				@Override
				public void doWork() {
					runnable.run();
				}
			};
			// Start time is recorded in whole seconds, not milliseconds.
			task.setStartTime((int) (System.currentTimeMillis() / 1000));
			this.executeOn(task, TaskExecutor.POOL_BACKGROUND);
		}
	}

	public void post(final Runnable runnable) {
		this.postDelayed(runnable, 0);
	}

	/**
	 * The delay is a sleep on the cached pool's thread, so each pending delayed post occupies one
	 * thread until it runs.
	 */
	public void postDelayed(final Runnable runnable, final long delayMillis) {

		if (runnable != null) {

			Task task = new Task() {
				@Override
				public void doWork() {
					try {
						Thread.sleep(delayMillis);
					} catch (InterruptedException ignored) {
					}
					runnable.run();
				}
			};
			task.setStartTime((int) (System.currentTimeMillis() / 1000));
			this.execute(task);
		}
	}
}
