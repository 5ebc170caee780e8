/*
 * Bundles a form id, its answer Vector and a position as public fields, the same three values
 * SaveFormRequest takes.
 */
package com.prirevio.ubika.dto;

import com.prirevio.core.dto.Dto;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class SaveFormDto extends Dto {
	public Vector fields;
	public int formId;
	public Position position;

	public SaveFormDto(int formId, Vector fields, Position position) {
		super();
		this.formId = formId;
		this.fields = fields;
		this.position = position;
	}

}
