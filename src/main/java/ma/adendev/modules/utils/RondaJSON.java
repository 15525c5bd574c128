/*
 * Represents one message as a set of public fields and converts it to and from a JSON object
 * encoded as UTF-8 bytes. persist writes a fixed set of keys. unpersist reads back only the keys
 * present and leaves every other field at its default. The byte form decodes the text and then
 * delegates to the string form. The construction time drives the ordering in compareTo.
 */
package ma.adendev.modules.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RondaJSON implements Comparable<RondaJSON> {
    public String servercards,clientcards;
    public boolean isFirstMoveForServer=false;
    public int onDarba;
    /**
     * Starts as an empty list, not null. persist omits the key when the list is empty, and
     * unpersist then keeps this empty list, so an empty list comes back empty.
     */
    public List<String> dcards=new ArrayList<>();
    public String restcards;
    public int type, code;
    /**
     * The default constructor sets this to milliseconds since the epoch. persist never writes it,
     * so a decoded object carries the time it was decoded, not the time it was built.
     */
    public long time;
    public boolean finished = false, done = false;
    /**
     * sender and pKey, like finished and done, are not written by persist and come back as
     * defaults after a round trip.
     */
    public String origin, sender, filename, chatmessage, params, pKey;

    public RondaJSON() {
        time = (new Date()).getTime();
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public void print() {
    }

    public byte[] persist() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", type);
            jsonObject.put("onDarba", onDarba);
            jsonObject.put("servercards", servercards);
            jsonObject.put("clientcards", clientcards);
            jsonObject.put("restcards", restcards);
            jsonObject.put("isFirstMoveForServer", isFirstMoveForServer);
            jsonObject.put("params", params);
            jsonObject.put("origin", origin);

            if(dcards!=null && !dcards.isEmpty()){
                JSONArray cardsJSON=new JSONArray(dcards);
                jsonObject.put("dcards", cardsJSON);
            }

            jsonObject.put("filename", filename);
            jsonObject.put("code", code);
            jsonObject.put("chatmessage", chatmessage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Encoding as UTF-8 explicitly keeps the bytes matching what unpersist(byte[]) decodes,
        // whatever the platform default charset is.
        return jsonObject.toString().getBytes(Charset.forName("UTF-8"));
    }

    public static RondaJSON unpersist(String pString) {
        RondaJSON rondaJSON = new RondaJSON();
        JSONObject jsonObject = null;
        try {
            // Unparsable text throws here, before any field is set, and yields a default message.
            // Later, a key holding a value of the wrong type stops reading at that key but keeps
            // the fields already set.
            jsonObject = new JSONObject(pString);

            if (jsonObject.has("type"))
                rondaJSON.type = jsonObject.getInt("type");

            if (jsonObject.has("onDarba"))
                rondaJSON.onDarba = jsonObject.getInt("onDarba");


            if (jsonObject.has("servercards"))
                rondaJSON.servercards = jsonObject.getString("servercards");


            if (jsonObject.has("clientcards"))
                rondaJSON.clientcards = jsonObject.getString("clientcards");

            if (jsonObject.has("restcards"))
                rondaJSON.restcards= jsonObject.getString("restcards");

            if (jsonObject.has("params"))
                rondaJSON.params= jsonObject.getString("params");

            if (jsonObject.has("origin"))
                rondaJSON.origin= jsonObject.getString("origin");

            if (jsonObject.has("isFirstMoveForServer"))
                rondaJSON.isFirstMoveForServer= jsonObject.getBoolean("isFirstMoveForServer");

            if (jsonObject.has("dcards")) {
                // A fresh list replaces the initial one, so the decoded cards are not mixed with
                // anything already held.
                rondaJSON.dcards= new ArrayList<>();
               JSONArray ja=jsonObject.getJSONArray("dcards");
                for(int i=0;i<ja.length();i++){
                    rondaJSON.dcards.add((String) ja.get(i));
                }
            }

            if (jsonObject.has("filename"))
                rondaJSON.filename= jsonObject.getString("filename");

            if (jsonObject.has("code"))
                rondaJSON.code = jsonObject.getInt("code");

            if (jsonObject.has("chatmessage"))
                rondaJSON.chatmessage = jsonObject.getString("chatmessage");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rondaJSON;
    }

    public static RondaJSON unpersist(byte[] pBytes) {

        // Null input yields a default object instead of throwing.
        if (pBytes == null)
            return new RondaJSON();

        String message = null;
        try {
            message = new String(pBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new RondaJSON();
        }

        return unpersist(message);
    }

    /**
     * Two messages stamped in the same millisecond compare as 0, so a sorted set would keep only
     * one of them.
     */
    @Override
    public int compareTo(RondaJSON other) {
        // The earlier time sorts first.
        return Long.compare(this.time, other.time);
    }

    /**
     * time is not set here and stays 0, so an object built this way sorts before every one made
     * with the default constructor.
     */
    public RondaJSON(boolean pFinished) {
        this.finished = pFinished;
    }

}
