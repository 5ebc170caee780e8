/*
 * Holds the metadata of one image version as four immutable strings: url, id, a size label and a
 * byte size. The SerializedName keys map it to JSON for Gson, and Serializable allows Java
 * serialization. Parcelable lets it cross Android component boundaries by writing and reading the
 * four strings in one fixed order. Equality and hashing cover all four fields.
 */
package com.obrenor.clientcore.model.events.image;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class used to model the image data included in image events
 */
public class Image implements Serializable, Parcelable
{

	private final static String TAG = Image.class.getName();

    /**
     * Android looks up this static CREATOR to rebuild an Image from a Parcel; it delegates to the
     * private Parcel constructor.
     */
    public final static Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>()
    {
		@Override
		public Image createFromParcel(Parcel in)
		{
			return new Image(in);
		}

		@Override
		public Image[] newArray(int size)
		{
			return new Image[size];
		}
	};

	//------------------------------------------------------------------------
	// Data
	//------------------------------------------------------------------------

	@SerializedName("url")
	private final String		url;
	@SerializedName("id")
	private final String		id;
	/**
	 * The size field maps to the JSON key "type", and the byte count below takes the "size" key.
	 * Renaming either annotation changes which JSON value lands in which field.
	 */
	@SerializedName("type")
	private final String		size;
	@SerializedName("size")
    private final String		sizeInBytes;

	//------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------

	/**
	 * Class constructor
	 */
	public Image(@NonNull String url,
                 @NonNull String id,
                 @NonNull String size,
                 @NonNull String sizeInBytes)
	{
		this.url = url;
		this.id = id;
		this.size = size;
		this.sizeInBytes = sizeInBytes;

		Log.d(TAG, this.toString());
	}

	//------------------------------------------------------------------------
	// Parcelable Implementation
	//------------------------------------------------------------------------

	/**
	 * Private constructor for Parcelable support
	 *
	 * @param in Parcel
	 */
	private Image(Parcel in)
	{
		// Reads must follow the exact order writeToParcel uses: url, id, size, sizeInBytes. All
		// four are strings, so a swap would silently put one value into another field.
		this.url = in.readString();
		this.id = in.readString();
		this.size = in.readString();
		this.sizeInBytes = in.readString();

		Log.d(TAG, "parcel ctr: " + toString());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(url);
		dest.writeString(id);
		dest.writeString(size);
		dest.writeString(sizeInBytes);
    }


	//------------------------------------------------------------------------
	// Public Methods
	//------------------------------------------------------------------------

	/**
	 * Returns the image id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the image size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * Returns the image size in bytes
	 */
	public String getSizeInBytes() {
		return sizeInBytes;
	}

	/**
	 * Returns the image url
	 */
	public String getUrl() {
		return url;
	}

	//------------------------------------------------------------------------
	// Others
	//------------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}

		if(!(obj instanceof Image)) {
			return false;
		}

		Image img = (Image)obj;

		// Compares all four fields null-safely, so two images whose id is null still match when
		// the other fields agree.
		return Objects.equals(id, img.id) && Objects.equals(sizeInBytes, img.sizeInBytes) &&
			   Objects.equals(size, img.size) && Objects.equals(url, img.url);
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals uses, with null counting as 0, so equal images
		// hash alike. For example, id "a" (hash 97) with the rest null gives 97*31*31*31 =
		// 2889727.
		int result = (id != null) ? id.hashCode() : 0;
		result = 31 * result + ((sizeInBytes != null) ? sizeInBytes.hashCode() : 0);
		result = 31 * result + ((size != null) ? size.hashCode() : 0);
		result = 31 * result + ((url != null) ? url.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "Image{\n" +
			   " id:" + id + "\n" +
			   "url:" + url + "\n" +
			   "size:" + size + "\n" +
			   "sizeInBytes" + sizeInBytes + "\n" +
			   '}';
	}
}
