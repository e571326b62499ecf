/*
 * Three public strings with no defaults, so each stays null until set.
 */
package com.elvavik.android.games.mjfjpfree.model;

/**
 * One step of a story script, as BaseFlow shows it: the background name, the message and the
 * speaker.
 */
public final class ScriptStep {
	public String background;
	public String message;
	public String speaker;
}
