/*
 * Stand-in for com.mg.smsgame.main.Inventory, the maker's completion listener.
 */
package com.mg.smsgame.main;

public abstract class Inventory {

	public abstract void onFinished();
}
