/*
 * Plain holder whose id and jumpId start at NO_ID (-1), meaning unset, until a script fills them.
 */
package com.elvavik.android.games.mjfjpfree.model;

/**
 * An event between the steps of a story script, as BaseFlow and StepFlow read it. kind 0 is a
 * checkpoint, 1 and 2 carry a step, 3 resets the table layout.
 */
public final class ScriptEvent {
	public static final int NO_ID = -1;
	public int id = NO_ID;
	public int kind;
	public ScriptStep step;
	public int jumpId = NO_ID;
	public int minRound;
}
