// Stand-in for Crashlytics' CrashlyticsReportJsonTransform (shrinker name): a(reader) reads one JSON
// value into maps, lists, strings, numbers, booleans and nulls, c(reader) a string list; a_2 is its
// ObjectParser.
package wg;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class a {
    public static Object a(JsonReader reader) {
        try {
            switch (reader.peek()) {
                case BEGIN_OBJECT:
                    Map<String, Object> map = new LinkedHashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) map.put(reader.nextName(), a(reader));
                    reader.endObject();
                    return map;
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) list.add(a(reader));
                    reader.endArray();
                    return list;
                case NUMBER:
                    return reader.nextDouble();
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    reader.nextNull();
                    return null;
                default:
                    return reader.nextString();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Object c(JsonReader reader) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) list.add(reader.nextString());
        reader.endArray();
        return list;
    }

    public interface a_2 {
        Object b(JsonReader reader) throws IOException;
    }
}
