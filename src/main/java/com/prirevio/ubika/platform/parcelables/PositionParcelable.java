/*
 * Wraps a Position for Android Parcels, but only latitude, longitude and timestamp cross the
 * parcel. The cell fields and name copied by the wrapping constructor are not written.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.ubika.util.location.Position;

public class PositionParcelable extends Position implements Parcelable {

	/**
	 * A null position fails here, on its first getter call.
	 */
	public PositionParcelable(Position position) {
		super();

		setIdRadio(position.getIdRadio());
		setLac(position.getLac());
		setLat(position.getLatitude());
		setLng(position.getLongitude());
		setMcc(position.getMcc());
		setMnc(position.getMnc());
		setName(position.getName());
		setTimeStamp(position.getTimeStamp());
	}

	public PositionParcelable(Parcel parcel) {
		readFromParcel(parcel);
	}

	private void readFromParcel(Parcel parcel) {
		// Reads lat, lng and timestamp in the write order; a rebuilt instance keeps the base-class
		// defaults for every other field.
		setLat(parcel.readDouble());
		setLng(parcel.readDouble());
		setTimeStamp(parcel.readLong());
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(getLatitude());
		dest.writeDouble(getLongitude());
		dest.writeLong(getTimeStamp());
	}

	public static final Creator<PositionParcelable> CREATOR = new Creator<PositionParcelable>() {
		public PositionParcelable createFromParcel(Parcel parcel) {
			return new PositionParcelable(parcel);
		}

		public PositionParcelable[] newArray(int size) {
			return new PositionParcelable[size];
		}
	};
}
