/*
 * Carries an app id, key and channel, and maps them to and from JSON objects with snake_case keys
 * through a Gson TypeAdapter. read() fills each field from its key and skips any other key. A
 * field stays null when its key is missing or holds null. write() emits all three keys in a fixed
 * order.
 */
package app.model.screen;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppCredentials {

    public String appId;
    public String appKey;
    public String appChannel;

    public static class AppCredentialsAdapter extends TypeAdapter<AppCredentials> {

        @Override
        public AppCredentials read(JsonReader in) throws IOException {
            AppCredentials credentials = new AppCredentials();
            in.beginObject();
            while (in.hasNext()) {
                JsonToken tokenType = in.peek();
                if (tokenType == JsonToken.NAME) {
                    String name = in.nextName();
                    switch (name) {
                        case "app_id":
                            // On a JSON null the field stays null, and the token is left for the
                            // loop's else branch to skip on the next pass. nextString() also
                            // accepts a number and returns its text, so "app_id": 42 reads as
                            // "42".
                            credentials.appId = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case "app_key":
                            credentials.appKey = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case "app_channel":
                            credentials.appChannel = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        default:
                            in.skipValue();
                    }
                } else if (tokenType == JsonToken.END_OBJECT) {
                    break;
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return credentials;
        }

        @Override
        public void write(JsonWriter out, AppCredentials value) throws IOException {
            out.beginObject();
            out.name("app_id").value(value.appId);
            out.name("app_key").value(value.appKey);
            out.name("app_channel").value(value.appChannel);
            out.endObject();
        }
    }

}
