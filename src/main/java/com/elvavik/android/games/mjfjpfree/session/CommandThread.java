/*
 * Holds what one command thread needs: the session manager, the sending connection, the command
 * name and its argument. It defines no run of its own, so subclasses such as CommandRunner supply
 * the work.
 */
package com.elvavik.android.games.mjfjpfree.session;

import com.elvavik.android.games.mjfjpfree.network.Connection;

class CommandThread extends Thread
{
	final SessionManager	manager;
	protected Connection player;
	protected String	command;
	protected String	argument;
	
	public CommandThread(final SessionManager inManager,
						 final Connection connection,
						 final String command,
						 final String args)
	{
		super();
		this.manager = inManager;
		this.player = connection;
		this.command = command;
		this.argument = args;
	}
}
