/*
 * Makes a ClasificadorValor, including its two flags and its children, transportable in an Android
 * Parcel. writeToParcel emits the scalar fields, then each flag as a one-element boolean array,
 * then the children inside a one-element Object array. readFromParcel, reached through CREATOR,
 * consumes that same sequence.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.ubika.model.ClasificadorValor;

import java.util.Collection;
import java.util.Vector;

public class ClasificadorValorParcelable extends ClasificadorValor implements Parcelable {

    public static final int ID_NO_PADRE = -1;

    /**
     * The order of the copies here is free; only the parcel read and write orders must agree.
     */
    public ClasificadorValorParcelable(ClasificadorValor clasificadorValor) {
        super();

        setId(clasificadorValor.getId());
        setIdClasificador(clasificadorValor.getIdClasificador());
        setName(clasificadorValor.getName());
        setParentId(clasificadorValor.getParentId());
        setPrincipal(clasificadorValor.isPrincipal());
        setUrlBigIcon(clasificadorValor.getUrlBigIcon());
        setUrlSmallIcon(clasificadorValor.getUrlSmallIcon());
        setValor(clasificadorValor.isValor());
        setHijos(clasificadorValor.getHijos());

    }

    public ClasificadorValorParcelable(Parcel parcel) {
        readFromParcel(parcel);
    }

    private void readFromParcel(Parcel parcel) {
        setId(parcel.readInt());
        setIdClasificador(parcel.readInt());
        setName(parcel.readString());
        setUrlSmallIcon(parcel.readString());
        setUrlBigIcon(parcel.readString());
        setParentId(parcel.readInt());

        // Each flag travels as a single-element boolean array, so it is read back into a fresh
        // array of length one.
        boolean[] array1 = new boolean[1];
        parcel.readBooleanArray(array1);
        setPrincipal(array1[0]);

        boolean[] array2 = new boolean[1];
        parcel.readBooleanArray(array2);
        setValor(array2[0]);

        // hijos are read back from the collection stored as the single element of the parceled array.
        Vector hijos = new Vector<>();
        // This class's loader is passed so the parceled child objects can be resolved when the
        // array is unpacked.
        Object[] readArray = parcel.readArray(getClass().getClassLoader());

        // A null children collection on the write side comes back as an empty Vector rather than
        // null.
        if (readArray[0] != null) {
            hijos.addAll((Collection) readArray[0]);
        }

        setHijos(hijos);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is id, classifier id, name, small icon, big icon, parent id, the two flags,
        // then children, mirroring readFromParcel step for step.
        dest.writeInt(getId());
        dest.writeInt(getIdClasificador());
        dest.writeString(getName());
        dest.writeString(getUrlSmallIcon());
        dest.writeString(getUrlBigIcon());
        dest.writeInt(getParentId());

        boolean[] array1 = new boolean[1];
        array1[0] = isPrincipal();
        dest.writeBooleanArray(array1);

        boolean[] array2 = new boolean[1];
        array2[0] = isValor();
        dest.writeBooleanArray(array2);

        Object[] array3 = new Object[1];
        array3[0] = getHijos();
        dest.writeArray(array3);
    }

    public static final Creator<ClasificadorValorParcelable> CREATOR = new Creator<ClasificadorValorParcelable>() {
        public ClasificadorValorParcelable createFromParcel(Parcel parcel) {
            return new ClasificadorValorParcelable(parcel);
        }

        public ClasificadorValorParcelable[] newArray(int size) {
            return new ClasificadorValorParcelable[size];
        }
    };
}
