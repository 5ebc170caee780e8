/*
 * Turns a tree ModelNode into an Android Parcelable. The wrapping constructor copies level,
 * parent, selected, texto and type, and builds data by reflection as a dataType instance made from
 * the original data. writeToParcel writes data and parent as nested Parcelables, so the whole
 * ancestor chain is parceled recursively. CREATOR rebuilds a node in that same order.
 */
package com.prirevio.ubika.platform.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirevio.util.ui.tree.ModelNode;

import java.lang.reflect.Constructor;

public class ModelNodeParcelable extends ModelNode implements Parcelable {

    private Class<?> dataType;

    /**
     * dataType is not parceled, so it is always null here; the data slot written by
     * writeToParcel is always read back.
     */
    public ModelNodeParcelable(Parcel parcel) {

        data = parcel.readParcelable(ModelNodeParcelable.class.getClassLoader());
        level = parcel.readInt();
        parent = (ModelNode) parcel.readParcelable(ModelNodeParcelable.class.getClassLoader());
        // selected is read as a boxed value, matching writeValue on the write side, so a null flag
        // survives the round trip.
        selected = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        texto = parcel.readString();
        type = parcel.readInt();
    }

    public ModelNodeParcelable(ModelNode node, Class<?> dataType) {

        // A null node yields an instance with every field left at its default and no dataType.
        if (node != null)  {

            this.dataType = dataType;

            if (dataType != null) {
                try {
                    // Looks for a public constructor whose single parameter type is exactly the
                    // runtime class of node.data. If none exists, or node.data is null, the
                    // exception is caught and data stays unassigned.
                    Constructor<?> constructor = dataType.getConstructor(new Class<?>[] {node.data.getClass()});
                    data = constructor.newInstance(new Object[] {node.data});
                }
                catch (Exception e) {}
            }
            level = node.level;
            parent = node.parent;
            selected = node.selected;
            texto = node.texto;
            type = node.type;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * data and parent are always written, possibly as null, so the entries match what the
     * reader consumes; parent must be a ModelNodeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable((Parcelable) data, 0);
        dest.writeInt(level);
        dest.writeParcelable((ModelNodeParcelable) parent, 0);
        dest.writeValue(selected);
        dest.writeString(texto);
        dest.writeInt(type);
    }

    public Class<?> getDataType() {
        return dataType;
    }

    public void setDataType(Class<?> dataType) {
        this.dataType = dataType;
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object);
    }

    public static final Parcelable.Creator<ModelNodeParcelable> CREATOR = new Parcelable.Creator<ModelNodeParcelable>() {
        public ModelNodeParcelable createFromParcel(Parcel parcel) {
            return new ModelNodeParcelable(parcel);
        }

        public ModelNodeParcelable[] newArray(int size) {
            return new ModelNodeParcelable[size];
        }
    };

}
