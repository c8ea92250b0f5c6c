/*
 * Stand-in for com.mg.smsgame.main.MGMIDlet, the maker's MIDlet base class, which can't be had.
 * Only the members the game calls. The hotline call and the SMS sale are the maker's services:
 * the call is recorded and returns, and the sale answers unpaid (the callback is never paid).
 */
package com.mg.smsgame.main;

import javax.microedition.midlet.MIDlet;

public abstract class MGMIDlet extends MIDlet {

	private static MGMIDlet instance;

	/** Number of hotline calls asked for (the stand-in places none). */
	public static int hotlineCalls;

	/** Number of SMS sales asked for (the stand-in answers each one unpaid). */
	public static int smsRequests;

	protected MGMIDlet() {
		instance = this;
	}

	public static MGMIDlet getInstance() {
		return instance;
	}

	public void quit() {
		notifyDestroyed();
	}

	public void openHotline() {
		hotlineCalls++;
	}

	/** The SMS sale of a package; unpaid: the callback's success hook is never called. */
	public void sendSms(int packageId, Callback callback) {
		smsRequests++;
	}
}
