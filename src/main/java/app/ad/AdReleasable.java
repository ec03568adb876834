/*
 * Base class for ad objects. It keeps millisecond timestamps for the request, cache, ready, show
 * and click stages, and derives int durations from pairs of them. Subclasses set each stamp at its
 * stage and supply isReady and destroy. The displayed and loading flags are plain state that
 * subclasses set. The two counters are static, so every instance adds to the same totals.
 */
package app.ad;

public abstract class AdReleasable {
    private long requestTime;
    private long readyTime;
    private long showTime;
    private long clickTime;
    private long cachedTime;
    private static int requestCount;
    private static int showCount;
    private boolean displayed;
    private boolean loading;

    /**
     * Each duration is a long difference cast to int, so gaps beyond about 24.8 days wrap around.
     * Unset stamps are 0: if readyTime was never set, the result is clickTime itself, truncated.
     */
    public int getClickDuration() {
        return (int) (clickTime - readyTime);
    }

    public long getClickTime() {
        return clickTime;
    }

    /**
     * Returns 0 until readyTime is set, rather than the time elapsed since the epoch.
     */
    public int getElapsedSinceReady() {
        if (readyTime == 0) return 0;
        return (int) (System.currentTimeMillis() - readyTime);
    }

    public int getReadyDuration() {
        return (int) (readyTime - requestTime);
    }

    public long getReadyTime() {
        return readyTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public int getCachedDuration() {
        return (int) (cachedTime - requestTime);
    }

    public long getCachedTime() {
        return cachedTime;
    }

    public int getShowDuration() {
        return (int) (showTime - readyTime);
    }

    public long getShowTime() {
        return showTime;
    }

    public abstract boolean isReady();

    public boolean isDisplayed() {
        return displayed;
    }

    public boolean isLoading() {
        return loading;
    }

    public abstract void destroy();


    public void incrementRequestCount() {
        requestCount++;
    }

    public void incrementShowCount() {
        showCount++;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setReadyTime(long readyTime) {
        this.readyTime = readyTime;
    }

    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
