/*
 * Bean for a branch: id, name, a structured Direccion alongside a ready-made full address string,
 * phone, optional coordinates, URL and description. Coordinates are boxed Doubles, so null can
 * mean unknown, which hasLocation tests. Direccion's toString builds one address line from its
 * parts.
 */
package com.prirevio.ubika.model;

/**
 * A branch (sucursal) where a promotion applies: its address, phone and coordinates.
 */
public class Sucursal {

	/**
	 * Street address of a branch.
	 */
	public static class Direccion {

		/**
		 * Fields are protected, so subclasses may set them without the setters.
		 */
		protected String calle;
		protected String numero;
		protected String localidad;
		protected String provincia;
		protected String pais;

		public String getCalle() {
			return calle;
		}

		public void setCalle(String calle) {
			this.calle = calle;
		}

		public String getNumero() {
			return numero;
		}

		public void setNumero(String numero) {
			this.numero = numero;
		}

		public String getLocalidad() {
			return localidad;
		}

		public void setLocalidad(String localidad) {
			this.localidad = localidad;
		}

		public String getProvincia() {
			return provincia;
		}

		public void setProvincia(String provincia) {
			this.provincia = provincia;
		}

		public String getPais() {
			return pais;
		}

		public void setPais(String pais) {
			this.pais = pais;
		}

		/**
		 * Trims trailing whitespace from calle and numero, storing the trimmed values back on the
		 * object, and skips any null part. Example: "Main  ", "12", "Town", "State" gives "Main 12,
		 * Town, State".
		 */
		@Override
		public String toString() {

			// Only trailing whitespace goes; leading and inner spaces stay, so " Main  St "
			// becomes " Main  St". Once trimmed, later calls to getCalle return the shorter text.
			setCalle(calle != null ? calle.replaceAll("\\s+$", "") : null);
			setNumero(numero != null ? numero.replaceAll("\\s+$", "") : null);

			// pais is never part of the text. A null provincia leaves a trailing ", " after
			// localidad: "Main", "12", "Town", null gives "Main 12, Town, ". With every part null
			// the result is empty.
			return (this.calle != null ? this.calle + " " : "") +
				(this.numero != null ? this.numero + ", " : "") +
				(this.localidad != null ? this.localidad + ", " : "") +
				(this.provincia != null ? this.provincia : "");
		}
	}

	protected int sucursalId;
	protected String nombre;
	protected Direccion direccion;
	/**
	 * Kept separately from direccion; nothing here keeps the two in step.
	 */
	protected String direccionCompleta;
	protected String telefono;
	/**
	 * Null when unknown. hasLocation needs both coordinates, so a branch with only a latitude
	 * counts as having no location.
	 */
	protected Double latitud;
	protected Double longitud;
	protected String url;
	protected String descripcion;

	public boolean hasLocation() {
		return latitud != null && longitud != null;
	}

	public int getSucursalId() {
		return sucursalId;
	}

	public void setSucursalId(int sucursalId) {
		this.sucursalId = sucursalId;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Direccion getDireccion() {
		return direccion;
	}

	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	public String getDireccionCompleta() {
		return direccionCompleta;
	}

	public void setDireccionCompleta(String direccionCompleta) {
		this.direccionCompleta = direccionCompleta;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public Double getLatitud() {
		return latitud;
	}

	public void setLatitud(Double latitud) {
		this.latitud = latitud;
	}

	public Double getLongitud() {
		return longitud;
	}

	public void setLongitud(Double longitud) {
		this.longitud = longitud;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
