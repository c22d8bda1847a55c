package com.soltevo.nwf.server.remoteservice;

import javax.servlet.http.HttpSession;

/** Keeps each state as the HTTP session attribute named by its id. */
public class DefaultStateManager<T> implements StateManager<T> {

	private HttpSession session;

	public DefaultStateManager(HttpSession session) {
		this.session = session;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T retrieve(String id) {
		// The cast is unchecked, so an attribute of another type under this id fails only where
		// the caller uses it. An unknown id gives null.
		return (T) session.getAttribute(id);
	}

	@Override
	public void save(String id, T state) {
		session.setAttribute(id, state);
	}

	@Override
	public void remove(String id) {
		session.removeAttribute(id);
	}
}
