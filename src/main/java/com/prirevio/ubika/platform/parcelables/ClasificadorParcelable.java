/*
 * Wraps a Clasificador so it can cross an Android Parcel. The copy constructor takes the five
 * fields from a model object and writeToParcel writes them. CREATOR rebuilds an instance through
 * the Parcel constructor, which reads the fields back in the same order. toParcelable converts a
 * whole Vector at once.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.ubika.model.Clasificador;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public class ClasificadorParcelable extends Clasificador implements Parcelable {

    public static final int ID_NO_PADRE = -1;

    public ClasificadorParcelable(Clasificador clasificador) {
        super();
        setId(clasificador.getId());
        setName(clasificador.getName());
        setOrder(clasificador.getOrder());
        setProgramaId(clasificador.getProgramaId());
        setUrlIcon(clasificador.getUrlIcon());
    }

    public ClasificadorParcelable(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads id, name, order, programaId and urlIcon in exactly the order writeToParcel writes
     * them. Reordering either side alone would shift every later value into the wrong field.
     */
    private void readFromParcel(Parcel parcel) {
        setId(parcel.readInt());
        setName(parcel.readString());
        setOrder(parcel.readInt());
        setProgramaId(parcel.readInt());
        setUrlIcon(parcel.readString());
    }

    /**
     * Returns a new ArrayList holding one wrapper per element, in iteration order; an empty vector
     * gives an empty list.
     */
    public static Collection<ClasificadorParcelable> toParcelable(Vector<Clasificador> list) {

        ArrayList<ClasificadorParcelable> listClasificadorParcelable = new ArrayList<ClasificadorParcelable>();
        for (Clasificador clasificador : list) {
            ClasificadorParcelable clasificadorParcelable = new ClasificadorParcelable(clasificador);
            listClasificadorParcelable.add(clasificadorParcelable);
        }
        return listClasificadorParcelable;

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeInt(getOrder());
        dest.writeInt(getProgramaId());
        dest.writeString(getUrlIcon());
    }

    public static final Creator<ClasificadorParcelable> CREATOR = new Creator<ClasificadorParcelable>() {
        public ClasificadorParcelable createFromParcel(Parcel parcel) {
            return new ClasificadorParcelable(parcel);
        }

        public ClasificadorParcelable[] newArray(int size) {
            return new ClasificadorParcelable[size];
        }
    };
}
