/*
 * Lets a promotion filter from PromocionesV2Request travel in an Android Parcel. The copy
 * constructor takes the four filter fields from a request filter and writeToParcel writes them.
 * The Parcel constructor, called by CREATOR, reads them back.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.ubika.core.ws.PromocionesV2Request;

public class FiltroPromocionParcelable extends PromocionesV2Request.FiltroPromocion implements Parcelable
{
	public FiltroPromocionParcelable(Parcel parcel) {
		// The order prioridad, promocionId, searchText, sucursalId must match writeToParcel
		// exactly, since a Parcel identifies values only by position.
		setPrioridad(parcel.readInt());
		setPromocionId(parcel.readInt());
		setSearchText(parcel.readString());
		setSucursalId(parcel.readInt());
	}

	public FiltroPromocionParcelable(PromocionesV2Request.FiltroPromocion filtroPromocion) {
		// A null filter fails here, on the first getter call.
		setPrioridad(filtroPromocion.getPrioridad());
		setPromocionId(filtroPromocion.getPromocionId());
		setSearchText(filtroPromocion.getSearchText());
		setSucursalId(filtroPromocion.getSucursalId());
	}


	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeInt(getPrioridad());
		dest.writeInt(getPromocionId());
		dest.writeString(getSearchText());
		dest.writeInt(getSucursalId());
	}

	public static final Creator<FiltroPromocionParcelable> CREATOR = new Creator<FiltroPromocionParcelable>() {
		@Override
		public FiltroPromocionParcelable createFromParcel(Parcel parcel) {
			return new FiltroPromocionParcelable(parcel);
		}

		@Override
		public FiltroPromocionParcelable[] newArray(int size)
		{
			return new FiltroPromocionParcelable[size];
		}
	};


}
