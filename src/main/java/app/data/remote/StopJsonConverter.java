/*
 * Rewrites a stop-arrivals JSON object with Spanish keys into the shape {stop:{name,code,lines},
 * times:[{service,type,time,destination}]}. Input without that shape is returned unchanged.
 * CipherDecryptor runs every decrypted body through here.
 */
package app.data.remote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StopJsonConverter {


    /**
     * Only an object with a "nombre" key is rebuilt. Text that is not a JSON object, or an object
     * missing a field that buildStopJson reads, has its stack trace printed and is returned as
     * given.
     */
    public static String normalizeStop(String stopJson) {
        try {
            JSONObject obj = new JSONObject(stopJson);
            if (obj.has("nombre")) {
                return buildStopJson(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stopJson;
    }

    private static String buildStopJson(JSONObject obj) throws JSONException {
        JSONObject newObj = new JSONObject();
        JSONObject stopObj = new JSONObject();
        stopObj.put("name", obj.getString("nombre"));
        stopObj.put("code", obj.getString("codigo"));
        stopObj.put("lines", obj.getString("lineas"));
        newObj.put("stop", stopObj);
        JSONArray timesOld = obj.getJSONArray("tiempos");
        JSONArray timesNew = new JSONArray();
        // Example: {"linea":"L1","tipo":2,"tiempo":"5","trayecto":"Centro"} becomes
        // {"service":"L1","type":2,"time":"5","destination":"Centro"}, with entries kept in order.
        for (int i = 0; i < timesOld.length(); i++) {
            JSONObject timeObjOld = timesOld.getJSONObject(i);
            JSONObject timeObjNew = new JSONObject();
            timeObjNew.put("service", timeObjOld.getString("linea"));
            // getInt turns a numeric string such as "2" into 2 and throws on other text, which
            // sends the whole stop back unconverted.
            timeObjNew.put("type", timeObjOld.getInt("tipo"));
            timeObjNew.put("time", timeObjOld.getString("tiempo"));
            timeObjNew.put("destination", timeObjOld.getString("trayecto"));
            timesNew.put(timeObjNew);
        }
        newObj.put("times", timesNew);
        return newObj.toString();
    }
}
