/*
 * A checked exception that carries only its message text.
 */
package protocol.message;

/** A message that carries neither a command nor a state. */
public class RequestException extends Exception {
	public RequestException(String message) {
		super(message);
	}
}
