/*
 * Holds the result of an age check and converts it to and from JSON through a hand-written Gson
 * TypeAdapter. read() walks one JSON object key by key, fills the field that matches each key and
 * skips every other key. write() always emits all five keys in a fixed order. On the way in,
 * read() replaces null numbers and booleans with fixed defaults.
 */
package app.model.screen;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 年龄验证
 *
 */
public class AgeVerification {

    public int result;
    public String birthday;
    public int age;
    public boolean limit;
    public int remainTime;

    public static class AgeVerificationAdapter extends TypeAdapter<AgeVerification> {

        @Override
        public AgeVerification read(JsonReader in) throws IOException {
            AgeVerification ageVerification = new AgeVerification();
            in.beginObject();
            while (in.hasNext()) {
                JsonToken tokenType = in.peek();
                if (tokenType == JsonToken.NAME) {
                    String name = in.nextName();
                    switch (name) {
                        case "result":
                            // A null result becomes -1, which differs from the 0 that a missing
                            // key leaves. The null token is not consumed here: on the next pass
                            // peek() sees NULL rather than NAME, and the final else branch skips
                            // it.
                            ageVerification.result = in.peek() == JsonToken.NULL ? -1 : in.nextInt();
                            break;
                        case "birthday":
                            ageVerification.birthday = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case "age":
                            ageVerification.age = in.peek() == JsonToken.NULL ? 0 : in.nextInt();
                            break;
                        case "limit":
                            // This expression short-circuits. A null limit reads as true without
                            // calling nextBoolean(), an explicit false stays false, and a missing
                            // key leaves the field false.
                            ageVerification.limit = in.peek() == JsonToken.NULL || in.nextBoolean();
                            break;
                        case "remainTime":
                            ageVerification.remainTime = in.peek() == JsonToken.NULL ? 0 : in.nextInt();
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
            return ageVerification;
        }

        @Override
        public void write(JsonWriter out, AgeVerification value) throws IOException {
            out.beginObject();
            out.name("result").value(value.result);
            out.name("birthday").value(value.birthday);
            out.name("age").value(value.age);
            out.name("limit").value(value.limit);
            out.name("remainTime").value(value.remainTime);
            out.endObject();
        }
    }

}
