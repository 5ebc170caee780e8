/*
 * Builds the request body for the getCercos call, service id "50". Each piece is appended through
 * StringUtils.appendElement: the device token, the programa value, an optional fence id and an
 * optional modification date. A nested location element follows. Building the body also logs every
 * stored fence, then the body itself with a timestamp, through TestLogger.
 */
package com.prirevio.ubika.platform.fences.implementation.ws.getcercos;

import android.location.Location;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.ubika.core.ws.Request;
import com.prirevio.ubika.platform.fences.TestLogger;
import com.prirevio.ubika.platform.fences.dao.DataAccessObject;
import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetCercosRequest extends Request {
	/**
	 * Id of one fence to fetch. When null, the cerco element is left out of the body.
	 */
	private Long cerco;
	/**
	 * Only fences changed since this date are wanted. When null, the fechaCercos element is left
	 * out.
	 */
	private Date fechaCercos;

	public GetCercosRequest(Long cerco, Date fechaCercos,
			Location lastLoationAccepted) {
		
		this.cerco = cerco ;
		this.fechaCercos = fechaCercos;
		
				
	}

	@Override
	protected String getRequestBody() {
		StringBuffer sb = new StringBuffer();

		StringUtils.appendElement(sb, "token", TunnelDescriptor.device.token);
		StringUtils.appendElement(sb, "programa", "" + TunnelDescriptor.timeout);

		if (cerco != null)
			StringUtils.appendElement(sb, "cerco", cerco.toString());

		if (fechaCercos != null) {
			// Locale.US keeps the digits plain ASCII whatever the device locale is. The
			// yyyyMMddHHmmss pattern gives 14 digits, with a 24-hour clock.
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss",
					Locale.US);

			String temp = f.format(fechaCercos);

			StringUtils.appendElement(sb, "fechaCercos", temp);
		}
		// location element with zeroed cell data
		StringBuffer sbLoc = new StringBuffer();

		StringUtils.appendElement(sbLoc, "mcc", 0+ "");
		StringUtils.appendElement(sbLoc, "mnc", 0 + "");
		StringUtils.appendElement(sbLoc, "lac", 0 + "");
		StringUtils.appendElement(sbLoc, "cellId", 0 + "");

		// The inner sbLoc text is passed as the value of the single location element.
		StringUtils.appendElement(sb, "location", sbLoc.toString());
		
		// Runs on every body build, so each request reads the whole fence store before it is sent.
		testFences();
		
		Date fecha = Calendar.getInstance().getTime();
		
		
		TestLogger.getInstance().log(fecha.toString()+" \n  GETCERCOS REQUEST:"+ sb.toString()+ "\n");
		// Records the time of this getCercos call in TestLogger, separately from the log text.
		TestLogger.getInstance().setGetCercos("GETCERCOS : "+fecha.toString());
		


		return sb.toString();
	}

	@Override
	protected String getServiceId() {
		return "50";
	}

	@Override
	protected String getServiceName() {
		return "getCercos";
	}
	
	
	/**
	 * Logs the stored fence count, then each fence's id, description, action, latitude and
	 * longitude. list() is called twice, once for the count and once for the loop. The cast
	 * assumes the DAO returns Fence items.
	 */
	public void testFences (){

		 DataAccessObject fencesDAO = FenceDAO.getInstance(MainApplicationUbika.getAppContext());
		 
		
		 
		 TestLogger.getInstance().log("Size fencesList: "+fencesDAO.list().size()+" \n");
		 for (Fence item : (List<Fence>) fencesDAO.list()) {

		       
		        TestLogger.getInstance().log("CERCOS GUARDADOS :"+item.getId()+" " + item.getDescription() + " " + item.getAction()+  " " + item.getLatitude() + " " + item.getLongitude() + " \n");
		}
 
	
	}


}
