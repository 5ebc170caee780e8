/*
 * Sends a filled form to SaveFormService and reports the result in a dialog. The outer controller
 * passes each save to a private inner controller that is also the service's listener, so the
 * result reaches its onSuccess or onFailed.
 */
package com.prirevio.ubika.controllers;

import com.prirevio.core.controllers.ControllerBase;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.ubika.core.services.SaveFormService;
import com.prirevio.ubika.screenmanager.AbsScreenManager;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class SaveFormController extends ControllerBase {

	private InternalSaveFormController internalSaveFormController;

	public SaveFormController() {
		internalSaveFormController = new InternalSaveFormController();
	}

	public void saveForm(int formId, Vector vFormResult, Position position) {
		internalSaveFormController.saveForm(formId, vFormResult, position);
	}

	private class InternalSaveFormController extends ControllerBase implements DtoListener {
		
		@Override
		public void onSuccess(Dto dto) {
			// Success shows a dialog with null for all three arguments; a failure shows its message.
			AbsScreenManager.getInstance().showDialog(null, null, null);
		}

		@Override
		public void onFailed(String failedMessage) {
			AbsScreenManager.getInstance().showDialog(failedMessage);
		}

		/**
		 * Each call creates its own service with this inner controller as listener; the form id,
		 * results and position are passed on unchanged.
		 */
		public void saveForm(int formId, Vector vFormResult, Position position) {
			SaveFormService service = new SaveFormService();   
			service.setListener(this);
			service.saveForm(formId, vFormResult, position);
		}
		
		
	}

}
