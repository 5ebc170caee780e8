/*
 * Carries the outcome of a version check: a version string, a URL, whether an update is available
 * or mandatory, and an ok flag. Fields left unset stay null or false, so a fresh object reports no
 * update and not ok.
 */
package com.prirevio.ubika.dto;

import com.prirevio.core.dto.Dto;

public class CheckVersionDto extends Dto {

	private String version;
	private String url;
	private boolean updateDisponible;
	private boolean updateObligatorio;
	private boolean isOk;

	public String getUrl() {
		return this.url;
	}

	public String getVersion() {
		return this.version;
	}

	public boolean isOk() {
		return isOk;
	}

	public void setOk(boolean isOk) {
		this.isOk = isOk;
	}

	public void setUpdateDisponible(boolean updateDisponible) {
		this.updateDisponible = updateDisponible;
	}

	public void setUpdateObligatorio(boolean updateObligatorio) {
		this.updateObligatorio = updateObligatorio;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean updateDisponible() {
		return updateDisponible;
	}

	public boolean updateObligatorio() {
		return updateObligatorio;
	}

}
