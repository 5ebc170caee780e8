/*
 * Carries a branch address (Sucursal.Direccion) across Android Parcels as five strings, written
 * and read in one fixed order.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.ubika.model.Sucursal;

public class DireccionParcelable extends Sucursal.Direccion implements Parcelable {

    public DireccionParcelable(Parcel parcel) {
        // Reads in writeToParcel's order: calle, numero, localidad, provincia, pais.
        setCalle(parcel.readString());
        setNumero(parcel.readString());
        setLocalidad(parcel.readString());
        setProvincia(parcel.readString());
        setPais(parcel.readString());
    }

    public DireccionParcelable(Sucursal.Direccion direccion) {
        // A null address is accepted and leaves every field unset, so the wrapper then parcels
        // whatever the base class holds by default. SucursalParcelable relies on this when its own
        // address is null.
        if (direccion != null) {
            setCalle(direccion.getCalle());
            setNumero(direccion.getNumero());
            setLocalidad(direccion.getLocalidad());
            setPais(direccion.getPais());
            setProvincia(direccion.getProvincia());
        }
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.calle);
        dest.writeString(this.numero);
        dest.writeString(this.localidad);
        dest.writeString(this.provincia);
        dest.writeString(this.pais);
    }

    public static final Creator<DireccionParcelable> CREATOR = new Creator<DireccionParcelable>() {
        public DireccionParcelable createFromParcel(Parcel parcel) {
            return new DireccionParcelable(parcel);
        }

        public DireccionParcelable[] newArray(int size) {
            return new DireccionParcelable[size];
        }
    };
}
