/*
 * Stand-in for com.mg.smsgame.main.Callback, the maker's SMS purchase callback.
 * grantDiamonds() is the success hook; the stand-in sale (MGMIDlet.sendSms) never calls it.
 */
package com.mg.smsgame.main;

public abstract class Callback {

	public abstract void grantDiamonds();
}
