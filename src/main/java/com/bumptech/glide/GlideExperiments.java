/*
 * Keeps one shared map, experiments, that serves several uses. getOrPut uses it as a two-level
 * cache: descriptor to an inner map to one value, filled on first request. Builder keeps its own
 * map, whose kind depends on the id it gets. That map becomes the contents of a JsonObject through
 * put and build. Across produce calls, it also holds the last state of each pointer that is still
 * down. produce relies on being called once per event, in event order, because each call reads the
 * state the previous call left.
 */
package com.bumptech.glide;

import androidx.camera.core.impl.Config$_CC;
import androidx.compose.ui.input.pointer.PointerId;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputChangeEventProducer;
import androidx.compose.ui.input.pointer.PointerInputEvent;
import androidx.compose.ui.input.pointer.PointerInputEventData;
import androidx.compose.ui.input.pointer.PositionCalculator;
import androidx.compose.ui.platform.AndroidComposeView;
import com.bumptech.glide.manager.RequestTracker;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.UShort;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.internal.JsonNamesMapKt;
import kotlinx.serialization.json.internal.JsonTreeDecoder$elementName$alternativeNamesMap$1;

public final class GlideExperiments {
  /**
   * The no-arg constructor makes this a concurrent map, and the Builder constructor makes it an
   * unmodifiable copy; getOrPut writes to it, so it needs a mutable instance.
   */
  public final Map experiments;

  public GlideExperiments() {
    experiments = new ConcurrentHashMap<>(1 /* initialCapacity */);
  }

  /**
   * Copies the builder's entries into a new HashMap, so later builder changes are not seen and a
   * LinkedHashMap's insertion order is lost.
   */
  public GlideExperiments(Builder builder) {
    experiments = Collections.unmodifiableMap(new HashMap<>(builder.experiments));
  }

  public GlideExperiments(Set experimentSet) {
    experiments = new HashMap<>();
    new HashMap<>();
    // Any element makes construction fail.
    for (Object experiment : experimentSet) {
      Config$_CC.m(experiment);
      throw null;
    }
  }

  // Returns the value cached for the descriptor, computing and storing it when absent.
  public Object getOrPut(SerialDescriptor descriptor,
      JsonTreeDecoder$elementName$alternativeNamesMap$1 defaultValue) {
    // Every value goes into a descriptor's inner map under this single key, so each descriptor
    // caches at most one value.
    UShort.Companion key = JsonNamesMapKt.JsonAlternativeNamesKey;
    Map descriptorValues = (Map) experiments.get(descriptor);
    // A missing inner map and a stored null both count as a miss, so the default is computed
    // again.
    Object cached = descriptorValues != null ? descriptorValues.get(key) : null;
    if (cached != null) {
      return cached;
    }
    Object value = defaultValue.invoke();
    // The inner map is created on a descriptor's first store and reused after that.
    Object valuesForDescriptor = experiments.get(descriptor);
    if (valuesForDescriptor == null) {
      valuesForDescriptor = new ConcurrentHashMap<>(1);
      experiments.put(descriptor, valuesForDescriptor);
    }
    ((Map) valuesForDescriptor).put(key, value);
    return value;
  }

  public static final class Builder {
    public final int $r8$classId;
    public final HashMap experiments;

    public Builder(int classId) {
      $r8$classId = classId;
      // Ids 1 and 3 get insertion-ordered storage; any other id gets a HashMap with no order.
      if (classId == 1 || classId == 3) {
        experiments = new LinkedHashMap<>();
      } else {
        experiments = new HashMap<>();
      }
    }

    public JsonObject build() {
      return new JsonObject(experiments);
    }

    /**
     * Turns each raw pointer sample into a change that pairs its current values with the previous
     * ones stored for the same id. For example, pointer 5 down at uptime 100 is stored; its next
     * sample at 116 reports previous uptime 100 and previousDown true.
     */
    public RequestTracker produce(PointerInputEvent event, PositionCalculator positionCalculator) {
      List pointers = event.pointers;
      LinkedHashMap changes = new LinkedHashMap<>(pointers.size());
      int count = pointers.size();
      for (int i = 0; i < count; i++) {
        PointerInputEventData data = (PointerInputEventData) pointers.get(i);
        PointerInputChangeEventProducer.PointerInputData previousData =
            (PointerInputChangeEventProducer.PointerInputData) experiments.get(new PointerId(data.id));
        long previousUptime;
        long previousPosition;
        boolean previousDown;
        // On a pointer's first sighting, the previous uptime and position equal the current ones
        // and previousDown is false, so the change shows no movement.
        if (previousData == null) {
          previousUptime = data.uptime;
          previousPosition = data.position;
          previousDown = false;
        } else {
          // The stored position is in screen space, so it is converted to local coordinates with
          // the current calculator.
          previousPosition = ((AndroidComposeView) positionCalculator)
              .screenToLocal_MK_Hz9U(previousData.positionOnScreen);
          previousUptime = previousData.uptime;
          previousDown = previousData.down;
        }
        changes.put(new PointerId(data.id),
            new PointerInputChange(data.id, data.uptime, data.position, data.down, data.pressure,
                previousUptime, previousPosition, previousDown, data.type, data.historical,
                data.scrollDelta));
        // Only pointers that are still down are remembered; after a release, the next sample for
        // that id counts as a first sighting.
        if (data.down) {
          experiments.put(new PointerId(data.id),
              new PointerInputChangeEventProducer.PointerInputData(data.uptime,
                  data.positionOnScreen, data.down));
        } else {
          experiments.remove(new PointerId(data.id));
        }
      }
      return new RequestTracker(changes, event);
    }

    /**
     * Returns the element that was stored under the key before, or null if there was none.
     */
    public JsonElement put(String key, JsonElement element) {
      return (JsonElement) experiments.put(key, element);
    }
  }
}
