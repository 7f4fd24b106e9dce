/*
 * Reads the current weather from a JSON node once, in the constructor, and exposes the values
 * through getters.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/** The current weather of the establishment (data.weather.now). */
public class Clase_weather_now {

    private String Icon;
    private String Name_status;
    private double Temperature_current_celsius;
    private double Temperature_current_farenheit;

    public Clase_weather_now(JsonNode node) {
        // textValue gives null when a field is absent or not a string, so icon and status may be
        // null.
        Icon = node.path("icon").textValue();
        Name_status = node.path("status").textValue();
        // asDouble reads a missing field as 0.0, so an absent temperature looks the same as zero
        // degrees.
        Temperature_current_celsius = node.path("temperatureCelsius").asDouble();
        Temperature_current_farenheit = node.path("temperatureFahrenheit").asDouble();
    }

    public String getIcon() {
        return Icon;
    }

    /** A string key of the weather status, shown through Obtener_String_Key. */
    public String getName_status() {
        return Name_status;
    }

    public double getTemperature_current_celsius() {
        return Temperature_current_celsius;
    }

    public double getTemperature_current_farenheit() {
        return Temperature_current_farenheit;
    }
}
