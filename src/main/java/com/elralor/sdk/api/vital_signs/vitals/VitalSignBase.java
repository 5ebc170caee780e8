package com.elralor.sdk.api.vital_signs.vitals;

import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignType;

/**
 * <p>The Base class for vital signs that implements VitalSign to hold the type and value.</p>
 * @param <T> the vital sign's value type
 */
public abstract class VitalSignBase<T> implements VitalSign
{
    /**
     * The type code is fixed by each subclass constructor, and each subclass uses its own
     * single-bit value.
     */
    private final long type;
    /**
     * Stored as Object, so the getValue cast to T is unchecked; it holds because each subclass
     * constructor accepts only its own T.
     */
    private final Object value;

    /**
     * Package-private, so only classes in this package can pick a type code.
     */
    VitalSignBase(final long type, final Object value)
    {
        this.type = type;
        this.value = value;
    }

    /**
     * <p>Gets the value of type property.</p>
     * @return Type
     */
    @Override
    public @VitalSignType long getType()
    {
        return this.type;
    }

    /**
     * <p>Gets the value of value property.</p>
     * @return Value
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getValue()
    {
        // Returns null if the subclass was built with a null value; nothing here rejects null.
        return (T)this.value;
    }
}
