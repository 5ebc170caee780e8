/*
 * Carries a branch (Sucursal) across Android Parcels and nests its address as a
 * DireccionParcelable. The copy constructor takes values from a model branch, and writeToParcel
 * and the Parcel constructor share one field order.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.ubika.model.Sucursal;

public class SucursalParcelable extends Sucursal implements Parcelable {

	public SucursalParcelable(Parcel parcel) {
		setSucursalId(parcel.readInt());
		setNombre(parcel.readString());
		// The address always comes back as a DireccionParcelable. writeToParcel wraps it even when
		// it is null, so a missing address returns as an address with unset fields rather than
		// null.
		setDireccion((DireccionParcelable) parcel.readParcelable(DireccionParcelable.class.getClassLoader()));
		setDireccionCompleta(parcel.readString());
		setTelefono(parcel.readString());
		// Coordinates go through writeValue and readValue as boxed Doubles, so a null latitude or
		// longitude survives the round trip.
		setLatitud((Double) parcel.readValue(Double.class.getClassLoader()));
		setLongitud((Double) parcel.readValue(Double.class.getClassLoader()));
		setUrl(parcel.readString());
		setDescripcion(parcel.readString());
	}

	public SucursalParcelable(Sucursal sucursal) {

		setSucursalId(sucursal.getSucursalId());
		setNombre(sucursal.getNombre());
		setDireccionCompleta(sucursal.getDireccionCompleta());
		// The address is stored unwrapped here; wrapping happens only in writeToParcel.
		setDireccion(sucursal.getDireccion());
		setTelefono(sucursal.getTelefono());
		setLatitud(sucursal.getLatitud());
		setLongitud(sucursal.getLongitud());
		setUrl(sucursal.getUrl());
		setDescripcion(sucursal.getDescripcion());
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.sucursalId);
		dest.writeString(this.nombre);
		dest.writeParcelable(new DireccionParcelable(this.direccion), 0);
		dest.writeString(this.direccionCompleta);
		dest.writeString(this.telefono);
		dest.writeValue(this.latitud);
		dest.writeValue(this.longitud);
		dest.writeString(this.url);
		dest.writeString(this.descripcion);
	}

	public static final Creator<SucursalParcelable> CREATOR = new Creator<SucursalParcelable>() {
		public SucursalParcelable createFromParcel(Parcel parcel) {
			return new SucursalParcelable(parcel);
		}

		public SucursalParcelable[] newArray(int size) {
			return new SucursalParcelable[size];
		}
	};
}
