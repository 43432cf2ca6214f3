/*
 * Reads the sample lessons as JSON so tests can check what the screens must list.
 */
package com.fendaria;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Reads the shipped sample lessons in their readable form, to know what the screens must show. */
public final class Lessons {
    private Lessons() {
    }

    public static JsonElement read(String asset) throws IOException {
        // The asset path is resolved under src/main/lessons, relative to the directory the tests
        // run in, and the bytes are decoded as UTF-8 before parsing.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/main/lessons", asset)),
                StandardCharsets.UTF_8));
    }

    public static List<String> titles(String folder) throws IOException {
        List<String> titles = new ArrayList<>();
        // A folder's summary must be a JSON array of objects, each with a string title, and the
        // titles come back in file order.
        for (JsonElement e : read(folder + "summary").getAsJsonArray()) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }
}
