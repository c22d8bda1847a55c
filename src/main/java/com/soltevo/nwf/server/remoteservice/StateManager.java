package com.soltevo.nwf.server.remoteservice;

/** Keeps state by id between requests. */
public interface StateManager<T> {

	/**
	 * In DefaultStateManager, an id never saved or since removed gives null.
	 */
	T retrieve(String id);

	void save(String id, T state);

	void remove(String id);
}
