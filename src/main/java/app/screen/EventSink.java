package app.screen;

/**
 * Action run for one game event: the plug-in key and the event string it sent.
 */
public interface EventSink {
    void report(String pluginKey, String pluginMessage);
}
