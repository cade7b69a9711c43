/*
 * Parses one JSON value into a typed result, with classId choosing how: 0 reads a point, 1 a
 * packed ARGB color int, 2 a Float, 3 a rounded Integer, 4 a point that accepts several token
 * shapes, and any other id a ScaleXY. The static block builds one shared instance per id, exposed
 * through the INSTANCE fields. The scale argument multiplies every result except the color.
 */
package com.airbnb.lottie.parser;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.ScaleXY;
import com.applovin.impl.a5$$ExternalSyntheticOutline0;

public final class PathParser implements ValueParser {
    public static final PathParser INSTANCE;
    public static final PathParser INSTANCE_1;
    public static final PathParser INSTANCE_2;
    public static final PathParser INSTANCE_3;
    public static final PathParser INSTANCE_4;
    public static final PathParser INSTANCE_5;
    public final int classId;

    static {
        final PathParser colorParser = new PathParser(1);
        INSTANCE_1 = colorParser;
        PathParser floatParser = new PathParser(2);
        INSTANCE_2 = floatParser;
        PathParser integerParser = new PathParser(3);
        INSTANCE_3 = integerParser;
        PathParser pointParser = new PathParser(0);
        INSTANCE = pointParser;
        PathParser flexiblePointParser = new PathParser(4);
        INSTANCE_4 = flexiblePointParser;
        PathParser scaleParser = new PathParser(5);
        INSTANCE_5 = scaleParser;
    }

    public PathParser(int classId) {
        this.classId = classId;
    }

    @Override // com.airbnb.lottie.parser.ValueParser
    public final Object parse(JsonReader jsonReader, float scale) {
        switch (this.classId) {
            case 0:
                return JsonUtils.jsonToPoint(jsonReader, scale);
            case 1:
                // When peek reports token code 1 the components sit inside an enclosing array, so
                // this beginArray is matched by the endArray after they are read.
                boolean isColorArray = jsonReader.peek() == 1;
                if (isColorArray) {
                    jsonReader.beginArray();
                }
                double red = jsonReader.nextDouble();
                double green = jsonReader.nextDouble();
                double blue = jsonReader.nextDouble();
                // Alpha is read only when the next token has code 7; otherwise it defaults to 1.0,
                // which the scaling below turns into 255 when the color components are fractional.
                double alpha = jsonReader.peek() == 7 ? jsonReader.nextDouble() : 1.0d;
                if (isColorArray) {
                    jsonReader.endArray();
                }
                // Components given in the 0..1 range are scaled up to 0..255
                if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
                    red *= 255.0d;
                    green *= 255.0d;
                    blue *= 255.0d;
                    if (alpha <= 1.0d) {
                        alpha *= 255.0d;
                    }
                }
                return Integer.valueOf(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            case 2:
                return Float.valueOf(JsonUtils.valueFromObject(jsonReader) * scale);
            case 3:
                // The scaled value is rounded to the nearest int, so 2.5 becomes 3 and 2.4 becomes
                // 2.
                return Integer.valueOf(Math.round(JsonUtils.valueFromObject(jsonReader) * scale));
            case 4:
                int peek = jsonReader.peek();
                if (peek == 1) {
                    return JsonUtils.jsonToPoint(jsonReader, scale);
                }
                if (peek == 3) {
                    return JsonUtils.jsonToPoint(jsonReader, scale);
                }
                // Codes 1 and 3 both go to jsonToPoint above. Code 7 is the only other shape
                // accepted, and anything else fails with the token named in the message.
                if (peek != 7) {
                    throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(a5$$ExternalSyntheticOutline0.stringValueOf$2(peek)));
                }
                PointF pointF = new PointF(((float) jsonReader.nextDouble()) * scale, ((float) jsonReader.nextDouble()) * scale);
                // Only the first two numbers form the point; any remaining values in the current
                // container are skipped so the reader ends past them.
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                return pointF;
            default:
                boolean isScaleArray = jsonReader.peek() == 1;
                if (isScaleArray) {
                    jsonReader.beginArray();
                }
                float scaleX = (float) jsonReader.nextDouble();
                float scaleY = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                if (isScaleArray) {
                    jsonReader.endArray();
                }
                // The raw numbers are divided by 100 before scaling, so 100 and 50 with scale 1
                // give 1.0 and 0.5.
                return new ScaleXY((scaleX / 100.0f) * scale, (scaleY / 100.0f) * scale);
        }
    }
}
