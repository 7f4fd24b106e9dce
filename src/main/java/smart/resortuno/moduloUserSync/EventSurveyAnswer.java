package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The user's answers to one survey, an entry of data.mySurveysAnswers in the user-sync node
 * ({itemType, itemId, answers}).
 */
public class EventSurveyAnswer {

    private int itemType;
    private int itemId;
    private JsonNode answers;

    public EventSurveyAnswer(JsonNode node) {
        itemType = node.path("itemType").asInt(-1);
        itemId = node.path("itemId").asInt(-1);
        answers = node.path("answers");
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public JsonNode getAnswers() {
        return answers;
    }
}
