/*
 * Base of stored rows: a boxed Long id that stays null until set. The class is Serializable, so a
 * row can be passed whole, for example in extras.
 */
package com.prirevio.ubika.platform.fences.model;

import java.io.Serializable;

/**
 * A row that a DataAccessObject stores, keyed by its ID column.
 */
public abstract class Entity implements Serializable {

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
