/*
 * Builds the body of a form-save web request from a form id, a Vector of answers and a position.
 * getRequestBody writes the programa and token values, the form id, the campos block, then the
 * location block, in that order. The Vector is kept by reference, so changes made to it before the
 * body is built are sent.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.util.StringUtils;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class SaveFormRequest extends Request {

	private Vector fields;
	private int formId;
	private Position position;

	public SaveFormRequest(int formId, Vector fields, Position position) {
		super();
		this.formId = formId;
		this.fields = fields;
		this.position = position;
	}

	@Override
	protected String getServiceId() {
		return "22";
	}

	@Override
	protected String getServiceName() {
		return "saveForm";
	}
	
	/**
	 * A missing position is replaced by a new Position stored in the field, so later calls reuse
	 * it; each coordinate is turned into text by string concatenation, e.g. -34.6 becomes "-34.6".
	 */
	private String createPosition() {
		StringBuffer sb = new StringBuffer();
		if (position == null)  {
			position = new Position();
		}
		double latitude = position.getLatitude();
		double longitude = position.getLongitude();

		sb.append("<location>");
		StringUtils.appendElement(sb, "latitud", latitude+"");
		StringUtils.appendElement(sb, "longitud", longitude+"");
		sb.append("</location>");

		return sb.toString();

	}
	
	/**
	 * A null list yields an empty campos block; each element must be a SaveFormFields or the cast
	 * throws ClassCastException.
	 */
	private String createFields() {
		StringBuffer sb = new StringBuffer();
		
        sb.append("<campos>");
        
        if (this.fields != null) {
			for (int i = 0; i < fields.size(); i++) {
				sb.append("<campo>");
				SaveFormFields c = (SaveFormFields) fields.get(i);
				StringUtils.appendElement(sb, "id", c.id+"");
				StringUtils.appendElement(sb, "respuesta", c.respuesta);
				sb.append("</campo>");
			}
		}
        sb.append("</campos>");
        
        return sb.toString();
	}

	@Override
	protected String getRequestBody() {
		StringBuffer sb = new StringBuffer();

		StringUtils.appendElement(sb, "programa", ""+TunnelDescriptor.timeout);
		StringUtils.appendElement(sb, "token", ""+TunnelDescriptor.device.token);
		StringUtils.appendElement(sb, "formulario", this.formId+"");
		sb.append(createFields());
		sb.append(createPosition());
		
		return sb.toString();
	}
	
	/**
	 * One answer: the field id and its answer text, written as one campo entry by createFields.
	 */
	public static class SaveFormFields {
		public String id;
		public String respuesta;
		
		public SaveFormFields(String id, String respuesta) {
			super();
			this.id = id;
			this.respuesta = respuesta;
		}
	}


}
