package com.me.canyoucarceles;

/**
 * The requests that go to the device's store or share sheet. The launcher hands in the
 * platform's implementation.
 */
public interface StoreRequests {

	void moreGames();

	void newGamee();

	void rateus();

	void shareus();
}
