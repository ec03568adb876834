/*
 * Checked exception type with no fields or constructors of its own.
 */
package app.task.error;

public class TaskException extends Exception {
}
