/*
 * Holds the splash screen until two things are done: a minimum display time of SCREEN_TIMER (5
 * seconds), and the version check followed by loading the classifiers. initializeApp starts a
 * version request through UbikaLoader and a timer thread. Each of them sets its flag and then
 * calls checkCanContinue, which opens the main screen once both flags are true. A required or
 * optional update, an unknown reply or a failure goes to the CheckVersionListener instead, and the
 * service flag then stays false until gotoMainScreen is called. The constructor must store timeout
 * before the inner controller is built, because the inner constructor reads it.
 */
package com.prirevio.ubika.controllers;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.core.interfaces.ClasificadorCache;
import com.prirevio.ubika.core.services.CheckVersionService;
import com.prirevio.ubika.core.services.ClasificadoresService;
import com.prirevio.ubika.dto.CheckVersionDto;
import com.prirevio.ubika.network.UbikaLoader;
import com.prirevio.ubika.network.UbikaResponseData;
import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.CheckVersion;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.screenmanager.AbsScreenManager;

import java.util.Vector;

public class SplashController extends Controller {

	private class InternalSplashController implements DtoListener {
		

		/**
		 * Both services share this object as listener, so responses from either arrive at the same
		 * onSuccess and onFailed, which tell them apart by the DTO type.
		 */
		public InternalSplashController() {
			
			checkVersionService = new CheckVersionService();
			checkVersionService.timeout = timeout;
			checkVersionService.setListener(this);

			clasificadoresService = new ClasificadoresService();
			clasificadoresService.setListener(this);
		}

		public void doCheckVersion(final CheckVersionListener listener) {
			// Stored in the outer field so that the callbacks here and in onSuccess and onFailed
			// can reach it.
			checkVersionListener = listener;

			timerWorkderThread = new Thread("TIME_WORKER_THREAD") { //$NON-NLS-1$
				public void run() {
					try {
						// If the sleep is interrupted, the trace is printed and the timer still
						// reports itself finished, so the wait ends early.
						Thread.sleep(SCREEN_TIMER);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					screenTimerFinished();
				}
			};
			
			final UbikaLoader ubika = new UbikaLoader(MainApplicationUbika.getAppContext(), URLEnvironment.baseUrl, URLEnvironment.catalogUrl, 30L);
			
			ubika.checkVersion(String.valueOf(TunnelDescriptor.timeout), TunnelDescriptor.device.deviceId, TunnelDescriptor.baseUrl, new UbikaResponseData<CheckVersion>() {
				@Override
				public void onResponse(CheckVersion response) {
					CheckVersionDto dto = new CheckVersionDto();
					dto.setUrl(response.getStore());
					dto.setVersion(response.getVersion());
					// Only "no" continues startup, by loading the classifiers without telling the
					// listener. "required" and "optional" report a mandatory or an optional
					// update, and any other value is reported with the error flag set.
					switch (response.getUpdate()) {
						case "required":
							dto.setOk( false );
							dto.setUpdateDisponible( false );
							dto.setUpdateObligatorio( true );
							checkVersionListener.checkVersionSuccess(dto);
							break;
						case "optional":
							dto.setOk( false );
							dto.setUpdateDisponible( true );
							dto.setUpdateObligatorio( false );
							checkVersionListener.checkVersionSuccess(dto);
							break;
						case "no":
							dto.setOk( true );
							dto.setUpdateDisponible( false );
							dto.setUpdateObligatorio( false );
							// The dto built here is not delivered; startup goes on through the
							// classifier response reaching onSuccess.
							callClasificadoresService();
							break;
						default:
							dto.setOk( false );
							dto.setUpdateDisponible( false );
							dto.setUpdateObligatorio( false );
							dto.setError( true );
							checkVersionListener.checkVersionSuccess(dto);
							break;
					}

				}

				@Override
				public void onFail(BaseResponse responseFail) {
					checkVersionListener.checkVersionFailed();
				}
			});
			// The timer starts after the check request is sent, and the two run side by side with
			// either able to finish first; this is why checkCanContinue tests both flags.
			timerWorkderThread.start();

		}

		public void doScreenTimerFinished() {
			// The flag is set before the check so that the check sees this thread's completion.
			screenTimerFinished = true;
			checkCanContinue();
		}

		@Override
		public void onFailed(String failedMessage) {
			// Failures from both services end up here, so a failed classifier fetch is also
			// reported as a failed version check.
			checkVersionListener.checkVersionFailed();

		}
		@Override
		public void onSuccess(Dto dto) {
			// Luego de obtener una respuesta se valida si es un CheckVersionDto para saber si es una respuesta del CheckVersionWS
			if(dto instanceof CheckVersionDto){
				CheckVersionDto checkDto = (CheckVersionDto) dto;
				if(checkDto.isOk()) {
					// Si OK es true, la versión está correcta y se procede a llamar al ws de Clasificadores
					callClasificadoresService();	
				} else {
					// Si OK es false, se envía la información sobre el dto a la interfaz
					checkVersionListener.checkVersionSuccess(checkDto);
				}
			// De lo contrario significa que se recibió una respuesta del ws de clasificadores.	
			} else {
				// This is the same flag that gotoMainScreen sets when it skips the classifier
				// response.
				wsCheckVersionAndClasificadoresFinished = true;
				checkCanContinue();
			}
		}
	}

	private CheckVersionService			checkVersionService;
	private ClasificadoresService		clasificadoresService;
	private ClasificadorCache			clasificadorCache;
	private CheckVersionListener		checkVersionListener;

	/**
	 * Definimos una interface que nos sirva como listener para el CheckVersionDto 
	 */
	public interface CheckVersionListener {
		public void checkVersionSuccess(CheckVersionDto dto);
		public void checkVersionFailed();
	}

	public interface ILocationProvider {
		void initLocation();
	}

	private static final long			SCREEN_TIMER	= 5 * 1000L;

	private Thread						timerWorkderThread;
	private int							timeout;
	private boolean						screenTimerFinished;
	/**
	 * Set by a classifier response or by gotoMainScreen; the main screen needs both this flag and
	 * screenTimerFinished.
	 */
	private boolean						wsCheckVersionAndClasificadoresFinished;
	/**
	 * Once set, later calls to checkCanContinue do nothing, so the main screen opens only once.
	 */
	private boolean						mainScreenShown;
	private InternalSplashController	internalSplashController;

	public SplashController(int timeout) {
		this.timeout = timeout;
		internalSplashController = new InternalSplashController();
	}

	/**
	 * Runs from both the timer thread and the service callbacks. It is synchronized, and the main
	 * screen is opened at most once.
	 */
	private synchronized boolean checkCanContinue() {
		Log.d("SplashController.checkCanContinue");
		if (!mainScreenShown && wsCheckVersionAndClasificadoresFinished && screenTimerFinished) {
			Log.d("SplashController.checkCanContinue (if)");
			ClasificadoresService clasificadoresService = new ClasificadoresService();
			// A resource flag decides whether the main classifiers are required. If they are
			// required and come back null, mainScreenShown stays false and the fences manager is
			// not started, so a later call can try again.
			if(MainApplicationUbika.getAppContext().getResources().getBoolean(R.bool.call_get_clasificadores)){
				Vector vClasificadores = clasificadoresService.getClasificadoresPrincipales();
				if (vClasificadores != null) {
					
					Session.getInstance().getFencesManager().start();
					Session.getInstance().getFencesManager().onFencesConfigurationReceived(-1.0F, -1L, -1L, -1L);
					
					mainScreenShown = true;
					AbsScreenManager.getInstance().goToMainScreen(vClasificadores);
				}
			} else {
				Log.d("SplashController.checkCanContinue (else)");
				mainScreenShown = true;
				AbsScreenManager.getInstance().goToMainScreen(null);
			}
			return true;
		}
		return false;
	}

	/**
	 * The response reaches the inner controller's onSuccess through the listener set in its
	 * constructor.
	 */
	public void callClasificadoresService() {
		clasificadoresService.getClasificadores();
	}

	/**
	 * Marks the service step as done without a classifier response; the main screen still waits
	 * for the timer.
	 */
	public void gotoMainScreen() {
		wsCheckVersionAndClasificadoresFinished = true;
		checkCanContinue();
	}

	/**
	 * Each call starts a new timer thread and a new version request and replaces the stored
	 * listener, so this is meant to run once per controller.
	 */
	public void initializeApp(CheckVersionListener listener) {
		internalSplashController.doCheckVersion(listener);
	}

	public void screenTimerFinished() {
		internalSplashController.doScreenTimerFinished();
	}

}
