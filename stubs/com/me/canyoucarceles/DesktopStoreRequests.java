package com.me.canyoucarceles;

/**
 * Stand-in for the device's store and share sheet, which a desktop lacks: it prints one line
 * naming the request and opens nothing.
 */
public class DesktopStoreRequests implements StoreRequests {

	@Override
	public void moreGames() {
		System.out.println("store request: moreGames");
	}

	@Override
	public void newGamee() {
		System.out.println("store request: newGamee");
	}

	@Override
	public void rateus() {
		System.out.println("store request: rateus");
	}

	@Override
	public void shareus() {
		System.out.println("store request: shareus");
	}
}
