/*
 * Stand-in for com.mg.smsgame.main.CommandListener, the maker's soft-key and dialog command callback.
 */
package com.mg.smsgame.main;

public interface CommandListener {

	void handleCommand(int type, int commandId);
}
