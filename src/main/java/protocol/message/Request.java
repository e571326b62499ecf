/*
 * Extends org.json's JSONObject to parse one incoming line or to build an outgoing command.
 */
package protocol.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of a network game, sent as one JSON object per line: a command is
 * {"command": name, "args": argument}, a state of the round has no command.
 */
public class Request extends JSONObject {
	public Request(String line) throws JSONException {
		super(line);
	}

	public Request(String command, String args) throws JSONException {
		put("command", command);
		// JSONObject.put with a null value would drop the key, so NULL keeps args present as null.
		put("args", args == null ? JSONObject.NULL : args);
	}
}
