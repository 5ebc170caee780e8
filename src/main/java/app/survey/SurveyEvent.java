/*
 * Immutable value pairing an alias with an integer type code, created only through three factories
 * that fix the type at 1, 2 or 3, and passed between components as a Parcelable. Equality and
 * hashing cover both fields.
 */
package app.survey;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyEvent implements Parcelable {
	private final String alias;
	private final int type;

	/**
	 * Reads the fields in the order writeToParcel writes them, alias then type; changing either
	 * side alone misaligns the parcel.
	 */
	protected SurveyEvent(Parcel in) {

		alias = in.readString();
		type = in.readInt();
	}

	public static final Creator<SurveyEvent> CREATOR = new Creator<SurveyEvent>() {
		@Override
		public SurveyEvent createFromParcel(Parcel in) {
			return new SurveyEvent(in);
		}

		@Override
		public SurveyEvent[] newArray(int size) {
			return new SurveyEvent[size];
		}
	};

	private SurveyEvent(String alias, int type) {
		this.alias = alias;
		this.type = type;
	}

	public static SurveyEvent ofType2(String alias) {
		return new SurveyEvent(alias, 2);
	}

	public static SurveyEvent ofType3(String alias) {
		return new SurveyEvent(alias, 3);
	}

	public static SurveyEvent ofType1(String alias) {
		return new SurveyEvent(alias, 1);
	}

	public String getAlias() {
		return alias;
	}

	public int getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SurveyEvent that = (SurveyEvent) o;

		// A null alias would throw here and in hashCode.
		return type == that.type && alias.equals(that.alias);
	}

	@Override
	public int hashCode() {
		int result = alias.hashCode();
		// Example: alias "a" hashes to 97, so type 2 gives 31 * 97 + 2 = 3009.
		result = 31 * result + type;
		return result;
	}

	@Override
	public String toString() {
		return "SurveyEvent{" +
				"alias='" + alias + '\'' +
				", type=" + type +
				'}';
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {

		parcel.writeString(alias);
		parcel.writeInt(type);
	}
}
