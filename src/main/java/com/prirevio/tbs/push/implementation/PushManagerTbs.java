/*
 * Concrete PushManager that supplies the notification title, expired message, icon and light from
 * app resources and performs the server calls. invokeOpt and invokeUpdateNotificacion start
 * OptService and UpdateNotificacionService with this object as their DtoListener. Replies come
 * back through onSuccess, which forwards OptDto results to the opt-in listener, or through
 * onFailed, which logs the message. Message actions open a PushDialog activity instead of an
 * AlertDialog.
 */
package com.prirevio.tbs.push.implementation;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.tbs.push.activity.PushDialog;
import com.prirevio.tbs.push.listener.OptInListener;
import com.prirevio.tbs.push.ws.opt.OptDto;
import com.prirevio.tbs.push.ws.opt.OptService;
import com.prirevio.tbs.push.ws.updatenotificacion.UpdateNotificacionDto;
import com.prirevio.tbs.push.ws.updatenotificacion.UpdateNotificacionService;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.log.Log;

public class PushManagerTbs extends PushManager implements DtoListener {

	public PushManagerTbs(Application application) {
		super(application);
	}

	public static PushManagerTbs getInstance() {
		// Throws ClassCastException if the stored instance was built as another PushManager
		// subclass.
		return (PushManagerTbs) PushManager.getInstance();
	}

	@Override
	protected void executeMessageAction(String message) {
		Intent intent = new Intent(context, PushDialog.class);
		intent.putExtra("TITLE", this.getNotificationTitle());
		intent.putExtra("MESSAGE", message);
		// NEW_TASK is required because context is the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public String getNotificationExpiredMsg() {
		return context.getString(R.string.notification_expired);
	}

	@Override
	public int getNotificationIcon() {
		return R.drawable.notification_icon;
	}

	@Override
	public int getNotificationLight() {
		return R.color.notification_light;
	}

	@Override
	public int getNotificationSound() {
		// Returns 0 rather than a sound resource id.
		return 0;
	}

	@Override
	public String getNotificationTitle() {
		return context.getString(R.string.notification_title);
	}

    @Override
    public void invokeOpt(boolean opt, String tokenGcm, OptInListener listener) {
        // super stores the listener that onOptInResponseReceived will call when the OptDto
        // arrives.
        super.invokeOpt(opt, tokenGcm, listener);
        OptService service = new OptService();
        service.setListener(this);
        service.registerPushOpt(tokenGcm, opt);
    }

    @Override
    public void invokeUpdateNotificacion(String tokenGcm, String idNotificacion, String accion) {
        super.invokeUpdateNotificacion(tokenGcm, idNotificacion, accion);

        UpdateNotificacionService service = new UpdateNotificacionService();
        service.setListener(this);
        service.updateNotificacion(tokenGcm, idNotificacion, accion);
    }

    @Override
	public void onFailed(String message) {
		Log.e(message);
	}

    @Override
    public void onSuccess(Dto dto) {
        try {
            // UpdateNotificacionDto replies are only logged; other Dto types are ignored.
            if (dto instanceof UpdateNotificacionDto) {
                Log.i("Recibí respuesta de UpdateNotificacion");
            } else if (dto instanceof OptDto) {
                Log.i("Recibí respuesta de Opt");
                // Passes the reply to the listener stored by invokeOpt.
                this.onOptInResponseReceived((OptDto) dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showMessageDialog(String title, String message) {
        AlertDialog.Builder dialog =  new AlertDialog.Builder(context);
        dialog.setMessage(message);
        dialog.setPositiveButton(context.getString(R.string.notification_aceptar), null);

        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
	}
}
