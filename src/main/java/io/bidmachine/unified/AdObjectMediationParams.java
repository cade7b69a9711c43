/*
 * Stores mediation parameters in a string-keyed map and reads them back as typed values. Each
 * typed getter first resolves the raw object through getObjectOrNull, which falls back to the
 * default only when the key is absent. It then hands that object and the same default to the
 * DataConverter to coerce it. The map and converter are fixed at construction and shared by all
 * reads and writes.
 */
package io.bidmachine.unified;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.utils.data.DataConverter;
import io.bidmachine.utils.data.SmartDataConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * A UnifiedMediationParams implementation backed by a map of values.
 */
public class AdObjectMediationParams implements UnifiedMediationParams {

    /**
     * Held by reference, not copied, so the map given to the constructor, the one changed by put
     * and clear, and the one returned by getData are the same instance.
     */
    @NonNull
    private final Map<String, Object> params;
    @NonNull
    private final DataConverter dataConverter;

    public AdObjectMediationParams() {
        // Starts with an empty mutable HashMap and a SmartDataConverter, so put works right away.
        this(new HashMap<>(), new SmartDataConverter());
    }

    public AdObjectMediationParams(@NonNull Map<String, Object> params, @NonNull DataConverter dataConverter) {
        this.params = params;
        this.dataConverter = dataConverter;
    }

    public void clear() {
        this.params.clear();
    }

    @Override
    public boolean contains(@NonNull String key) {
        return this.params.containsKey(key);
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defValue) {
        // The default is passed twice: it is returned as the raw object when the key is missing,
        // and it is also given to the converter. For example, with the key absent and defValue
        // true, the converter receives true and true.
        return dataConverter.toBoolean(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    @Nullable
    public Boolean getBooleanOrNull(@NonNull String key, @Nullable Boolean defValue) {
        return dataConverter.toBooleanOrNull(getObjectOrNull(key, defValue), defValue);
    }

    @NonNull
    public Map<String, Object> getData() {
        // Returns the live backing map, so changes made through it are seen by every getter.
        return params;
    }

    @Override
    public double getDouble(@NonNull String key, double defValue) {
        return dataConverter.toDouble(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    @Nullable
    public Double getDoubleOrNull(@NonNull String key, @Nullable Double defValue) {
        return dataConverter.toDoubleOrNull(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    public float getFloat(@NonNull String key, float defValue) {
        return dataConverter.toFloat(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    @Nullable
    public Float getFloatOrNull(@NonNull String key, @Nullable Float defValue) {
        return dataConverter.toFloatOrNull(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    public int getInteger(@NonNull String key, int defValue) {
        return dataConverter.toInteger(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    @Nullable
    public Integer getIntegerOrNull(@NonNull String key, @Nullable Integer defValue) {
        return dataConverter.toIntegerOrNull(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    @Nullable
    public Object getObjectOrNull(@NonNull String key, @Nullable Object defValue) {
        // Uses containsKey rather than a null check, so a key explicitly mapped to null yields
        // null instead of defValue.
        if (contains(key)) {
            return this.params.get(key);
        } else {
            return defValue;
        }
    }

    @Override
    @Nullable
    public <T> T getOrNull(@NonNull String key, @Nullable T defValue) throws Exception {
        // May throw whatever the converter's toOrNull throws; this is the only getter here that
        // declares a checked exception.
        return dataConverter.toOrNull(getObjectOrNull(key, defValue), defValue);
    }

    @Override
    @Nullable
    public String getStringOrNull(@NonNull String key, @Nullable String defValue) {
        return dataConverter.toStringOrNull(getObjectOrNull(key, defValue), defValue);
    }

    public void put(@NonNull String key, @NonNull Object value) {
        // Replaces any earlier value stored under the same key.
        this.params.put(key, value);
    }

}
