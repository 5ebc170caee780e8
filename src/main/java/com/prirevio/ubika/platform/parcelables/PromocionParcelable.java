/*
 * Carries a Promocion, with its classifier values and its branch, across Android Parcels. The copy
 * constructor transfers twenty-two values from a model promotion, and toParcelable does that for a
 * whole Vector. writeToParcel writes twenty scalar fields, the valores list and a wrapped branch.
 * The Parcel constructor, reached through CREATOR, reads them back in that sequence.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.ubika.model.Promocion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public class PromocionParcelable extends Promocion implements Parcelable {
	
	public PromocionParcelable(Parcel parcel) {
		setId(parcel.readInt());
		setName(parcel.readString());
		setDescription(parcel.readString());
		setDescription2(parcel.readString());
		// typeIcon, numberIcon and patternSet travel through writeValue and readValue, which tag
		// the type and allow null, unlike writeInt and readInt.
		setTypeIcon((Integer) parcel.readValue(Integer.class.getClassLoader()));
		setNumberIcon((Integer) parcel.readValue(Integer.class.getClassLoader()));
		setDistance(parcel.readDouble());
		setDiscountValue(parcel.readInt());
		setThumbnailSmall(parcel.readString());
		setThumbnailBig(parcel.readString());
		setDescHtml(parcel.readString());
		setDestaque(parcel.readInt());
		setLegal(parcel.readString());
		setSocialStyle(parcel.readString());
		setImage1(parcel.readString());
		setAlineacion(parcel.readInt());
		setDestaqueImg(parcel.readString());
		setPromoURL(parcel.readString());
		setPatternSet((Integer) parcel.readValue(Integer.class.getClassLoader()));
		setCantidad(parcel.readInt());

		Vector valores = new Vector<>();
		// readList appends each element written by writeList into a fresh Vector, so a null or
		// empty list comes back empty.
		parcel.readList(valores, Vector.class.getClassLoader());

		setValores(valores);
		// The branch is read back as a SucursalParcelable or as null, mirroring the conditional
		// wrap in writeToParcel.
		setSucursal((SucursalParcelable) parcel.readParcelable(SucursalParcelable.class.getClassLoader()));
	}

	public PromocionParcelable(Promocion promocion) {
		setId(promocion.getId());
		setName(promocion.getName());
		setDescription(promocion.getDescription());
		setDescription2(promocion.getDescription2());
		setTypeIcon(promocion.getTypeIcon());
		setNumberIcon(promocion.getNumberIcon());
		setDistance(promocion.getDistance());
		setDiscountValue(promocion.getDiscountValue());
		setThumbnailSmall(promocion.getThumbnailSmall());
		setThumbnailBig(promocion.getThumbnailBig());
		setDescHtml(promocion.getDescHtml());
		setDestaque(promocion.getDestaque());
		setLegal(promocion.getLegal());
		setSocialStyle(promocion.getSocialStyle());
		setImage1(promocion.getImage1());
		setAlineacion(promocion.getAlineacion());
		setDestaqueImg(promocion.getDestaqueImg());
		setPromoURL(promocion.getPromoURL());
		setPatternSet(promocion.getPatternSet());
		setCantidad(promocion.getCantidad());
		// valores and sucursal are passed through as given; the branch is wrapped only at write
		// time.
		setValores(promocion.getValores());
		setSucursal(promocion.getSucursal());
	}

	/**
	 * Builds one wrapper per promotion in iteration order; an empty vector gives an empty list.
	 */
	public static Collection<PromocionParcelable> toParcelable(Vector<Promocion> list) {
    	
    	ArrayList<PromocionParcelable> listPromocionParcelable = new ArrayList<PromocionParcelable>();
    	for (Promocion promocion : list) {
    		PromocionParcelable promocionParcelable = new PromocionParcelable(promocion);
    		listPromocionParcelable.add(promocionParcelable);
		}
    	return listPromocionParcelable;
    }

	/**
	 * No file descriptors are included, so no content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Fields must be written in the same order the Parcel constructor reads them; adding a
		// field on one side only shifts every later read.
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeString(this.description2);
		dest.writeValue(this.typeIcon);
		dest.writeValue(this.numberIcon);
		dest.writeDouble(this.distance);
		dest.writeInt(this.discountValue);
		dest.writeString(this.thumbnailSmall);
		dest.writeString(this.thumbnailBig);
		dest.writeString(this.descHtml);
		dest.writeInt(this.destaque);
		dest.writeString(this.legal);
		dest.writeString(this.socialStyle);
		dest.writeString(this.image1);
		dest.writeInt(this.alineacion);
		dest.writeString(this.destaqueImg);
		dest.writeString(this.promoURL);
		dest.writeValue(this.patternSet);
		dest.writeInt(this.cantidad);
		dest.writeList(this.valores);
		// sucursal is wrapped when present; a null sucursal is written as a null
		// parcelable.
		dest.writeParcelable(this.sucursal == null ? null : new SucursalParcelable(this.sucursal), 0);
	}

	public static final Creator<PromocionParcelable> CREATOR = new Creator<PromocionParcelable>() {
		public PromocionParcelable createFromParcel(Parcel parcel) {
			return new PromocionParcelable(parcel);
		}

		public PromocionParcelable[] newArray(int size) {
			return new PromocionParcelable[size];
		}
	};
}
