/*
 * Parses the getCercos reply body. Each cercoDto element becomes a Fence with its own
 * TimeActivityStatus, added to the public fences field. The fecha element becomes
 * fences.serverTime. Parser, I/O and date errors are rethrown wrapped in runtime exceptions.
 * GetCercosService casts the tunnel result to this class and passes fences to its DTO. Each parsed
 * fence also logs the current fence store.
 */
package com.prirevio.ubika.platform.fences.implementation.ws.getcercos;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.ubika.core.ws.Response;
import com.prirevio.ubika.platform.fences.TestLogger;
import com.prirevio.ubika.platform.fences.dao.DataAccessObject;
import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.model.Fences;
import com.prirevio.ubika.platform.fences.model.TimeActivityStatus;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetCercosResponse extends Response {

	/**
	 * Starts as an empty list and is read by GetCercosService after parsing. An empty list means
	 * the body held no cercoDto element.
	 */
	public Fences fences = new Fences();
	/**
	 * Validity dates carry only the day, so they parse to local midnight of that day.
	 */
	private SimpleDateFormat fenceDateFormat = new SimpleDateFormat("yyyyMMdd",
			Locale.US);
	/**
	 * Same 14-digit pattern the request uses for fechaCercos.
	 */
	private SimpleDateFormat serverDateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss", Locale.US);

	private void parseFence(KXmlParser p) throws XmlPullParserException,
			IOException, ParseException {
		// Every fence gets a fresh schedule object, and both timestamps are set to the parse time,
		// not to any time from the server.
		Fence fence = new Fence();
		TimeActivityStatus activityStatus = new TimeActivityStatus();

		fence.setActivityStatus(activityStatus);
		fence.setLastModification(new Date());
		fence.setLastUpdate(new Date());

		// The parser first moves past the cercoDto start tag, and the depth is recorded from that
		// first inner event.
		int evtType = p.next();
		int startDepth = p.getDepth();
		while (startDepth <= p.getDepth()) {
			// 2 is the start tag event
			if (evtType == 2) {
				String tagName = p.getName();
				if (tagName.equals("id")) {
					// Long.parseLong, Double.parseDouble and Integer.valueOf throw
					// NumberFormatException on bad text. That exception is unchecked and not among
					// the caught types, so it leaves parseResponseBody unwrapped.
					fence.setId(Long.parseLong(p.nextText()));
				}

				if (tagName.equals("accion")) {
					fence.setAction(p.nextText());
				}
				
				
				if (tagName.equals("latitud")) {
					fence.setLatitude(Double.parseDouble(p.nextText()));
				}
				
				if (tagName.equals("longitud")) {
					fence.setLongitude(Double.parseDouble(p.nextText()));
				}

				if (tagName.equals("radio")) {
					fence.setRadius(Double.parseDouble(p.nextText()));
				}

				if (tagName.equals("descripcion")) {
					fence.setDescription(p.nextText());
				}

				if (tagName.equals("minutoDesde")) {
					// Minutes of the day, for example 480 for 08:00 and 1020 for 17:00.
					// TimeActivityStatus compares them with the current time.
					activityStatus.setStartMinutes(Integer.valueOf(p.nextText()));
				}

				if (tagName.equals("minutoHasta")) {
					activityStatus.setEndMinutes(Integer.valueOf(p.nextText()));
				}

				if (tagName.equals("dias")) {
					// One character per weekday, Monday first; a '1' marks an active day.
					activityStatus.setDays(p.nextText());
				}

				if (tagName.equals("vigenciaFechaDesde")) {
				
					activityStatus
							.setStartDate(fenceDateFormat.parse(p.nextText()));
					
				}

				if (tagName.equals("vigenciaFechaHasta")) {
					activityStatus.setEndDate(fenceDateFormat.parse(p.nextText()));
					
				}
										
			}
			evtType = p.next();
		}
		
		testFences();
		Date fecha = Calendar.getInstance().getTime();
		TestLogger.getInstance().log(fecha.toString()+" \n  RESPONSE CERCO: "+fence.getId()+"  "+fence.getDescription()+ "\n");

		// The fence is added only after its whole element is read. Any exception part way through
		// drops it.
		fences.fences.add(fence);
	}

	@Override
	protected void parseResponseBody(KXmlParser p) {

		try {

			// The loop reads events until the parser's depth falls below its depth on entry, that
			// is, until it leaves the body element.
			int startDepth = p.getDepth();
			while (startDepth <= p.getDepth()) {
				int eventType = p.next();

				// 2 is the start tag event
				if (eventType == 2) {
					String tagName = p.getName();
					if (tagName.equals("cercoDto")) {
						parseFence(p);
						continue;

					} else if (tagName.equals("fecha")) {
						// If fecha is missing, serverTime stays null.
						fences.serverTime = serverDateFormat.parse(p.nextText());
					}
				}
			}
		} catch (XmlPullParserException e) {
			throw new RTXmlPullParserException(e);
		} catch (IOException e) {
			throw new RTIOException(e);
		} catch (ParseException e) {
			// A bad date is rethrown wrapped, like the other parser failures.
			throw new RTXmlPullParserException(e);
		}

	}
	
	
	/**
	 * Logs the same data as GetCercosRequest.testFences, without the label prefix. It is called
	 * once per parsed fence.
	 */
	public void testFences (){

		DataAccessObject fencesDAO = FenceDAO
		.getInstance(MainApplicationUbika.getAppContext());
		
		
		 
		 TestLogger.getInstance().log("Size fencesList: "+fencesDAO.list().size()+" \n" );
		 for (Fence item : (List<Fence>) fencesDAO.list()) {

		       
		        TestLogger.getInstance().log(item.getId()+" " + item.getDescription() + " " + item.getAction()+  " " + item.getLatitude() + " " + item.getLongitude() + " \n");
		}
 
	
	}
}
