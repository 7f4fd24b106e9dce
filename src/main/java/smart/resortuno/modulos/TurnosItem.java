package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * A service turn (room-service shift) from the item's "turns": id, translated name, and start and
 * end hours ("HH:mm:ss").
 */
public class TurnosItem {
    private int Id;
    private String TurnName;
    private String Starts;
    private String Ends;

    public TurnosItem(JsonNode turn, Context context) {
        // An absent id gives -1.
        this.Id = turn.path("id").asInt(-1);
        this.TurnName = FuncionesLanguages.getFiltroLanguage(turn, "translatableName", context);
        // Absent times give "" rather than null, so callers can compare them without a null check.
        // Times look like "08:00:00".
        this.Starts = turn.path("starts").asText("");
        this.Ends = turn.path("ends").asText("");
    }

    public int getId() {
        return Id;
    }

    public String getTurnName() {
        return TurnName;
    }

    public String getStarts() {
        return Starts;
    }

    public String getEnds() {
        return Ends;
    }
}
