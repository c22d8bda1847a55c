/*
 * Serves a live list whose per-list model lives in the HTTP session, keyed by a list instance id.
 * Range and selection calls take the id from the request's NetApp-List-Session-Id header. They
 * fetch the model through a StateManager over the session, create and save one if none exists, and
 * delegate to it. endSession removes that model, and getListIterator reaches a model by an
 * explicit id so an export can iterate the same list with given criteria.
 */
package com.soltevo.nwf.server.list.live.service;

import com.soltevo.nwf.server.list.export.HasListIterator;
import com.soltevo.nwf.server.list.export.ListIterator;
import com.soltevo.nwf.server.remoteservice.DefaultStateManager;
import com.soltevo.nwf.server.remoteservice.StateManager;
import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeRequest;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeResponse;
import com.soltevo.nwf.shared.list.live.message.SelectionRequest;
import com.soltevo.nwf.shared.list.live.message.SelectionResponse;
import com.soltevo.nwf.shared.list.live.model.BaseLiveListModel;
import com.soltevo.nwf.shared.list.live.service.BaseLiveListService;

import java.util.Iterator;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

public abstract class BaseLiveListServiceImpl<I extends Comparable<I>, T extends BaseHasUniqueId<I>, Q extends BaseItemRangeRequest<I, T>, R extends BaseItemRangeResponse<I, T>>
implements BaseLiveListService<I, T, Q, R>, HasListIterator<I, T> {

	private static final Logger logger = Logger.getLogger(BaseLiveListServiceImpl.class.getName());

	/**
	 * The current request, used for the list id header and the session; setRequest can assign it
	 * outside injection.
	 */
	@Inject
	private HttpServletRequest request;

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	@SuppressWarnings("unchecked")
	@Override
	public R getItems(Q request) {
		return (R)getLiveListModel().getItems(request);
	}

	@Override
	public SelectionResponse<I, T> selectItems(SelectionRequest<I, T> request) {
		return getLiveListModel().selectItems(request);
	}

	@Override
	public void endSession() {
		// Removes the model saved under the header id, so the next call for that id builds a new
		// model.
		getStateManager().remove(getListInstanceId());
	}

	protected abstract BaseLiveListModel<I, T, Q, R> createLiveListModel();

	private BaseLiveListModel<I, T, Q, R> getLiveListModel() {
		return getLiveListModel(getListInstanceId());
	}

	/**
	 * Creates the model lazily on the first access for an id and saves it, so later calls with
	 * that id in the same session get what the state manager returns for it.
	 */
	private BaseLiveListModel<I, T, Q, R> getLiveListModel(String listInstanceId) {
		StateManager<BaseLiveListModel<I, T, Q, R>> stateManager = getStateManager();
		BaseLiveListModel<I, T, Q, R> listInstanceModel = stateManager.retrieve(listInstanceId);
		if (listInstanceModel == null) {
			logger.fine("adding new state for " + listInstanceId);
			listInstanceModel = createLiveListModel();
			stateManager.save(listInstanceId, listInstanceModel);
		}
		logger.fine("requested state for " + listInstanceId +" returning object "+listInstanceModel);
		return listInstanceModel;
	}

	private String getListInstanceId() {
		// Returns null when the header is absent, and that null is then used as the state key.
		return request.getHeader("NetApp-List-Session-Id");
	}

	private StateManager<BaseLiveListModel<I,T,Q,R>> getStateManager() {
		// A new manager is built on each call over request.getSession(), which creates a session
		// if none exists, so this object keeps no list state of its own.
		return new DefaultStateManager<BaseLiveListModel<I,T,Q,R>>(request.getSession());
	}

	@Override
	public Iterator<T> getListIterator(String listInstanceId, CriteriaList criteriaList) {
		// Unlike getItems, the id comes from the argument rather than the header, and a missing
		// model is created here too.
		BaseLiveListModel<I, T, Q, R> liveListModel = getLiveListModel(listInstanceId);
		return new ListIterator<I, T, Q>(liveListModel, criteriaList);
	}
}
