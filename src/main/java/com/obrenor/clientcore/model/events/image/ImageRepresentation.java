/*
 * Groups one image id with three Image versions (original, medium and thumbnail) into an immutable
 * value. The SerializedName keys map it to JSON for Gson. The Parcelable methods write the id and
 * then each Image in turn, delegating to Image's own parcel code, so reading back must walk the
 * same order. equals and hashCode cover the id and all three versions by delegating to Image.
 */
package com.obrenor.clientcore.model.events.image;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class ImageRepresentation implements Serializable, Parcelable
{

	private final static String TAG = ImageRepresentation.class.getName();

    /**
     * Android finds this static CREATOR to rebuild the object from a Parcel; it simply calls the
     * private Parcel constructor.
     */
    public final static Parcelable.Creator<ImageRepresentation> CREATOR = new Parcelable.Creator<ImageRepresentation>()
    {
		@Override
		public ImageRepresentation createFromParcel(Parcel in)
		{
			return new ImageRepresentation(in);
		}

		@Override
		public ImageRepresentation[] newArray(int size)
		{
			return new ImageRepresentation[size];
		}
	};

	@SerializedName("id")
	private final String		id;
	@SerializedName("original")
	private final Image			original;
	@SerializedName("medium")
	private final Image			medium;
	@SerializedName("thumbnail")
	private final Image			thumbnail;

	/**
	 * Class constructor
	 */
	public ImageRepresentation(@NonNull String id,
                               @NonNull Image original,
                               @NonNull Image medium,
                               @NonNull Image thumbnail)
	{
		this.id = id;
		this.original = original;
		this.medium = medium;
		this.thumbnail = thumbnail;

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
	private ImageRepresentation(Parcel in)
	{
		this.id = in.readString();
		// The Image class loader lets readParcelable resolve the class name that writeParcelable
		// stored. The three reads must stay in the original, medium, thumbnail order used when
		// writing.
		this.original = in.readParcelable(Image.class.getClassLoader());
		this.medium = in.readParcelable(Image.class.getClassLoader());
		this.thumbnail = in.readParcelable(Image.class.getClassLoader());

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
		dest.writeString(id);
		// The incoming flags are forwarded, so each nested Image is written with the same flags as
		// this object.
		dest.writeParcelable(original, flags);
		dest.writeParcelable(medium, flags);
		dest.writeParcelable(thumbnail, flags);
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
     * Returns the original image
     */
    public Image getOriginal() {
        return original;
    }

    /**
     * Returns the medium image
     */
    public Image getMedium() {
        return medium;
    }

    /**
     * Returns the thumbnail image
     */
    public Image getThumbnail() {
        return thumbnail;
    }

    //------------------------------------------------------------------------
	// Others
	//------------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}

		if(!(obj instanceof ImageRepresentation)) {
			return false;
		}

		ImageRepresentation imgR = (ImageRepresentation)obj;

		// Each field is compared null-safely: two nulls match, a single null fails, and otherwise
		// String or Image equals decides. Image's four-field comparison therefore sets whether two
		// versions count as equal here.
		if(id != null ? !id.equals(imgR.id) : imgR.id != null) {
			return false;
		}
		if(original != null ? !original.equals(imgR.original) : imgR.original != null) {
			return false;
		}
		if(medium != null ? !medium.equals(imgR.medium) : imgR.medium != null) {
			return false;
		}
		return thumbnail != null ? thumbnail.equals(imgR.thumbnail) : imgR.thumbnail == null;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields as equals, in id, original, thumbnail, medium order. Equal
		// objects still hash alike, but reordering would change every value produced. With only id
		// set to "a" (hash 97), the result is 97*31*31*31 = 2889727.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (original != null ? original.hashCode() : 0);
		result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
		result = 31 * result + (medium != null ? medium.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ImageRepresentation{\n" +
			   " id:" + id + "\n" +
			   "original:" + original + "\n" +
			   "medium:" + medium + "\n" +
			   "thumbnail:" + thumbnail + "\n" + '}';
	}
}
